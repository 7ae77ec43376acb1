/*
 * Binds the item_179_product_vertical layout, whose root must be a ConstraintLayout, to its child
 * views. The inflate overloads inflate the layout and pass its root to bind. bind finds six
 * children by id and reuses the root itself for root179Product, then passes everything to the
 * private constructor. If a child lookup fails, bind throws NullPointerException naming the
 * missing id.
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

public final class Item179ProductVerticalBinding implements ViewBinding {
  /**
   * Returned by getRoot. It refers to the same object as root179Product.
   */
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

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return one and the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root179Product;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textProductQuantity;

  private Item179ProductVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAdd, @NonNull ImageButton imageButtonAdd,
      @NonNull ImageButton imageButtonRemove, @NonNull ImageView imageProduct,
      @NonNull ConstraintLayout root179Product, @NonNull TextView textProductName,
      @NonNull TextView textProductQuantity) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.imageButtonAdd = imageButtonAdd;
    this.imageButtonRemove = imageButtonRemove;
    this.imageProduct = imageProduct;
    this.root179Product = root179Product;
    this.textProductName = textProductName;
    this.textProductQuantity = textProductQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item179ProductVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Called with no parent, so the row view is neither attached nor given container layout
    // params, and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item179ProductVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated layout root as the return value for bind. Attaching happens below
    // and only works with a non-null parent.
    View root = inflater.inflate(R.layout.item_179_product_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item179ProductVerticalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each child lookup, so after a break it holds the first missing child's id.
    // The order is buttonAdd, imageButtonAdd, imageButtonRemove, imageProduct, textProductName,
    // textProductQuantity.
    missingId: {
      id = R.id.buttonAdd;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.imageButtonAdd;
      ImageButton imageButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAdd == null) {
        break missingId;
      }

      id = R.id.imageButtonRemove;
      ImageButton imageButtonRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRemove == null) {
        break missingId;
      }

      id = R.id.imageProduct;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      // The root view is cast and reused instead of looked up, so this step never breaks out of
      // the block. It throws ClassCastException if the root is not a ConstraintLayout, and it runs
      // before the last two lookups.
      ConstraintLayout root179Product = (ConstraintLayout) rootView;

      id = R.id.textProductName;
      TextView textProductName = ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.textProductQuantity;
      TextView textProductQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textProductQuantity == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held as root179Product.
      return new Item179ProductVerticalBinding((ConstraintLayout) rootView, buttonAdd,
          imageButtonAdd, imageButtonRemove, imageProduct, root179Product, textProductName,
          textProductQuantity);
    }
    // Reached only through a break. getResourceName gives the readable name of the missing id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
