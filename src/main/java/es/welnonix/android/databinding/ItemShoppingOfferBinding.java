/*
 * Gives typed access to the views of the item_shopping_offer layout: a card, an image, a delete
 * button and three text labels inside a root ConstraintLayout. The inflate overloads inflate the
 * layout and hand the root to bind. bind resolves each required child by id and either constructs
 * the binding or throws a NullPointerException naming the missing id. The frameShoppingProduct
 * field is the root ConstraintLayout, not a separate child, so it is the same object getRoot
 * returns.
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
 * View binding ({@link androidx.viewbinding.ViewBinding}) para item_shopping_offer.xml.
 * Resumen: Binding del layout item_shopping_offer.xml
 */
public final class ItemShoppingOfferBinding implements ViewBinding {
  /**
   * Root of the inflated layout; frameShoppingProduct refers to this same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardShoppingProduct;

  @NonNull
  public final ConstraintLayout frameShoppingProduct;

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

  private ItemShoppingOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardShoppingProduct, @NonNull ConstraintLayout frameShoppingProduct,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent, and
    // the parent, if any, only shapes its layout parameters. With attachToParent true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_shopping_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingOfferBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      // Children are looked up in the same order as the fields, and id is reassigned before each
      // lookup so the error path can name the one that failed. If cardShoppingProduct exists but
      // imageButtonDelete does not, the exception names imageButtonDelete and the later children
      // are never searched.
      id = R.id.cardShoppingProduct;
      CardView cardShoppingProduct = ViewBindings.findChildViewById(rootView, id);
      if (cardShoppingProduct == null) {
        break missingId;
      }

      // frameShoppingProduct needs no search since it is the root. A root of another type makes
      // this cast throw ClassCastException before any further lookup.
      ConstraintLayout frameShoppingProduct = (ConstraintLayout) rootView;

      id = R.id.imageButtonDelete;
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

      return new ItemShoppingOfferBinding((ConstraintLayout) rootView, cardShoppingProduct,
          frameShoppingProduct, imageButtonDelete, imageView, textModifyOption, textProductName,
          textProductPrice);
    }
    // Reached only through a break, so id is always the id whose lookup returned null.
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
