/*
 * Holds typed references to every view of the offers_toolbar_layout resource, whose root must be
 * an AppBarLayout, so screen code can reach them without repeated lookups. Both inflate overloads
 * inflate the layout detached, optionally add it to a parent, and hand the root to bind. bind
 * resolves eighteen children in a fixed order, and four of them are nested blocks wrapped in
 * ButtonHeaderActionBinding objects. A missing child stops the lookups and raises a
 * NullPointerException naming that ID, so no partly filled binding is ever returned.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.base.view.custom.AutoFitTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import es.welnonix.android.R;
import es.welnonix.android.util.widget.CollapsingHeaderLayout;

public final class OffersToolbarLayoutBinding implements ViewBinding {
  /**
   * Typed as AppBarLayout because bind casts the bound view to that class, so getRoot can return
   * it without a cast.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AutoFitTextView buttonSeeOffers;

  @NonNull
  public final ImageView imageViewWave;

  @NonNull
  public final ConstraintLayout layoutActions;

  @NonNull
  public final CollapsingHeaderLayout layoutCollapsingHeader;

  @NonNull
  public final LinearLayoutCompat layoutCrownsDetails;

  @NonNull
  public final CollapsingToolbarLayout layoutHighlightCoupons;

  /**
   * Unlike the plain view fields, this field and the next three hold nested bindings, each built
   * by ButtonHeaderActionBinding.bind from the included block's top view, so their inner views are
   * reached through one more field access.
   */
  @NonNull
  public final ButtonHeaderActionBinding layoutHistoryCrowns;

  @NonNull
  public final ButtonHeaderActionBinding layoutMyBk;

  @NonNull
  public final ButtonHeaderActionBinding layoutTutorials;

  @NonNull
  public final ButtonHeaderActionBinding layoutViewCode;

  @NonNull
  public final LinearLayoutCompat mainLayout;

  @NonNull
  public final RecyclerView recyclerViewTopPromotions;

  @NonNull
  public final TabLayout tabLayoutPromotions;

  @NonNull
  public final TextView textActionLoyaltyGetCrowns;

  @NonNull
  public final TextView textLoyaltyUserPoints;

  @NonNull
  public final TextView textLoyaltyUserPointsDescription;

  @NonNull
  public final TextView textViewNumberOfOffers;

  @NonNull
  public final TextView textViewOffersCrownAmmount;

  /**
   * Private, so instances come only from bind after every child has been found; all fields are
   * final and set once here.
   */
  private OffersToolbarLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull AutoFitTextView buttonSeeOffers, @NonNull ImageView imageViewWave,
      @NonNull ConstraintLayout layoutActions,
      @NonNull CollapsingHeaderLayout layoutCollapsingHeader,
      @NonNull LinearLayoutCompat layoutCrownsDetails,
      @NonNull CollapsingToolbarLayout layoutHighlightCoupons,
      @NonNull ButtonHeaderActionBinding layoutHistoryCrowns,
      @NonNull ButtonHeaderActionBinding layoutMyBk,
      @NonNull ButtonHeaderActionBinding layoutTutorials,
      @NonNull ButtonHeaderActionBinding layoutViewCode,
      @NonNull LinearLayoutCompat mainLayout, @NonNull RecyclerView recyclerViewTopPromotions,
      @NonNull TabLayout tabLayoutPromotions, @NonNull TextView textActionLoyaltyGetCrowns,
      @NonNull TextView textLoyaltyUserPoints, @NonNull TextView textLoyaltyUserPointsDescription,
      @NonNull TextView textViewNumberOfOffers, @NonNull TextView textViewOffersCrownAmmount) {
    this.rootView = rootView;
    this.buttonSeeOffers = buttonSeeOffers;
    this.imageViewWave = imageViewWave;
    this.layoutActions = layoutActions;
    this.layoutCollapsingHeader = layoutCollapsingHeader;
    this.layoutCrownsDetails = layoutCrownsDetails;
    this.layoutHighlightCoupons = layoutHighlightCoupons;
    this.layoutHistoryCrowns = layoutHistoryCrowns;
    this.layoutMyBk = layoutMyBk;
    this.layoutTutorials = layoutTutorials;
    this.layoutViewCode = layoutViewCode;
    this.mainLayout = mainLayout;
    this.recyclerViewTopPromotions = recyclerViewTopPromotions;
    this.tabLayoutPromotions = tabLayoutPromotions;
    this.textActionLoyaltyGetCrowns = textActionLoyaltyGetCrowns;
    this.textLoyaltyUserPoints = textLoyaltyUserPoints;
    this.textLoyaltyUserPointsDescription = textLoyaltyUserPointsDescription;
    this.textViewNumberOfOffers = textViewNumberOfOffers;
    this.textViewOffersCrownAmmount = textViewOffersCrownAmmount;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static OffersToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffersToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given: the parent only supplies layout
    // params during inflation, and attaching is done separately below so that the inflated root,
    // not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.offers_toolbar_layout, parent, false);
    // When attachToParent is true, parent must be non-null; addView appends the root as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding's root is the inflated view whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static OffersToolbarLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookup order matches field order: if both imageViewWave and mainLayout were absent, the
      // message would name imageViewWave because it is checked first.
      id = R.id.buttonSeeOffers;
      AutoFitTextView buttonSeeOffers = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeeOffers == null) {
        break missingId;
      }

      id = R.id.imageViewWave;
      ImageView imageViewWave = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWave == null) {
        break missingId;
      }

      id = R.id.layoutActions;
      ConstraintLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layoutCollapsingHeader;
      CollapsingHeaderLayout layoutCollapsingHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollapsingHeader == null) {
        break missingId;
      }

      id = R.id.layoutCrownsDetails;
      LinearLayoutCompat layoutCrownsDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrownsDetails == null) {
        break missingId;
      }

      id = R.id.layoutHighlightCoupons;
      CollapsingToolbarLayout layoutHighlightCoupons = ViewBindings.findChildViewById(rootView, id);
      if (layoutHighlightCoupons == null) {
        break missingId;
      }

      id = R.id.layoutHistoryCrowns;
      // Included blocks are fetched as plain Views because only their own binding needs their
      // concrete types.
      View layoutHistoryCrowns = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryCrowns == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it never receives null. It runs
      // before the remaining lookups, so anything it throws propagates before later IDs are
      // checked.
      ButtonHeaderActionBinding binding_layoutHistoryCrowns = ButtonHeaderActionBinding.bind(layoutHistoryCrowns);

      id = R.id.layoutMyBk;
      View layoutMyBk = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyBk == null) {
        break missingId;
      }
      ButtonHeaderActionBinding binding_layoutMyBk = ButtonHeaderActionBinding.bind(layoutMyBk);

      id = R.id.layoutTutorials;
      View layoutTutorials = ViewBindings.findChildViewById(rootView, id);
      if (layoutTutorials == null) {
        break missingId;
      }
      ButtonHeaderActionBinding binding_layoutTutorials = ButtonHeaderActionBinding.bind(layoutTutorials);

      id = R.id.layoutViewCode;
      View layoutViewCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewCode == null) {
        break missingId;
      }
      ButtonHeaderActionBinding binding_layoutViewCode = ButtonHeaderActionBinding.bind(layoutViewCode);

      id = R.id.mainLayout;
      LinearLayoutCompat mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewTopPromotions;
      RecyclerView recyclerViewTopPromotions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTopPromotions == null) {
        break missingId;
      }

      id = R.id.tabLayoutPromotions;
      TabLayout tabLayoutPromotions = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPromotions == null) {
        break missingId;
      }

      id = R.id.textActionLoyaltyGetCrowns;
      TextView textActionLoyaltyGetCrowns = ViewBindings.findChildViewById(rootView, id);
      if (textActionLoyaltyGetCrowns == null) {
        break missingId;
      }

      id = R.id.textLoyaltyUserPoints;
      TextView textLoyaltyUserPoints = ViewBindings.findChildViewById(rootView, id);
      if (textLoyaltyUserPoints == null) {
        break missingId;
      }

      id = R.id.textLoyaltyUserPointsDescription;
      TextView textLoyaltyUserPointsDescription = ViewBindings.findChildViewById(rootView, id);
      if (textLoyaltyUserPointsDescription == null) {
        break missingId;
      }

      id = R.id.textViewNumberOfOffers;
      TextView textViewNumberOfOffers = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumberOfOffers == null) {
        break missingId;
      }

      id = R.id.textViewOffersCrownAmmount;
      TextView textViewOffersCrownAmmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewOffersCrownAmmount == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast to AppBarLayout is checked only
      // here, after every lookup, and throws ClassCastException if bind was handed a root of
      // another type.
      return new OffersToolbarLayoutBinding((AppBarLayout) rootView, buttonSeeOffers, imageViewWave,
          layoutActions, layoutCollapsingHeader, layoutCrownsDetails, layoutHighlightCoupons,
          binding_layoutHistoryCrowns, binding_layoutMyBk, binding_layoutTutorials,
          binding_layoutViewCode, mainLayout, recyclerViewTopPromotions, tabLayoutPromotions,
          textActionLoyaltyGetCrowns, textLoyaltyUserPoints, textLoyaltyUserPointsDescription,
          textViewNumberOfOffers, textViewOffersCrownAmmount);
    }
    // id still holds the ID of the failed lookup because each step assigns it before searching;
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
