/*
 * Binds the shopping products list layout. Its views are three RecyclerViews, three TextViews, two
 * custom widgets and an included block that is wrapped in its own ItemAddMoreProductsBinding, all
 * under a ConstraintLayout root. Inflation feeds into bind, which resolves the children in
 * declaration order. Any required view that is absent stops binding with an exception naming it.
 * Once built, the binding exposes each view through public final fields and the root through
 * getRoot.
 */
package es.welnonix.android.databinding;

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

import com.belrabex.mo.ux.ordering.minimum.WidgetMinimumOrderHeader;

import es.welnonix.android.R;
import es.welnonix.android.presentation.orders.main.widget.WidgetFreeOptional;

public final class FragmentShoppingProductsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemAddMoreProductsBinding includeAddMoreProducts;

  @NonNull
  public final RecyclerView recyclerShoppingList;

  @NonNull
  public final RecyclerView rvOffers;

  @NonNull
  public final RecyclerView rvProductsSuggestion;

  @NonNull
  public final TextView tvAddOffer;

  @NonNull
  public final TextView tvProductSuggestion;

  @NonNull
  public final TextView tvSummerCampaign;

  @NonNull
  public final WidgetFreeOptional widgetFreeOptional;

  @NonNull
  public final WidgetMinimumOrderHeader widgetMinimumOrderHeader;

  private FragmentShoppingProductsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemAddMoreProductsBinding includeAddMoreProducts,
      @NonNull RecyclerView recyclerShoppingList, @NonNull RecyclerView rvOffers,
      @NonNull RecyclerView rvProductsSuggestion, @NonNull TextView tvAddOffer,
      @NonNull TextView tvProductSuggestion, @NonNull TextView tvSummerCampaign,
      @NonNull WidgetFreeOptional widgetFreeOptional,
      @NonNull WidgetMinimumOrderHeader widgetMinimumOrderHeader) {
    this.rootView = rootView;
    this.includeAddMoreProducts = includeAddMoreProducts;
    this.recyclerShoppingList = recyclerShoppingList;
    this.rvOffers = rvOffers;
    this.rvProductsSuggestion = rvProductsSuggestion;
    this.tvAddOffer = tvAddOffer;
    this.tvProductSuggestion = tvProductSuggestion;
    this.tvSummerCampaign = tvSummerCampaign;
    this.widgetFreeOptional = widgetFreeOptional;
    this.widgetMinimumOrderHeader = widgetMinimumOrderHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the view is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, because an attaching inflate returns the parent
    // and bind must receive the layout root. attachToParent true also requires a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_shopping_products_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingProductsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips to the error path with id still set to the failed lookup.
    // For example, a layout missing only rvOffers passes the include and recyclerShoppingList
    // checks, then reports rvOffers.
    missingId: {
      id = R.id.includeAddMoreProducts;
      // The include tag's id is looked up as a plain View, because its type is whatever root the
      // included layout declares.
      View includeAddMoreProducts = ViewBindings.findChildViewById(rootView, id);
      if (includeAddMoreProducts == null) {
        break missingId;
      }
      // Child binding runs before the remaining views here are checked. Any exception thrown by
      // ItemAddMoreProductsBinding.bind passes straight out, so its missing views are reported
      // ahead of those in this layout.
      ItemAddMoreProductsBinding binding_includeAddMoreProducts = ItemAddMoreProductsBinding.bind(includeAddMoreProducts);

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

      id = R.id.tvAddOffer;
      TextView tvAddOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOffer == null) {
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

      id = R.id.widgetFreeOptional;
      WidgetFreeOptional widgetFreeOptional = ViewBindings.findChildViewById(rootView, id);
      if (widgetFreeOptional == null) {
        break missingId;
      }

      id = R.id.widgetMinimumOrderHeader;
      WidgetMinimumOrderHeader widgetMinimumOrderHeader = ViewBindings.findChildViewById(rootView, id);
      if (widgetMinimumOrderHeader == null) {
        break missingId;
      }

      // The nested binding, not the raw include view, is stored, giving callers typed access to
      // the included layout's children. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentShoppingProductsListBinding((ConstraintLayout) rootView,
          binding_includeAddMoreProducts, recyclerShoppingList, rvOffers, rvProductsSuggestion,
          tvAddOffer, tvProductSuggestion, tvSummerCampaign, widgetFreeOptional,
          widgetMinimumOrderHeader);
    }
    // The id's full resource name, in package:type/entry form, is placed in the message so that
    // the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
