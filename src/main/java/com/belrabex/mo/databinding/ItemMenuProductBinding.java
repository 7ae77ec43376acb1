/*
 * Provides typed access to the item_menu_product layout: a ConstraintLayout root holding
 * cardDiscount, productImage, productName, tvDiscount and view2. inflate builds the tree and hands
 * the root to bind. bind looks up those five children by ID, reuses the root itself as
 * productMenuRoot, and only then constructs the binding. A missing child ends in a
 * NullPointerException carrying its resource name.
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

public final class ItemMenuProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardDiscount;

  @NonNull
  public final ImageView productImage;

  /**
   * The same ConstraintLayout as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final ConstraintLayout productMenuRoot;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final View view2;

  private ItemMenuProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardDiscount, @NonNull ImageView productImage,
      @NonNull ConstraintLayout productMenuRoot, @NonNull TextView productName,
      @NonNull TextView tvDiscount, @NonNull View view2) {
    this.rootView = rootView;
    this.cardDiscount = cardDiscount;
    this.productImage = productImage;
    this.productMenuRoot = productMenuRoot;
    this.productName = productName;
    this.tvDiscount = tvDiscount;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root rather than parent, while parent still
    // provides layout params. addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuProductBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.cardDiscount;
      CardView cardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (cardDiscount == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      // No ID is assigned here because there is no lookup. If a later lookup fails, id is
      // overwritten before the break, so the message never refers to this root.
      ConstraintLayout productMenuRoot = (ConstraintLayout) rootView;

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      // For example, if only view2 is missing, the four earlier lookups succeed and the exception
      // names package:id/view2.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout.
      return new ItemMenuProductBinding((ConstraintLayout) rootView, cardDiscount, productImage,
          productMenuRoot, productName, tvDiscount, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
