/*
 * Binds the item_carousel_list_offer layout, whose root is a CardView, to eleven typed view
 * fields. inflate creates the view tree and passes its root to bind. bind finds each child by ID
 * in a fixed order and constructs the binding only when all eleven are present; otherwise it
 * throws a NullPointerException. Every field is final and set once in the private constructor, so
 * an instance never changes after bind returns it.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ItemCarouselListOfferBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which narrows the ViewBinding return type to CardView for
   * callers.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clOfferCrownsPrize;

  @NonNull
  public final ConstraintLayout clOfferEurosPrize;

  @NonNull
  public final ImageView ivOfferCategoryImage;

  @NonNull
  public final ImageView ivOfferCrownsPrize;

  @NonNull
  public final ImageView ivOfferEurosPrize;

  @NonNull
  public final ImageView ivOfferImage;

  @NonNull
  public final TextView tvButtonProductAction;

  @NonNull
  public final TextView tvOfferCrownsPrize;

  @NonNull
  public final TextView tvOfferDescription;

  @NonNull
  public final TextView tvOfferEurosPrize;

  @NonNull
  public final TextView tvOfferTitle;

  /**
   * Private, so instances come only from bind, where every argument has already been found in the
   * layout.
   */
  private ItemCarouselListOfferBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clOfferCrownsPrize, @NonNull ConstraintLayout clOfferEurosPrize,
      @NonNull ImageView ivOfferCategoryImage, @NonNull ImageView ivOfferCrownsPrize,
      @NonNull ImageView ivOfferEurosPrize, @NonNull ImageView ivOfferImage,
      @NonNull TextView tvButtonProductAction, @NonNull TextView tvOfferCrownsPrize,
      @NonNull TextView tvOfferDescription, @NonNull TextView tvOfferEurosPrize,
      @NonNull TextView tvOfferTitle) {
    this.rootView = rootView;
    this.clOfferCrownsPrize = clOfferCrownsPrize;
    this.clOfferEurosPrize = clOfferEurosPrize;
    this.ivOfferCategoryImage = ivOfferCategoryImage;
    this.ivOfferCrownsPrize = ivOfferCrownsPrize;
    this.ivOfferEurosPrize = ivOfferEurosPrize;
    this.ivOfferImage = ivOfferImage;
    this.tvButtonProductAction = tvButtonProductAction;
    this.tvOfferCrownsPrize = tvOfferCrownsPrize;
    this.tvOfferDescription = tvOfferDescription;
    this.tvOfferEurosPrize = tvOfferEurosPrize;
    this.tvOfferTitle = tvOfferTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselListOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes get no parent-derived LayoutParams, and
    // the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselListOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root instead of parent, so bind receives the
    // CardView. Attaching then goes through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_carousel_list_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselListOfferBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups follow the constructor's argument order, and that order only decides which ID is
      // reported when several are missing. For example, if both clOfferEurosPrize and tvOfferTitle
      // are absent, the message names clOfferEurosPrize.
      id = R.id.clOfferCrownsPrize;
      ConstraintLayout clOfferCrownsPrize = ViewBindings.findChildViewById(rootView, id);
      if (clOfferCrownsPrize == null) {
        break missingId;
      }

      id = R.id.clOfferEurosPrize;
      ConstraintLayout clOfferEurosPrize = ViewBindings.findChildViewById(rootView, id);
      if (clOfferEurosPrize == null) {
        break missingId;
      }

      id = R.id.ivOfferCategoryImage;
      ImageView ivOfferCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferCategoryImage == null) {
        break missingId;
      }

      id = R.id.ivOfferCrownsPrize;
      ImageView ivOfferCrownsPrize = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferCrownsPrize == null) {
        break missingId;
      }

      id = R.id.ivOfferEurosPrize;
      ImageView ivOfferEurosPrize = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferEurosPrize == null) {
        break missingId;
      }

      id = R.id.ivOfferImage;
      ImageView ivOfferImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferImage == null) {
        break missingId;
      }

      id = R.id.tvButtonProductAction;
      TextView tvButtonProductAction = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonProductAction == null) {
        break missingId;
      }

      id = R.id.tvOfferCrownsPrize;
      TextView tvOfferCrownsPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferCrownsPrize == null) {
        break missingId;
      }

      id = R.id.tvOfferDescription;
      TextView tvOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferDescription == null) {
        break missingId;
      }

      id = R.id.tvOfferEurosPrize;
      TextView tvOfferEurosPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferEurosPrize == null) {
        break missingId;
      }

      id = R.id.tvOfferTitle;
      TextView tvOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a CardView, even
      // after every child was found.
      return new ItemCarouselListOfferBinding((CardView) rootView, clOfferCrownsPrize,
          clOfferEurosPrize, ivOfferCategoryImage, ivOfferCrownsPrize, ivOfferEurosPrize,
          ivOfferImage, tvButtonProductAction, tvOfferCrownsPrize, tvOfferDescription,
          tvOfferEurosPrize, tvOfferTitle);
    }
    // id still holds the last ID assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
