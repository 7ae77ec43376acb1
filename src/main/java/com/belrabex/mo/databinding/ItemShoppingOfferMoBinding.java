/*
 * Binds a shopping offer item whose FrameLayout root contains a card, a delete image button, an
 * image and three text views for modify option, name and price. Both inflate paths end in bind,
 * which checks six children in order and uses the root cast as frameShoppingProduct, so a binding
 * exists only once all six are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ItemShoppingOfferMoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardShoppingProduct;

  /**
   * Alias of rootView set by casting the root in bind, not a separate child; nothing checks an id
   * for it.
   */
  @NonNull
  public final FrameLayout frameShoppingProduct;

  @NonNull
  public final ImageButton imageButtonDelete;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textModifyOption;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textProductPrice;

  private ItemShoppingOfferMoBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardShoppingProduct, @NonNull FrameLayout frameShoppingProduct,
      @NonNull ImageButton imageButtonDelete, @NonNull ImageView imageView,
      @NonNull TextView textModifyOption, @NonNull TextView textProductName,
      @NonNull TextView textProductPrice) {
    this.rootView = rootView;
    this.cardShoppingProduct = cardShoppingProduct;
    this.frameShoppingProduct = frameShoppingProduct;
    this.imageButtonDelete = imageButtonDelete;
    this.imageView = imageView;
    this.textModifyOption = textModifyOption;
    this.textProductName = textProductName;
    this.textProductPrice = textProductPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingOfferMoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingOfferMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true the root is added by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shopping_offer_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingOfferMoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of checks: cardShoppingProduct, imageButtonDelete, imageView, textModifyOption,
    // textProductName, textProductPrice; the first null ends the block with id set to its id.
    missingId: {
      id = R.id.cardShoppingProduct;
      CardView cardShoppingProduct = ViewBindings.findChildViewById(rootView, id);
      if (cardShoppingProduct == null) {
        break missingId;
      }

      // Cast without a check; a root of another type fails with ClassCastException, not with the
      // missing-view exception.
      FrameLayout frameShoppingProduct = (FrameLayout) rootView;

      id = R.id.imageButtonDelete;
      // Must be an ImageButton under that id; a plain ImageView with the same id would fail this
      // typed assignment with ClassCastException.
      ImageButton imageButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDelete == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textModifyOption;
      TextView textModifyOption = ViewBindings.findChildViewById(rootView, id);
      if (textModifyOption == null) {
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

      return new ItemShoppingOfferMoBinding((FrameLayout) rootView, cardShoppingProduct,
          frameShoppingProduct, imageButtonDelete, imageView, textModifyOption, textProductName,
          textProductPrice);
    }
    // Example: if imageView is absent, id equals R.id.imageView here, and the exception text ends
    // in that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
