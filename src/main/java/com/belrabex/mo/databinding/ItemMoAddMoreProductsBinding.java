/*
 * Binds the item_mo_add_more_products layout, a CardView holding a bag image and a title text, to
 * typed fields. inflate inflates the card and hands it to bind. bind returns only when both
 * children are found and otherwise throws naming the missing one. cardViewGoToMenu and getRoot()
 * are the same CardView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ItemMoAddMoreProductsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewGoToMenu;

  @NonNull
  public final ImageView imageBag;

  @NonNull
  public final TextView tvTitle;

  private ItemMoAddMoreProductsBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewGoToMenu, @NonNull ImageView imageBag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardViewGoToMenu = cardViewGoToMenu;
    this.imageBag = imageBag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoAddMoreProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoAddMoreProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The add is done by hand after inflating, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_mo_add_more_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoAddMoreProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root itself, so it is taken by cast: the child lookup helper searches
      // below the root and would not return it. A root that is not a CardView fails here with
      // ClassCastException.
      CardView cardViewGoToMenu = (CardView) rootView;

      id = R.id.imageBag;
      ImageView imageBag = ViewBindings.findChildViewById(rootView, id);
      if (imageBag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMoAddMoreProductsBinding((CardView) rootView, cardViewGoToMenu, imageBag,
          tvTitle);
    }
    // Only reached through break, with id set to imageBag or tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
