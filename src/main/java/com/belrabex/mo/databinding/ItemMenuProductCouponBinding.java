/*
 * Wraps the views of the item_menu_product_coupon layout in typed fields so callers reach them
 * without repeated lookups. Callers either call inflate, which inflates the layout and passes the
 * new root to bind, or call bind on a view already inflated elsewhere. bind checks each required
 * child in field order and either returns a fully populated instance or throws, so a returned
 * binding never holds a null view. The instance keeps only references: it owns no view state and
 * does not follow later changes to the hierarchy.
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
import com.belrabex.mo.base.view.custom.AutoFitTextView;

public final class ItemMenuProductCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardDiscount;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView productImage;

  /**
   * Same object as rootView. bind gets it by casting the root, because the child lookup helper
   * searches beneath the root and would not match the root itself.
   */
  @NonNull
  public final ConstraintLayout productMenuRoot;

  @NonNull
  public final TextView productName;

  @NonNull
  public final AutoFitTextView size;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final View view2;

  private ItemMenuProductCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardDiscount, @NonNull TextView price, @NonNull ImageView productImage,
      @NonNull ConstraintLayout productMenuRoot, @NonNull TextView productName,
      @NonNull AutoFitTextView size, @NonNull TextView tvDiscount, @NonNull View view2) {
    this.rootView = rootView;
    this.cardDiscount = cardDiscount;
    this.price = price;
    this.productImage = productImage;
    this.productMenuRoot = productMenuRoot;
    this.productName = productName;
    this.size = size;
    this.tvDiscount = tvDiscount;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuProductCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuProductCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching is
    // done by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_product_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuProductCouponBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below while id still
    // holds the id being searched. The message therefore names the first missing view in lookup
    // order.
    missingId: {
      id = R.id.cardDiscount;
      CardView cardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (cardDiscount == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup. A root of another type fails here with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout productMenuRoot = (ConstraintLayout) rootView;

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.size;
      AutoFitTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new ItemMenuProductCouponBinding((ConstraintLayout) rootView, cardDiscount, price,
          productImage, productMenuRoot, productName, size, tvDiscount, view2);
    }
    // getResourceName turns the numeric id back into its resource name. For example, a layout
    // without the price child gives a message ending in id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
