/*
 * Binds the views of the fragment_loyalty_offers_list layout to typed fields, so callers reach
 * them without doing their own lookups. Either inflate overload creates the layout and hands its
 * root to bind. bind looks up each required child by id, wraps the included header in its own
 * binding, and passes everything to the private constructor. Instances come only from bind, so
 * every field is set once and never reassigned. If a required view is absent, bind throws instead
 * of returning a partly filled object.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;
import es.welnonix.android.presentation.migrateoffers.WidgetOfferWarning;

public final class FragmentLoyaltyOffersListBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. bind casts the root to ConstraintLayout,
   * so a layout whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btActivateLoyalty;

  @NonNull
  public final TextView buttonProductEnable;

  @NonNull
  public final ConstraintLayout clMigratingLoyalty;

  @NonNull
  public final LinearLayoutCompat container1;

  @NonNull
  public final RelativeLayout container2;

  @NonNull
  public final AppCompatImageView imageViewBurgerFlip;

  @NonNull
  public final ImageView imageViewOffer;

  @NonNull
  public final ImageView imageViewProductPrizePoints;

  @NonNull
  public final ConstraintLayout layoutLoyaltyBanner;

  /**
   * Holds a nested binding for the included header rather than a bare view, so the header's own
   * children are reached through that object.
   */
  @NonNull
  public final ItemOffersTermsHeaderBinding layoutOfferHeader;

  /**
   * Same object as rootView; bind takes it from a cast of the root rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final LinearLayout llNoLoyalty;

  /**
   * Uses the same widget class as widgetOfferWarning but is found under a different id, so the two
   * fields refer to different views.
   */
  @NonNull
  public final WidgetOfferWarning loyaltyMigrationHeader;

  @NonNull
  public final RecyclerView offersRv;

  @NonNull
  public final RecyclerView recyclerViewOfferFilters;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final NestedScrollView svNoLoyalty;

  @NonNull
  public final TextView textViewChannels;

  @NonNull
  public final AppCompatTextView textViewMigrationTitle;

  @NonNull
  public final TextView textViewOfferCostPoints;

  @NonNull
  public final TextView textViewOfferName;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final WidgetOfferWarning widgetOfferWarning;

  /**
   * Only bind calls this. It stores the references as given, with no checks, and relies on bind
   * having found every one.
   */
  private FragmentLoyaltyOffersListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btActivateLoyalty,
      @NonNull TextView buttonProductEnable, @NonNull ConstraintLayout clMigratingLoyalty,
      @NonNull LinearLayoutCompat container1, @NonNull RelativeLayout container2,
      @NonNull AppCompatImageView imageViewBurgerFlip, @NonNull ImageView imageViewOffer,
      @NonNull ImageView imageViewProductPrizePoints, @NonNull ConstraintLayout layoutLoyaltyBanner,
      @NonNull ItemOffersTermsHeaderBinding layoutOfferHeader, @NonNull ConstraintLayout layoutParent,
      @NonNull LinearLayout llNoLoyalty, @NonNull WidgetOfferWarning loyaltyMigrationHeader,
      @NonNull RecyclerView offersRv, @NonNull RecyclerView recyclerViewOfferFilters,
      @NonNull RelativeLayout relativeLayout, @NonNull NestedScrollView svNoLoyalty,
      @NonNull TextView textViewChannels, @NonNull AppCompatTextView textViewMigrationTitle,
      @NonNull TextView textViewOfferCostPoints, @NonNull TextView textViewOfferName,
      @NonNull View viewSeparator, @NonNull WidgetOfferWarning widgetOfferWarning) {
    this.rootView = rootView;
    this.btActivateLoyalty = btActivateLoyalty;
    this.buttonProductEnable = buttonProductEnable;
    this.clMigratingLoyalty = clMigratingLoyalty;
    this.container1 = container1;
    this.container2 = container2;
    this.imageViewBurgerFlip = imageViewBurgerFlip;
    this.imageViewOffer = imageViewOffer;
    this.imageViewProductPrizePoints = imageViewProductPrizePoints;
    this.layoutLoyaltyBanner = layoutLoyaltyBanner;
    this.layoutOfferHeader = layoutOfferHeader;
    this.layoutParent = layoutParent;
    this.llNoLoyalty = llNoLoyalty;
    this.loyaltyMigrationHeader = loyaltyMigrationHeader;
    this.offersRv = offersRv;
    this.recyclerViewOfferFilters = recyclerViewOfferFilters;
    this.relativeLayout = relativeLayout;
    this.svNoLoyalty = svNoLoyalty;
    this.textViewChannels = textViewChannels;
    this.textViewMigrationTitle = textViewMigrationTitle;
    this.textViewOfferCostPoints = textViewOfferCostPoints;
    this.textViewOfferName = textViewOfferName;
    this.viewSeparator = viewSeparator;
    this.widgetOfferWarning = widgetOfferWarning;
  }

  /**
   * Returns the view the caller must display or attach; it is the same object as layoutParent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, the root's XML layout
   * params are not applied, and the caller must add the view to a hierarchy itself.
   */
  @NonNull
  public static FragmentLoyaltyOffersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyOffersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the add happens separately below, so bind
    // always receives the layout's own root rather than the parent. A non-null parent still
    // supplies layout params for that root. If attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_loyalty_offers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyOffersListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // The lookups run in a fixed order and the first missing one ends the search. The exception
    // therefore names only that first id even when several views are absent, and later ids are
    // never checked.
    missingId: {
      id = R.id.btActivateLoyalty;
      Button btActivateLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (btActivateLoyalty == null) {
        break missingId;
      }

      id = R.id.buttonProductEnable;
      TextView buttonProductEnable = ViewBindings.findChildViewById(rootView, id);
      if (buttonProductEnable == null) {
        break missingId;
      }

      id = R.id.clMigratingLoyalty;
      ConstraintLayout clMigratingLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (clMigratingLoyalty == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayoutCompat container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      RelativeLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.imageViewBurgerFlip;
      AppCompatImageView imageViewBurgerFlip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBurgerFlip == null) {
        break missingId;
      }

      id = R.id.imageViewOffer;
      ImageView imageViewOffer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOffer == null) {
        break missingId;
      }

      id = R.id.imageViewProductPrizePoints;
      ImageView imageViewProductPrizePoints = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProductPrizePoints == null) {
        break missingId;
      }

      id = R.id.layoutLoyaltyBanner;
      ConstraintLayout layoutLoyaltyBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoyaltyBanner == null) {
        break missingId;
      }

      id = R.id.layoutOfferHeader;
      // The include is fetched as a plain View before it is wrapped, so a missing include is
      // reported under layoutOfferHeader before any of its inner views are examined.
      View layoutOfferHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfferHeader == null) {
        break missingId;
      }
      // If the nested bind throws, that exception propagates from here and the views below are
      // never looked up.
      ItemOffersTermsHeaderBinding binding_layoutOfferHeader = ItemOffersTermsHeaderBinding.bind(layoutOfferHeader);

      // findChildViewById searches only among the root's descendants and could not return the root
      // itself, so layoutParent is taken by cast instead.
      ConstraintLayout layoutParent = (ConstraintLayout) rootView;

      id = R.id.llNoLoyalty;
      LinearLayout llNoLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (llNoLoyalty == null) {
        break missingId;
      }

      id = R.id.loyaltyMigrationHeader;
      WidgetOfferWarning loyaltyMigrationHeader = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyMigrationHeader == null) {
        break missingId;
      }

      id = R.id.offersRv;
      RecyclerView offersRv = ViewBindings.findChildViewById(rootView, id);
      if (offersRv == null) {
        break missingId;
      }

      id = R.id.recyclerViewOfferFilters;
      RecyclerView recyclerViewOfferFilters = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOfferFilters == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.svNoLoyalty;
      NestedScrollView svNoLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (svNoLoyalty == null) {
        break missingId;
      }

      id = R.id.textViewChannels;
      TextView textViewChannels = ViewBindings.findChildViewById(rootView, id);
      if (textViewChannels == null) {
        break missingId;
      }

      id = R.id.textViewMigrationTitle;
      AppCompatTextView textViewMigrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMigrationTitle == null) {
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

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.widgetOfferWarning;
      WidgetOfferWarning widgetOfferWarning = ViewBindings.findChildViewById(rootView, id);
      if (widgetOfferWarning == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no constructor argument is null. rootView is
      // cast again here, and layoutParent passes the same object a second time.
      return new FragmentLoyaltyOffersListBinding((ConstraintLayout) rootView, btActivateLoyalty,
          buttonProductEnable, clMigratingLoyalty, container1, container2, imageViewBurgerFlip,
          imageViewOffer, imageViewProductPrizePoints, layoutLoyaltyBanner,
          binding_layoutOfferHeader, layoutParent, llNoLoyalty, loyaltyMigrationHeader, offersRv,
          recyclerViewOfferFilters, relativeLayout, svNoLoyalty, textViewChannels,
          textViewMigrationTitle, textViewOfferCostPoints, textViewOfferName, viewSeparator,
          widgetOfferWarning);
    }
    // getResourceName turns the numeric id into a package:type/entry name such as one ending in
    // id/offersRv, so the message shows a readable name instead of a raw integer. This call can
    // itself throw Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
