/*
 * Binds the redeem-promo bottom sheet layout to an object holding its ConstraintLayout root, a
 * next Button, a promo-code edit field, its TextInputLayout, a title, a separator and llLevelInfo.
 * inflate builds the tree and calls bind. bind searches five children in order and throws on the
 * first missing one, while llLevelInfo comes from the root itself rather than a search.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BottomSheetRedeemPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  /**
   * Material edit field, distinct from the TextInputLayout held in textInputPromo; both must exist
   * for bind to succeed.
   */
  @NonNull
  public final TextInputEditText ediTextPromoCode;

  /**
   * Same object as rootView, assigned in bind without a lookup.
   */
  @NonNull
  public final ConstraintLayout llLevelInfo;

  @NonNull
  public final TextInputLayout textInputPromo;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewSeparator;

  private BottomSheetRedeemPromoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btNext,
      @NonNull TextInputEditText ediTextPromoCode, @NonNull ConstraintLayout llLevelInfo,
      @NonNull TextInputLayout textInputPromo, @NonNull TextView textTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ediTextPromoCode = ediTextPromoCode;
    this.llLevelInfo = llLevelInfo;
    this.textInputPromo = textInputPromo;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRedeemPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRedeemPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the view is added to parent
    // afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.bottom_sheet_redeem_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRedeemPromoBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its search so that, after a break, the error names the child
    // that was not found.
    missingId: {
      id = R.id.btNext;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.ediTextPromoCode;
      TextInputEditText ediTextPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (ediTextPromoCode == null) {
        break missingId;
      }

      // Reuses the root instead of searching, so this line never breaks out and leaves id at
      // R.id.ediTextPromoCode until the next lookup.
      ConstraintLayout llLevelInfo = (ConstraintLayout) rootView;

      id = R.id.textInputPromo;
      TextInputLayout textInputPromo = ViewBindings.findChildViewById(rootView, id);
      if (textInputPromo == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new BottomSheetRedeemPromoBinding((ConstraintLayout) rootView, btNext,
          ediTextPromoCode, llLevelInfo, textInputPromo, textTitle, viewSeparator);
    }
    // Example: with textTitle missing, btNext, ediTextPromoCode and textInputPromo were found, and
    // the message ends with the resource name for R.id.textTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
