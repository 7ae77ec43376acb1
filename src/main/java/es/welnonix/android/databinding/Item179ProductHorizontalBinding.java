/*
 * Exposes the item_179_product_horizontal layout, a product card with an image, an add icon and a
 * description, through typed fields. inflate creates the card and passes it to bind, which takes
 * the card itself as cardShoppingProduct and then looks up the three children by id in field
 * order. A child that cannot be found aborts binding with a NullPointerException naming it;
 * otherwise one binding holds all the references.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class Item179ProductHorizontalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind fills it from the root rather than by an id lookup.
   */
  @NonNull
  public final CardView cardShoppingProduct;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final TextView textProductDescription;

  private Item179ProductHorizontalBinding(@NonNull CardView rootView,
      @NonNull CardView cardShoppingProduct, @NonNull ImageView imageAdd,
      @NonNull ImageView imageProduct, @NonNull TextView textProductDescription) {
    this.rootView = rootView;
    this.cardShoppingProduct = cardShoppingProduct;
    this.imageAdd = imageAdd;
    this.imageProduct = imageProduct;
    this.textProductDescription = textProductDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Item179ProductHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item179ProductHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater so bind always receives the card
    // root; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_179_product_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item179ProductHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException before any child is checked.
      CardView cardShoppingProduct = (CardView) rootView;

      id = R.id.imageAdd;
      ImageView imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.imageProduct;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.textProductDescription;
      TextView textProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (textProductDescription == null) {
        break missingId;
      }

      return new Item179ProductHorizontalBinding((CardView) rootView, cardShoppingProduct, imageAdd,
          imageProduct, textProductDescription);
    }
    // Example: with imageAdd and imageProduct present but textProductDescription missing, id holds
    // R.id.textProductDescription here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
