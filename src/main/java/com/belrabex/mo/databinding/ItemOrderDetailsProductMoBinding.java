/*
 * Binds an item_order_details_product_mo layout: a CardView root with a guideline and text views
 * for ingredients, modifiers, product name, price and quantity. Both inflate paths end in bind.
 * bind looks up the children one by one and either returns a binding whose fields are all non-null
 * or throws naming the missing view. cardOrder and getRoot() refer to the same card object.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ItemOrderDetailsProductMoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardOrder;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvIngredients;

  @NonNull
  public final TextView tvModifiers;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductQuantity;

  private ItemOrderDetailsProductMoBinding(@NonNull CardView rootView, @NonNull CardView cardOrder,
      @NonNull Guideline guideline, @NonNull TextView tvIngredients, @NonNull TextView tvModifiers,
      @NonNull TextView tvProductName, @NonNull TextView tvProductPrice,
      @NonNull TextView tvProductQuantity) {
    this.rootView = rootView;
    this.cardOrder = cardOrder;
    this.guideline = guideline;
    this.tvIngredients = tvIngredients;
    this.tvModifiers = tvModifiers;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductQuantity = tvProductQuantity;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailsProductMoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout_ attributes are not applied until the
    // caller adds getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailsProductMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true it must be non-null,
    // because addView is called on it below.
    View root = inflater.inflate(R.layout.item_order_details_product_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailsProductMoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // cardOrder is the root cast, not a child found by id, so a root that is not a CardView
      // throws ClassCastException here.
      CardView cardOrder = (CardView) rootView;

      Guideline guideline = ViewBindings.findChildViewById(rootView, id = R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      // id now holds the ingredients id. If this view and tvModifiers are both absent, the message
      // names tvIngredients, because the break happens before any later id is assigned.
      TextView tvIngredients = ViewBindings.findChildViewById(rootView, id = R.id.tvIngredients);
      if (tvIngredients == null) {
        break missingId;
      }

      TextView tvModifiers = ViewBindings.findChildViewById(rootView, id = R.id.tvModifiers);
      if (tvModifiers == null) {
        break missingId;
      }

      TextView tvProductName = ViewBindings.findChildViewById(rootView, id = R.id.tvProductName);
      if (tvProductName == null) {
        break missingId;
      }

      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id = R.id.tvProductPrice);
      if (tvProductPrice == null) {
        break missingId;
      }

      TextView tvProductQuantity = ViewBindings.findChildViewById(rootView, id = R.id.tvProductQuantity);
      if (tvProductQuantity == null) {
        break missingId;
      }

      return new ItemOrderDetailsProductMoBinding((CardView) rootView, cardOrder, guideline,
          tvIngredients, tvModifiers, tvProductName, tvProductPrice, tvProductQuantity);
    }
    // id is the one whose lookup returned null, since every lookup writes id just before it runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
