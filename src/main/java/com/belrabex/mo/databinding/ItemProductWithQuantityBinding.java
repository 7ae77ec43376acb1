/*
 * Binds an item_product_with_quantity layout: a ConstraintLayout root holding an add button,
 * ImageButtons for add and remove, a product image, and text views for name, quantity and price.
 * bind resolves the seven children in declaration order and aliases the root as root179Product. It
 * either returns a binding with all fields non-null or throws naming the first missing id.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ItemProductWithQuantityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final ImageButton imageButtonAdd;

  @NonNull
  public final ImageButton imageButtonRemove;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final ConstraintLayout root179Product;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textProductQuantity;

  @NonNull
  public final TextView tvPrice;

  private ItemProductWithQuantityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAdd, @NonNull ImageButton imageButtonAdd,
      @NonNull ImageButton imageButtonRemove, @NonNull ImageView imageProduct,
      @NonNull ConstraintLayout root179Product, @NonNull TextView textProductName,
      @NonNull TextView textProductQuantity, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.imageButtonAdd = imageButtonAdd;
    this.imageButtonRemove = imageButtonRemove;
    this.imageProduct = imageProduct;
    this.root179Product = root179Product;
    this.textProductName = textProductName;
    this.textProductQuantity = textProductQuantity;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductWithQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root's layout_ attributes wait for the caller to add getRoot() to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductWithQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. It is attached by hand afterwards so bind
    // receives the inflated root, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_with_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductWithQuantityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Seven lookups run in this order. For a layout lacking both imageButtonRemove and tvPrice,
      // the first three succeed, the break happens at imageButtonRemove, and that id is the one
      // reported.
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id = R.id.buttonAdd);
      if (buttonAdd == null) {
        break missingId;
      }

      ImageButton imageButtonAdd = ViewBindings.findChildViewById(rootView, id = R.id.imageButtonAdd);
      if (imageButtonAdd == null) {
        break missingId;
      }

      ImageButton imageButtonRemove = ViewBindings.findChildViewById(rootView, id = R.id.imageButtonRemove);
      if (imageButtonRemove == null) {
        break missingId;
      }

      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id = R.id.imageProduct);
      if (imageProduct == null) {
        break missingId;
      }

      // The root itself becomes root179Product with no lookup or null check. The cast needs the
      // layout root to be a ConstraintLayout.
      ConstraintLayout root179Product = (ConstraintLayout) rootView;

      TextView textProductName = ViewBindings.findChildViewById(rootView, id = R.id.textProductName);
      if (textProductName == null) {
        break missingId;
      }

      TextView textProductQuantity = ViewBindings.findChildViewById(rootView, id = R.id.textProductQuantity);
      if (textProductQuantity == null) {
        break missingId;
      }

      TextView tvPrice = ViewBindings.findChildViewById(rootView, id = R.id.tvPrice);
      if (tvPrice == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. imageButtonAdd and
      // imageButtonRemove share a type, so swapping them would compile yet wire the add and remove
      // fields to the wrong buttons.
      return new ItemProductWithQuantityBinding((ConstraintLayout) rootView, buttonAdd,
          imageButtonAdd, imageButtonRemove, imageProduct, root179Product, textProductName,
          textProductQuantity, tvPrice);
    }
    // id is the value written just before the failing lookup, so the message points at the first
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
