/*
 * Holds typed references to the fifteen public views of the item_shopping_product layout: two
 * cards, add and remove buttons, an image, eight text labels, a separator and the root frame. Both
 * inflate overloads funnel into bind, which searches the inflated tree for each required id in a
 * fixed order and builds the binding only when every one is found. frameShoppingProduct is the
 * root ConstraintLayout rather than a child, so only fourteen ids are searched. A missing one ends
 * in a NullPointerException that names it.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

/**
 * View binding ({@link androidx.viewbinding.ViewBinding}) para item_shopping_product.xml.
 * Resumen: Binding del layout item_shopping_product.xml
 */
public final class ItemShoppingProductBinding implements ViewBinding {
  /**
   * Root view behind getRoot; frameShoppingProduct holds this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardDiscount;

  @NonNull
  public final CardView cardShoppingProduct;

  @NonNull
  public final ConstraintLayout frameShoppingProduct;

  @NonNull
  public final ImageButton imageButtonAdd;

  @NonNull
  public final ImageButton imageButtonRemove;

  @NonNull
  public final ImageView imageFavourite;

  @NonNull
  public final TextView textModifyOption;

  @NonNull
  public final TextView textOldPrice;

  @NonNull
  public final TextView textProductDetails;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textProductOwnerName;

  @NonNull
  public final TextView textProductPrice;

  @NonNull
  public final TextView textProductQuantity;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final View verticalSeparator;

  /**
   * Private, so instances come only from bind, which has already found every argument in the tree.
   * The constructor itself checks nothing.
   */
  private ItemShoppingProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardDiscount, @NonNull CardView cardShoppingProduct,
      @NonNull ConstraintLayout frameShoppingProduct, @NonNull ImageButton imageButtonAdd,
      @NonNull ImageButton imageButtonRemove, @NonNull ImageView imageFavourite,
      @NonNull TextView textModifyOption, @NonNull TextView textOldPrice,
      @NonNull TextView textProductDetails, @NonNull TextView textProductName,
      @NonNull TextView textProductOwnerName, @NonNull TextView textProductPrice,
      @NonNull TextView textProductQuantity, @NonNull TextView tvDiscount,
      @NonNull View verticalSeparator) {
    this.rootView = rootView;
    this.cardDiscount = cardDiscount;
    this.cardShoppingProduct = cardShoppingProduct;
    this.frameShoppingProduct = frameShoppingProduct;
    this.imageButtonAdd = imageButtonAdd;
    this.imageButtonRemove = imageButtonRemove;
    this.imageFavourite = imageFavourite;
    this.textModifyOption = textModifyOption;
    this.textOldPrice = textOldPrice;
    this.textProductDetails = textProductDetails;
    this.textProductName = textProductName;
    this.textProductOwnerName = textProductOwnerName;
    this.textProductPrice = textProductPrice;
    this.textProductQuantity = textProductQuantity;
    this.tvDiscount = tvDiscount;
    this.verticalSeparator = verticalSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, never the
    // parent. A true attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shopping_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingProductBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      // Each lookup stores its id first, so a break leaves id naming the failed child. With a tree
      // missing only textOldPrice, the first six lookups succeed and the seventh breaks. The
      // message names textOldPrice, and the later seven ids are not searched.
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

      // The frame is the root itself, so it is taken by cast instead of lookup. A root that is not
      // a ConstraintLayout throws ClassCastException here, after the two card lookups have already
      // passed.
      ConstraintLayout frameShoppingProduct = (ConstraintLayout) rootView;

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

      id = R.id.textProductOwnerName;
      TextView textProductOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (textProductOwnerName == null) {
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
      // verticalSeparator is typed as plain View, so a view of any class with this id satisfies
      // the lookup.
      View verticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator == null) {
        break missingId;
      }

      // The root is cast again here and passed both as rootView and, through frameShoppingProduct,
      // as a field, so both references point to one object.
      return new ItemShoppingProductBinding((ConstraintLayout) rootView, cardDiscount,
          cardShoppingProduct, frameShoppingProduct, imageButtonAdd, imageButtonRemove,
          imageFavourite, textModifyOption, textOldPrice, textProductDetails, textProductName,
          textProductOwnerName, textProductPrice, textProductQuantity, tvDiscount, verticalSeparator);
    }
    // Only a break reaches this line, so id holds the one lookup that returned null.
    // getResourceName renders it as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
