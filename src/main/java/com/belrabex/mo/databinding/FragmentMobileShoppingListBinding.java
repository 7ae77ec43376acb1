/*
 * Collects the views of the fragment_mobile_shopping_list layout, whose root is a
 * ConstraintLayout, into typed final fields. inflate builds the layout and passes its root to
 * bind, which finds each child by id, checks that it is present and hands them all to the private
 * constructor. The included add-more-products block is stored differently from the others. bind
 * wraps it in its own ItemMoAddMoreProductsBinding, so its inner views are reached through that
 * nested object.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;
import com.belrabex.mo.ux.ordering.minimum.WidgetMinimumOrderHeader;

public final class FragmentMobileShoppingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the view found under includeAddMoreProducts, not that view
   * itself.
   */
  @NonNull
  public final ItemMoAddMoreProductsBinding includeAddMoreProducts;

  @NonNull
  public final RecyclerView recyclerShoppingList;

  @NonNull
  public final RecyclerView rvOffers;

  @NonNull
  public final RecyclerView rvProductsSuggestion;

  @NonNull
  public final TextView tvProductSuggestion;

  @NonNull
  public final TextView tvSummerCampaign;

  /**
   * Custom view type; the lookup in bind casts to it, so the view under this id must be of this
   * class or a subclass.
   */
  @NonNull
  public final WidgetMinimumOrderHeader widgetMinimumOrderHeader;

  /**
   * Three RecyclerView and two TextView arguments share types, so their order here must match the
   * call in bind; a swap would compile silently.
   */
  private FragmentMobileShoppingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemMoAddMoreProductsBinding includeAddMoreProducts,
      @NonNull RecyclerView recyclerShoppingList, @NonNull RecyclerView rvOffers,
      @NonNull RecyclerView rvProductsSuggestion, @NonNull TextView tvProductSuggestion,
      @NonNull TextView tvSummerCampaign, @NonNull WidgetMinimumOrderHeader widgetMinimumOrderHeader) {
    this.rootView = rootView;
    this.includeAddMoreProducts = includeAddMoreProducts;
    this.recyclerShoppingList = recyclerShoppingList;
    this.rvOffers = rvOffers;
    this.rvProductsSuggestion = rvProductsSuggestion;
    this.tvProductSuggestion = tvProductSuggestion;
    this.tvSummerCampaign = tvSummerCampaign;
    this.widgetMinimumOrderHeader = widgetMinimumOrderHeader;
  }

  /**
   * Returns the ConstraintLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with the parent but attach false gives the root layout params that match the parent,
   * while still returning the root itself for bind. If attachToParent is true, parent must be
   * non-null.
   */
  @NonNull
  public static FragmentMobileShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mobile_shopping_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileShoppingListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing resource.
    int id;
    missingId: {
      id = R.id.includeAddMoreProducts;
      View includeAddMoreProducts = ViewBindings.findChildViewById(rootView, id);
      if (includeAddMoreProducts == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, so whatever checks it makes on the
      // included layout happen before the remaining lookups below.
      ItemMoAddMoreProductsBinding binding_includeAddMoreProducts = ItemMoAddMoreProductsBinding.bind(includeAddMoreProducts);

      id = R.id.recyclerShoppingList;
      RecyclerView recyclerShoppingList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShoppingList == null) {
        break missingId;
      }

      id = R.id.rvOffers;
      RecyclerView rvOffers = ViewBindings.findChildViewById(rootView, id);
      if (rvOffers == null) {
        break missingId;
      }

      id = R.id.rvProductsSuggestion;
      RecyclerView rvProductsSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (rvProductsSuggestion == null) {
        break missingId;
      }

      id = R.id.tvProductSuggestion;
      TextView tvProductSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSuggestion == null) {
        break missingId;
      }

      id = R.id.tvSummerCampaign;
      TextView tvSummerCampaign = ViewBindings.findChildViewById(rootView, id);
      if (tvSummerCampaign == null) {
        break missingId;
      }

      id = R.id.widgetMinimumOrderHeader;
      WidgetMinimumOrderHeader widgetMinimumOrderHeader = ViewBindings.findChildViewById(rootView, id);
      if (widgetMinimumOrderHeader == null) {
        break missingId;
      }

      // All seven views are present at this point; the cast requires a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new FragmentMobileShoppingListBinding((ConstraintLayout) rootView, binding_includeAddMoreProducts,
          recyclerShoppingList, rvOffers, rvProductsSuggestion, tvProductSuggestion,
          tvSummerCampaign, widgetMinimumOrderHeader);
    }
    // id still holds the first absent id. For example, if the rvOffers lookup returned null, the
    // message ends in id/rvOffers even when later views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
