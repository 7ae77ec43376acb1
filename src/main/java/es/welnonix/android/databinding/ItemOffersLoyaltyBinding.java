/*
 * Holds direct references to the sixteen required child views of one offer card whose root is a
 * CardView, so callers can fill the card without repeated view lookups. A binding comes either
 * from inflate, which inflates the item_offers_loyalty layout and then runs bind, or from bind on
 * a view inflated elsewhere. bind resolves every child before constructing, so a returned binding
 * never has a null field, and any absent child stops construction with an exception naming its id.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemOffersLoyaltyBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given root to CardView, so a layout with another
   * root type fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Like every public field here, assigned once in the constructor from bind's lookups and never
   * reassigned.
   */
  @NonNull
  public final TextView buttonProductDeactivate;

  @NonNull
  public final TextView buttonProductEnable;

  @NonNull
  public final TextView buttonProductView;

  @NonNull
  public final LinearLayoutCompat firstContainer;

  @NonNull
  public final AppCompatImageView imageViewCategory;

  @NonNull
  public final AppCompatImageView imageViewOffer;

  @NonNull
  public final AppCompatImageView imageViewOfferStatusIcon;

  @NonNull
  public final ImageView imageViewProductPrizePoints;

  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout secondContainer;

  @NonNull
  public final TextView textViewChannels;

  @NonNull
  public final TextView textViewOfferCostPoints;

  @NonNull
  public final TextView textViewOfferName;

  @NonNull
  public final TextView textViewOfferStatus;

  @NonNull
  public final View viewSeparator;

  /**
   * Private so instances come only from bind, which has already checked each child for null; the
   * constructor itself only stores references.
   */
  private ItemOffersLoyaltyBinding(@NonNull CardView rootView, @NonNull TextView buttonProductDeactivate,
      @NonNull TextView buttonProductEnable, @NonNull TextView buttonProductView,
      @NonNull LinearLayoutCompat firstContainer, @NonNull AppCompatImageView imageViewCategory,
      @NonNull AppCompatImageView imageViewOffer,
      @NonNull AppCompatImageView imageViewOfferStatusIcon,
      @NonNull ImageView imageViewProductPrizePoints, @NonNull ConstraintLayout layoutParent,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout secondContainer,
      @NonNull TextView textViewChannels, @NonNull TextView textViewOfferCostPoints,
      @NonNull TextView textViewOfferName, @NonNull TextView textViewOfferStatus,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonProductDeactivate = buttonProductDeactivate;
    this.buttonProductEnable = buttonProductEnable;
    this.buttonProductView = buttonProductView;
    this.firstContainer = firstContainer;
    this.imageViewCategory = imageViewCategory;
    this.imageViewOffer = imageViewOffer;
    this.imageViewOfferStatusIcon = imageViewOfferStatusIcon;
    this.imageViewProductPrizePoints = imageViewProductPrizePoints;
    this.layoutParent = layoutParent;
    this.relativeLayout = relativeLayout;
    this.secondContainer = secondContainer;
    this.textViewChannels = textViewChannels;
    this.textViewOfferCostPoints = textViewOfferCostPoints;
    this.textViewOfferName = textViewOfferName;
    this.textViewOfferStatus = textViewOfferStatus;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOffersLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is inflated detached and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOffersLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested, so inflate returns the
    // layout's own root, which bind must receive. parent only supplies layout params, and the
    // addView below does any attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_offers_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOffersLoyaltyBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block it still holds the id of the child
    // that was not found.
    int id;
    // Labelled block used as an early exit: a failed lookup breaks to the throw after it, while
    // full success returns from inside.
    missingId: {
      id = R.id.buttonProductDeactivate;
      // Lookups run in a fixed order and the first absent child ends the search. With
      // textViewChannels and viewSeparator both absent, the break happens at textViewChannels and
      // only that id is reported.
      TextView buttonProductDeactivate = ViewBindings.findChildViewById(rootView, id);
      if (buttonProductDeactivate == null) {
        break missingId;
      }

      id = R.id.buttonProductEnable;
      TextView buttonProductEnable = ViewBindings.findChildViewById(rootView, id);
      if (buttonProductEnable == null) {
        break missingId;
      }

      id = R.id.buttonProductView;
      TextView buttonProductView = ViewBindings.findChildViewById(rootView, id);
      if (buttonProductView == null) {
        break missingId;
      }

      id = R.id.firstContainer;
      LinearLayoutCompat firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.imageViewCategory;
      AppCompatImageView imageViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCategory == null) {
        break missingId;
      }

      id = R.id.imageViewOffer;
      AppCompatImageView imageViewOffer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOffer == null) {
        break missingId;
      }

      id = R.id.imageViewOfferStatusIcon;
      AppCompatImageView imageViewOfferStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOfferStatusIcon == null) {
        break missingId;
      }

      id = R.id.imageViewProductPrizePoints;
      ImageView imageViewProductPrizePoints = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProductPrizePoints == null) {
        break missingId;
      }

      id = R.id.layoutParent;
      ConstraintLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.secondContainer;
      RelativeLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.textViewChannels;
      TextView textViewChannels = ViewBindings.findChildViewById(rootView, id);
      if (textViewChannels == null) {
        break missingId;
      }

      id = R.id.textViewOfferCostPoints;
      TextView textViewOfferCostPoints = ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferCostPoints == null) {
        break missingId;
      }

      id = R.id.textViewOfferName;
      TextView textViewOfferName = ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferName == null) {
        break missingId;
      }

      id = R.id.textViewOfferStatus;
      TextView textViewOfferStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferStatus == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the CardView cast can still throw
      // ClassCastException for another root type.
      return new ItemOffersLoyaltyBinding((CardView) rootView, buttonProductDeactivate,
          buttonProductEnable, buttonProductView, firstContainer, imageViewCategory, imageViewOffer,
          imageViewOfferStatusIcon, imageViewProductPrizePoints, layoutParent, relativeLayout,
          secondContainer, textViewChannels, textViewOfferCostPoints, textViewOfferName,
          textViewOfferStatus, viewSeparator);
    }
    // getResourceName turns the numeric id into its package:type/entry resource name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no catch block, and the failure happens at bind time instead of
    // later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
