/*
 * Gives typed access to a ConstraintLayout-rooted promo-code panel: a button, two containers, two
 * images and four text views. inflate builds R.layout.layout_order_details_promo_code and passes
 * its root to bind. bind checks the children one at a time, treats the root itself as
 * layoutPromoCode, and builds the binding only when all nine lookups succeed. Otherwise it throws
 * with the name of the first missing ID.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class LayoutOrderDetailsPromoCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGoToPrize;

  /**
   * A child container found by ID, distinct from the root, unlike layoutPromoCode.
   */
  @NonNull
  public final ConstraintLayout containerCode;

  @NonNull
  public final LinearLayoutCompat containerInformation;

  @NonNull
  public final ImageView imageCopy;

  @NonNull
  public final ImageView imageViewToggleIcon;

  /**
   * The same object as rootView and getRoot(), because the layout's root view has this ID.
   */
  @NonNull
  public final ConstraintLayout layoutPromoCode;

  /**
   * Typed as AppCompatTextView, so the view with that ID must be that class or a subclass, or the
   * assignment in bind fails.
   */
  @NonNull
  public final AppCompatTextView textViewInformation;

  @NonNull
  public final TextView textViewPromoCode;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewToggleTitle;

  private LayoutOrderDetailsPromoCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonGoToPrize, @NonNull ConstraintLayout containerCode,
      @NonNull LinearLayoutCompat containerInformation, @NonNull ImageView imageCopy,
      @NonNull ImageView imageViewToggleIcon, @NonNull ConstraintLayout layoutPromoCode,
      @NonNull AppCompatTextView textViewInformation, @NonNull TextView textViewPromoCode,
      @NonNull TextView textViewSubtitle, @NonNull TextView textViewToggleTitle) {
    this.rootView = rootView;
    this.buttonGoToPrize = buttonGoToPrize;
    this.containerCode = containerCode;
    this.containerInformation = containerInformation;
    this.imageCopy = imageCopy;
    this.imageViewToggleIcon = imageViewToggleIcon;
    this.layoutPromoCode = layoutPromoCode;
    this.textViewInformation = textViewInformation;
    this.textViewPromoCode = textViewPromoCode;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewToggleTitle = textViewToggleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailsPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailsPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root pointing at the panel's own ConstraintLayout. The
    // optional addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_order_details_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailsPromoCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and each one records its ID in id first. For example, if
    // containerCode and imageCopy are both absent, the search stops at containerCode, and
    // imageCopy is never looked up.
    missingId: {
      id = R.id.buttonGoToPrize;
      Button buttonGoToPrize = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToPrize == null) {
        break missingId;
      }

      id = R.id.containerCode;
      // A ConstraintLayout nested inside the root, found by its own ID. The root is handled
      // separately further down.
      ConstraintLayout containerCode = ViewBindings.findChildViewById(rootView, id);
      if (containerCode == null) {
        break missingId;
      }

      id = R.id.containerInformation;
      LinearLayoutCompat containerInformation = ViewBindings.findChildViewById(rootView, id);
      if (containerInformation == null) {
        break missingId;
      }

      id = R.id.imageCopy;
      ImageView imageCopy = ViewBindings.findChildViewById(rootView, id);
      if (imageCopy == null) {
        break missingId;
      }

      id = R.id.imageViewToggleIcon;
      ImageView imageViewToggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToggleIcon == null) {
        break missingId;
      }

      // The root cast happens after five children were already found. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, not the missing-view exception.
      ConstraintLayout layoutPromoCode = (ConstraintLayout) rootView;

      id = R.id.textViewInformation;
      AppCompatTextView textViewInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewInformation == null) {
        break missingId;
      }

      id = R.id.textViewPromoCode;
      TextView textViewPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromoCode == null) {
        break missingId;
      }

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

      // rootView and layoutPromoCode are the same instance, passed in both positions.
      return new LayoutOrderDetailsPromoCodeBinding((ConstraintLayout) rootView, buttonGoToPrize,
          containerCode, containerInformation, imageCopy, imageViewToggleIcon, layoutPromoCode,
          textViewInformation, textViewPromoCode, textViewSubtitle, textViewToggleTitle);
    }
    // id is the last value assigned before the break, which is the ID of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
