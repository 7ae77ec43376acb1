/*
 * Wraps the item_product_addon layout so callers reach its views through final fields. inflate
 * builds the view tree and passes its root to bind. bind looks up each required child by id and
 * hands them to the private constructor. If any child is absent, bind throws before an object
 * exists, so a returned binding never holds a null view. The ConstraintLayout root is exposed
 * twice, through getRoot and through root179Product.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemProductAddonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView textProductPrice;

  @NonNull
  public final TextView textProductQuantity;

  private ItemProductAddonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonAdd, @NonNull ImageButton imageButtonRemove,
      @NonNull ImageView imageProduct, @NonNull ConstraintLayout root179Product,
      @NonNull TextView textProductName, @NonNull TextView textProductPrice,
      @NonNull TextView textProductQuantity) {
    this.rootView = rootView;
    this.imageButtonAdd = imageButtonAdd;
    this.imageButtonRemove = imageButtonRemove;
    this.imageProduct = imageProduct;
    this.root179Product = root179Product;
    this.textProductName = textProductName;
    this.textProductPrice = textProductPrice;
    this.textProductQuantity = textProductQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductAddonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the row comes back detached with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductAddonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // left to the addView below, so the row is added once. A true attachToParent with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_product_addon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductAddonBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is set before each lookup so a break reports the view just searched for. Checks run top
      // to bottom, so if both buttons are missing the message names imageButtonAdd.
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

      // A cast rather than a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of taking the missing-view branch.
      ConstraintLayout root179Product = (ConstraintLayout) rootView;

      id = R.id.textProductName;
      TextView textProductName = ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.textProductPrice;
      TextView textProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textProductPrice == null) {
        break missingId;
      }

      id = R.id.textProductQuantity;
      TextView textProductQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textProductQuantity == null) {
        break missingId;
      }

      return new ItemProductAddonBinding((ConstraintLayout) rootView, imageButtonAdd,
          imageButtonRemove, imageProduct, root179Product, textProductName, textProductPrice,
          textProductQuantity);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
