/*
 * Binds the item_mobile_shopping_product layout, a FrameLayout around a product card with prices,
 * quantity controls, a discount badge and an optional products list, to typed fields. inflate
 * inflates the layout and passes its root to bind, and bind can also be called directly on a root
 * inflated elsewhere. bind looks up seventeen children in field order and returns a binding only
 * when every one is found, so no field of a returned instance is null. The first missing child
 * stops the lookup and becomes the id in the thrown exception. frameShoppingProduct is not looked
 * up but is the root itself.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ItemMobileShoppingProductBinding implements ViewBinding {
  /**
   * Held for getRoot(). The same object is exposed publicly as frameShoppingProduct.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardDiscount;

  @NonNull
  public final CardView cardShoppingProduct;

  @NonNull
  public final FrameLayout frameShoppingProduct;

  /**
   * A ConstraintLayout Group helper. It is found by id like any other child, and bind requires it
   * to be present.
   */
  @NonNull
  public final Group groupOptionalProducts;

  @NonNull
  public final ImageButton imageButtonAdd;

  @NonNull
  public final ImageButton imageButtonRemove;

  @NonNull
  public final ImageView imageFavourite;

  @NonNull
  public final ImageButton imageOptionalProductRemove;

  @NonNull
  public final TextView textModifyOption;

  @NonNull
  public final TextView textOldPrice;

  @NonNull
  public final TextView textOptionaProductsPrice;

  /**
   * Typed as RecyclerView. bind's lookup hands back the view cast to this type.
   */
  @NonNull
  public final RecyclerView textOptionalProductsRecycler;

  @NonNull
  public final TextView textProductDetails;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textProductPrice;

  @NonNull
  public final TextView textProductQuantity;

  @NonNull
  public final TextView tvDiscount;

  /**
   * Declared as a plain View, so bind only checks that a view with this id exists, whatever its
   * class.
   */
  @NonNull
  public final View verticalSeparator;

  /**
   * Parameters follow the same order as bind's return call. Many share a type such as TextView or
   * ImageButton, so swapping two arguments would still compile and would wire the wrong view to a
   * field.
   */
  private ItemMobileShoppingProductBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardDiscount, @NonNull CardView cardShoppingProduct,
      @NonNull FrameLayout frameShoppingProduct, @NonNull Group groupOptionalProducts,
      @NonNull ImageButton imageButtonAdd, @NonNull ImageButton imageButtonRemove,
      @NonNull ImageView imageFavourite, @NonNull ImageButton imageOptionalProductRemove,
      @NonNull TextView textModifyOption, @NonNull TextView textOldPrice,
      @NonNull TextView textOptionaProductsPrice,
      @NonNull RecyclerView textOptionalProductsRecycler, @NonNull TextView textProductDetails,
      @NonNull TextView textProductName, @NonNull TextView textProductPrice,
      @NonNull TextView textProductQuantity, @NonNull TextView tvDiscount,
      @NonNull View verticalSeparator) {
    this.rootView = rootView;
    this.cardDiscount = cardDiscount;
    this.cardShoppingProduct = cardShoppingProduct;
    this.frameShoppingProduct = frameShoppingProduct;
    this.groupOptionalProducts = groupOptionalProducts;
    this.imageButtonAdd = imageButtonAdd;
    this.imageButtonRemove = imageButtonRemove;
    this.imageFavourite = imageFavourite;
    this.imageOptionalProductRemove = imageOptionalProductRemove;
    this.textModifyOption = textModifyOption;
    this.textOldPrice = textOldPrice;
    this.textOptionaProductsPrice = textOptionaProductsPrice;
    this.textOptionalProductsRecycler = textOptionalProductsRecycler;
    this.textProductDetails = textProductDetails;
    this.textProductName = textProductName;
    this.textProductPrice = textProductPrice;
    this.textProductQuantity = textProductQuantity;
    this.tvDiscount = tvDiscount;
    this.verticalSeparator = verticalSeparator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobileShoppingProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMobileShoppingProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The root is added by hand afterwards, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mobile_shopping_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMobileShoppingProductBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the throw below with id still set to the id
    // being searched, so only the first missing child is reported. For example, a layout lacking
    // both imageFavourite and tvDiscount reports imageFavourite.
    missingId: {
      id = R.id.cardDiscount;
      CardView cardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (cardDiscount == null) {
        break missingId;
      }

      id = R.id.cardShoppingProduct;
      CardView cardShoppingProduct = ViewBindings.findChildViewById(rootView, id);
      if (cardShoppingProduct == null) {
        break missingId;
      }

      // The root is cast rather than looked up because the lookup helper searches beneath the
      // root. If the root is not a FrameLayout, ClassCastException is raised here, after the two
      // card lookups have succeeded.
      FrameLayout frameShoppingProduct = (FrameLayout) rootView;

      id = R.id.groupOptionalProducts;
      Group groupOptionalProducts = ViewBindings.findChildViewById(rootView, id);
      if (groupOptionalProducts == null) {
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

      id = R.id.imageFavourite;
      ImageView imageFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imageFavourite == null) {
        break missingId;
      }

      id = R.id.imageOptionalProductRemove;
      ImageButton imageOptionalProductRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageOptionalProductRemove == null) {
        break missingId;
      }

      id = R.id.textModifyOption;
      TextView textModifyOption = ViewBindings.findChildViewById(rootView, id);
      if (textModifyOption == null) {
        break missingId;
      }

      id = R.id.textOldPrice;
      TextView textOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOldPrice == null) {
        break missingId;
      }

      id = R.id.textOptionaProductsPrice;
      TextView textOptionaProductsPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOptionaProductsPrice == null) {
        break missingId;
      }

      id = R.id.textOptionalProductsRecycler;
      // The generic lookup casts to the declared local type, so a view with this id of a different
      // class throws ClassCastException instead of taking the missing-id path.
      RecyclerView textOptionalProductsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (textOptionalProductsRecycler == null) {
        break missingId;
      }

      id = R.id.textProductDetails;
      TextView textProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (textProductDetails == null) {
        break missingId;
      }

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

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.verticalSeparator;
      View verticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator == null) {
        break missingId;
      }

      // Reaching here means all seventeen lookups returned non-null views.
      return new ItemMobileShoppingProductBinding((FrameLayout) rootView, cardDiscount,
          cardShoppingProduct, frameShoppingProduct, groupOptionalProducts, imageButtonAdd,
          imageButtonRemove, imageFavourite, imageOptionalProductRemove, textModifyOption,
          textOldPrice, textOptionaProductsPrice, textOptionalProductsRecycler, textProductDetails,
          textProductName, textProductPrice, textProductQuantity, tvDiscount, verticalSeparator);
    }
    // getResourceName maps the integer id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
