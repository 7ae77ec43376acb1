/*
 * Binds the Autoking terms bottom-sheet layout, rooted at a ConstraintLayout, to fifteen typed
 * fields: a nested binding for the scan-QR button, four info containers, five images and five text
 * views. The inflate overloads inflate the layout and hand its root to bind. bind looks up every
 * child in a fixed order and wraps the scan button's view in its own binding before continuing. It
 * builds the instance only when all lookups succeed; otherwise it throws, naming the first missing
 * id.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class BottomSheetAutokingTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a ButtonScanQrBinding built from the view found under R.id.btnScanQrCode, rather than
   * that view itself.
   */
  @NonNull
  public final ButtonScanQrBinding btnScanQrCode;

  @NonNull
  public final LinearLayoutCompat containerActivateInfo;

  @NonNull
  public final LinearLayoutCompat containerIssueInfo;

  @NonNull
  public final LinearLayoutCompat containerOrderInfo;

  @NonNull
  public final LinearLayoutCompat containerQrCodeInfo;

  @NonNull
  public final ImageView imageActivate;

  @NonNull
  public final ImageView imageCarBig;

  @NonNull
  public final ImageView imageIssue;

  @NonNull
  public final ImageView imageOrder;

  @NonNull
  public final ImageView imageQrCode;

  @NonNull
  public final TextView textViewActivateAutoking;

  @NonNull
  public final TextView textViewHelpQrCode;

  @NonNull
  public final TextView textViewIssue;

  @NonNull
  public final TextView textViewOrder;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, and takes the nested binding rather than a raw view; only bind calls it, after every
   * lookup has succeeded.
   */
  private BottomSheetAutokingTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonScanQrBinding btnScanQrCode,
      @NonNull LinearLayoutCompat containerActivateInfo,
      @NonNull LinearLayoutCompat containerIssueInfo,
      @NonNull LinearLayoutCompat containerOrderInfo,
      @NonNull LinearLayoutCompat containerQrCodeInfo, @NonNull ImageView imageActivate,
      @NonNull ImageView imageCarBig, @NonNull ImageView imageIssue, @NonNull ImageView imageOrder,
      @NonNull ImageView imageQrCode, @NonNull TextView textViewActivateAutoking,
      @NonNull TextView textViewHelpQrCode, @NonNull TextView textViewIssue,
      @NonNull TextView textViewOrder, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnScanQrCode = btnScanQrCode;
    this.containerActivateInfo = containerActivateInfo;
    this.containerIssueInfo = containerIssueInfo;
    this.containerOrderInfo = containerOrderInfo;
    this.containerQrCodeInfo = containerQrCodeInfo;
    this.imageActivate = imageActivate;
    this.imageCarBig = imageCarBig;
    this.imageIssue = imageIssue;
    this.imageOrder = imageOrder;
    this.imageQrCode = imageQrCode;
    this.textViewActivateAutoking = textViewActivateAutoking;
    this.textViewHelpQrCode = textViewHelpQrCode;
    this.textViewIssue = textViewIssue;
    this.textViewOrder = textViewOrder;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAutokingTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root's layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAutokingTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the ConstraintLayout root that
    // bind casts, not parent; a true attachToParent needs a non-null parent for the addView that
    // follows.
    View root = inflater.inflate(R.layout.bottom_sheet_autoking_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAutokingTermsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each of the fifteen lookups, so a break leaves the id of the first
    // missing view and everything after it is skipped.
    missingId: {
      id = R.id.btnScanQrCode;
      // Found as a plain View because it is passed to another binding's bind instead of being
      // stored directly.
      View btnScanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQrCode == null) {
        break missingId;
      }
      // Runs only after the null check, so ButtonScanQrBinding.bind is never given null. Any
      // exception it throws is not caught here and propagates out of this bind.
      ButtonScanQrBinding binding_btnScanQrCode = ButtonScanQrBinding.bind(btnScanQrCode);

      id = R.id.containerActivateInfo;
      LinearLayoutCompat containerActivateInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerActivateInfo == null) {
        break missingId;
      }

      id = R.id.containerIssueInfo;
      LinearLayoutCompat containerIssueInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerIssueInfo == null) {
        break missingId;
      }

      id = R.id.containerOrderInfo;
      LinearLayoutCompat containerOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerOrderInfo == null) {
        break missingId;
      }

      id = R.id.containerQrCodeInfo;
      LinearLayoutCompat containerQrCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerQrCodeInfo == null) {
        break missingId;
      }

      // Images are checked in the order imageActivate, imageCarBig, imageIssue, imageOrder,
      // imageQrCode, so a missing earlier one hides any later gap.
      id = R.id.imageActivate;
      ImageView imageActivate = ViewBindings.findChildViewById(rootView, id);
      if (imageActivate == null) {
        break missingId;
      }

      id = R.id.imageCarBig;
      ImageView imageCarBig = ViewBindings.findChildViewById(rootView, id);
      if (imageCarBig == null) {
        break missingId;
      }

      id = R.id.imageIssue;
      ImageView imageIssue = ViewBindings.findChildViewById(rootView, id);
      if (imageIssue == null) {
        break missingId;
      }

      id = R.id.imageOrder;
      ImageView imageOrder = ViewBindings.findChildViewById(rootView, id);
      if (imageOrder == null) {
        break missingId;
      }

      id = R.id.imageQrCode;
      ImageView imageQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imageQrCode == null) {
        break missingId;
      }

      id = R.id.textViewActivateAutoking;
      TextView textViewActivateAutoking = ViewBindings.findChildViewById(rootView, id);
      if (textViewActivateAutoking == null) {
        break missingId;
      }

      id = R.id.textViewHelpQrCode;
      TextView textViewHelpQrCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewHelpQrCode == null) {
        break missingId;
      }

      id = R.id.textViewIssue;
      TextView textViewIssue = ViewBindings.findChildViewById(rootView, id);
      if (textViewIssue == null) {
        break missingId;
      }

      id = R.id.textViewOrder;
      TextView textViewOrder = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrder == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new BottomSheetAutokingTermsBinding((ConstraintLayout) rootView, binding_btnScanQrCode,
          containerActivateInfo, containerIssueInfo, containerOrderInfo, containerQrCodeInfo,
          imageActivate, imageCarBig, imageIssue, imageOrder, imageQrCode, textViewActivateAutoking,
          textViewHelpQrCode, textViewIssue, textViewOrder, textViewTitle);
    }
    // If btnScanQrCode and the four containers exist but imageActivate does not, id equals
    // R.id.imageActivate and the message names that resource, even if other images are missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
