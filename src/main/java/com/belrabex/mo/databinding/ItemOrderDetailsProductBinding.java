/*
 * Binds an item_order_details_product layout: a CardView root holding a guideline and five text
 * views for product name, price, quantity, customize text and subproducts. The inflate overloads
 * create the view tree and hand it to bind. bind resolves each child in a fixed order and stops at
 * the first missing one, so a returned binding has every field set and non-null. The root card is
 * reachable twice, through getRoot() and through cardOrder, and both are the same object.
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

public final class ItemOrderDetailsProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardOrder;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvCustomizeText;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductQuantity;

  @NonNull
  public final TextView tvSubproducts;

  private ItemOrderDetailsProductBinding(@NonNull CardView rootView, @NonNull CardView cardOrder,
      @NonNull Guideline guideline, @NonNull TextView tvCustomizeText,
      @NonNull TextView tvProductName, @NonNull TextView tvProductPrice,
      @NonNull TextView tvProductQuantity, @NonNull TextView tvSubproducts) {
    this.rootView = rootView;
    this.cardOrder = cardOrder;
    this.guideline = guideline;
    this.tvCustomizeText = tvCustomizeText;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductQuantity = tvProductQuantity;
    this.tvSubproducts = tvSubproducts;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailsProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build params from, so
    // they are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailsProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attachment happens below, so bind
    // always receives the inflated card and not the parent.
    View root = inflater.inflate(R.layout.item_order_details_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailsProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself serves as cardOrder, so there is no lookup and no null check. A root that
      // is not a CardView fails here with ClassCastException.
      CardView cardOrder = (CardView) rootView;

      // Lookups run in field order, and each stores its id in id first, so the exception names the
      // first absent view. For example, a layout lacking both tvProductName and tvSubproducts
      // reports tvProductName.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id = R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      TextView tvCustomizeText = ViewBindings.findChildViewById(rootView, id = R.id.tvCustomizeText);
      if (tvCustomizeText == null) {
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

      TextView tvSubproducts = ViewBindings.findChildViewById(rootView, id = R.id.tvSubproducts);
      if (tvSubproducts == null) {
        break missingId;
      }

      return new ItemOrderDetailsProductBinding((CardView) rootView, cardOrder, guideline,
          tvCustomizeText, tvProductName, tvProductPrice, tvProductQuantity, tvSubproducts);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
