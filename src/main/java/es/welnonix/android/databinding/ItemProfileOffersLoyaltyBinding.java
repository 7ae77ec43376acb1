/*
 * Gives typed access to the fifteen required views of the item_profile_offers_loyalty layout,
 * whose root is a CardView. Both inflate overloads inflate the layout and then call bind. bind
 * finds every child under the root in a fixed order and builds the instance through a private
 * constructor. It throws a NullPointerException naming the first child it cannot find, so every
 * public field of a built instance is non-null. Each lookup is cast to its declared type, so a
 * view of the wrong class under a listed id makes bind throw ClassCastException rather than the
 * missing-view error.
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

public final class ItemProfileOffersLoyaltyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as a TextView, so only TextView members are available on it without a further cast.
   * The same applies to the two fields that follow.
   */
  @NonNull
  public final TextView buttonProductDeactivate;

  @NonNull
  public final TextView buttonProductEnable;

  @NonNull
  public final TextView buttonProductView;

  /**
   * Typed as the AppCompat LinearLayoutCompat, not the platform LinearLayout, so its cast in bind
   * needs that exact class or a subclass.
   */
  @NonNull
  public final LinearLayoutCompat container1;

  /**
   * container2 and relativeLayout are both RelativeLayouts, found under separate ids.
   */
  @NonNull
  public final RelativeLayout container2;

  /**
   * Declared as AppCompatImageView. The layout must supply that class or a subclass for the cast
   * in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView imageViewCategory;

  @NonNull
  public final ImageView imageViewOffer;

  @NonNull
  public final ImageView imageViewProductPrizePoints;

  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textViewChannels;

  @NonNull
  public final TextView textViewOfferCostPoints;

  @NonNull
  public final TextView textViewOfferName;

  @NonNull
  public final TextView textViewOfferStatus;

  /**
   * Kept as a plain View, so bind applies no cast to it and any view class with this id is
   * accepted.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Private, so instances are created only by bind. The fifteen child arguments follow the same
   * order as bind's lookups.
   */
  private ItemProfileOffersLoyaltyBinding(@NonNull CardView rootView,
      @NonNull TextView buttonProductDeactivate, @NonNull TextView buttonProductEnable,
      @NonNull TextView buttonProductView, @NonNull LinearLayoutCompat container1,
      @NonNull RelativeLayout container2, @NonNull AppCompatImageView imageViewCategory,
      @NonNull ImageView imageViewOffer, @NonNull ImageView imageViewProductPrizePoints,
      @NonNull ConstraintLayout layoutParent, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textViewChannels, @NonNull TextView textViewOfferCostPoints,
      @NonNull TextView textViewOfferName, @NonNull TextView textViewOfferStatus,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonProductDeactivate = buttonProductDeactivate;
    this.buttonProductEnable = buttonProductEnable;
    this.buttonProductView = buttonProductView;
    this.container1 = container1;
    this.container2 = container2;
    this.imageViewCategory = imageViewCategory;
    this.imageViewOffer = imageViewOffer;
    this.imageViewProductPrizePoints = imageViewProductPrizePoints;
    this.layoutParent = layoutParent;
    this.relativeLayout = relativeLayout;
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
  public static ItemProfileOffersLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the CardView root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileOffersLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind always sees the CardView root and not the
    // parent. It is added afterwards only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_profile_offers_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileOffersLoyaltyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The fifteen lookups run in field order, and id is reassigned before each one. On a miss, id
    // therefore names the failing child, and later children are not searched. For example, a
    // missing container2 stops the checks before imageViewCategory.
    missingId: {
      id = R.id.buttonProductDeactivate;
      @NonNull TextView buttonProductDeactivate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonProductDeactivate == null) {
        break missingId;
      }

      id = R.id.buttonProductEnable;
      @NonNull TextView buttonProductEnable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonProductEnable == null) {
        break missingId;
      }

      id = R.id.buttonProductView;
      @NonNull TextView buttonProductView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonProductView == null) {
        break missingId;
      }

      id = R.id.container1;
      @NonNull LinearLayoutCompat container1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      @NonNull RelativeLayout container2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.imageViewCategory;
      // Unlike imageViewOffer and imageViewProductPrizePoints, which are cast to the platform
      // ImageView, this lookup requires AppCompatImageView.
      @NonNull AppCompatImageView imageViewCategory = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewCategory == null) {
        break missingId;
      }

      id = R.id.imageViewOffer;
      @NonNull ImageView imageViewOffer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewOffer == null) {
        break missingId;
      }

      id = R.id.imageViewProductPrizePoints;
      @NonNull ImageView imageViewProductPrizePoints = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewProductPrizePoints == null) {
        break missingId;
      }

      // layoutParent is a ConstraintLayout nested in the card and found by id. It is distinct from
      // the CardView root.
      id = R.id.layoutParent;
      @NonNull ConstraintLayout layoutParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      @NonNull RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.textViewChannels;
      @NonNull TextView textViewChannels = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewChannels == null) {
        break missingId;
      }

      id = R.id.textViewOfferCostPoints;
      @NonNull TextView textViewOfferCostPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferCostPoints == null) {
        break missingId;
      }

      id = R.id.textViewOfferName;
      @NonNull TextView textViewOfferName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferName == null) {
        break missingId;
      }

      id = R.id.textViewOfferStatus;
      @NonNull TextView textViewOfferStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferStatus == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      // The only lookup without a cast, matching the field's plain View type.
      @NonNull View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when all fifteen children were found. The root cast throws if the layout root
      // is not a CardView.
      return new ItemProfileOffersLoyaltyBinding((CardView) rootView, buttonProductDeactivate,
          buttonProductEnable, buttonProductView, container1, container2, imageViewCategory,
          imageViewOffer, imageViewProductPrizePoints, layoutParent, relativeLayout,
          textViewChannels, textViewOfferCostPoints, textViewOfferName, textViewOfferStatus,
          viewSeparator);
    }
    // id holds the lookup that broke out of the block. getResourceName gives its full resource
    // name, and that name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
