/*
 * Holds typed references to the views of the item_autoking_selection layout so callers can reach
 * them without their own ID lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up each required child by ID, hands the scan button view to
 * ButtonScanQrBinding.bind, and only then builds the binding. A missing child ends in a
 * NullPointerException naming that ID.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ItemAutokingSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the scan button view; that view's own children are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final ButtonScanQrBinding btnScanQrCode;

  @NonNull
  public final ImageView imageViewHelp;

  @NonNull
  public final ImageView imageViewToggleIcon;

  /**
   * The same object as rootView, because bind casts the root itself here instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout layoutNewAutoking;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewToggleTitle;

  @NonNull
  public final View viewToggleSeparator;

  private ItemAutokingSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonScanQrBinding btnScanQrCode, @NonNull ImageView imageViewHelp,
      @NonNull ImageView imageViewToggleIcon, @NonNull ConstraintLayout layoutNewAutoking,
      @NonNull TextView textViewSubtitle, @NonNull TextView textViewToggleTitle,
      @NonNull View viewToggleSeparator) {
    this.rootView = rootView;
    this.btnScanQrCode = btnScanQrCode;
    this.imageViewHelp = imageViewHelp;
    this.imageViewToggleIcon = imageViewToggleIcon;
    this.layoutNewAutoking = layoutNewAutoking;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewToggleTitle = textViewToggleTitle;
    this.viewToggleSeparator = viewToggleSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutokingSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutokingSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for that container, while false makes
    // inflate return the new root rather than parent, which is the view bind needs. Attaching is
    // then done by addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_autoking_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutokingSelectionBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it still holds the ID that failed.
      // For example, if imageViewHelp is absent, id equals R.id.imageViewHelp and the message ends
      // in its package:id/imageViewHelp name.
      id = R.id.btnScanQrCode;
      View btnScanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQrCode == null) {
        break missingId;
      }
      ButtonScanQrBinding binding_btnScanQrCode = ButtonScanQrBinding.bind(btnScanQrCode);

      id = R.id.imageViewHelp;
      ImageView imageViewHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHelp == null) {
        break missingId;
      }

      id = R.id.imageViewToggleIcon;
      ImageView imageViewToggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToggleIcon == null) {
        break missingId;
      }

      // No lookup and no id update happen here because this view is the root; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutNewAutoking = (ConstraintLayout) rootView;

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewToggleTitle;
      TextView textViewToggleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToggleTitle == null) {
        break missingId;
      }

      id = R.id.viewToggleSeparator;
      View viewToggleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewToggleSeparator == null) {
        break missingId;
      }

      return new ItemAutokingSelectionBinding((ConstraintLayout) rootView, binding_btnScanQrCode,
          imageViewHelp, imageViewToggleIcon, layoutNewAutoking, textViewSubtitle,
          textViewToggleTitle, viewToggleSeparator);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
