/*
 * Binds an item_product_complete_menu layout: a ConstraintLayout root holding a product image,
 * name and price text views, and a tvAddProduct text. The inflate overloads create the tree and
 * pass its root to bind. bind finds four children by id and aliases the root as
 * rootCompleteProduct. A failed lookup ends in a NullPointerException naming that id, so no partly
 * filled binding is ever returned.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ItemProductCompleteMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final ConstraintLayout rootCompleteProduct;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textViewPriceProduct;

  @NonNull
  public final TextView tvAddProduct;

  private ItemProductCompleteMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageProduct, @NonNull ConstraintLayout rootCompleteProduct,
      @NonNull TextView textProductName, @NonNull TextView textViewPriceProduct,
      @NonNull TextView tvAddProduct) {
    this.rootView = rootView;
    this.imageProduct = imageProduct;
    this.rootCompleteProduct = rootCompleteProduct;
    this.textProductName = textProductName;
    this.textViewPriceProduct = textViewPriceProduct;
    this.tvAddProduct = tvAddProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCompleteMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot() to a container for it to show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCompleteMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. A true attachToParent requires it to be
    // non-null, since addView is called on it next.
    View root = inflater.inflate(R.layout.item_product_complete_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCompleteMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id = R.id.imageProduct);
      if (imageProduct == null) {
        break missingId;
      }

      // rootCompleteProduct is the root cast, not a found child, so it and getRoot() return the
      // same object. A non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout rootCompleteProduct = (ConstraintLayout) rootView;

      // Order decides the message. If only tvAddProduct is absent, three lookups succeed and the
      // error names tvAddProduct. If textProductName is also absent, it is named instead.
      TextView textProductName = ViewBindings.findChildViewById(rootView, id = R.id.textProductName);
      if (textProductName == null) {
        break missingId;
      }

      TextView textViewPriceProduct = ViewBindings.findChildViewById(rootView, id = R.id.textViewPriceProduct);
      if (textViewPriceProduct == null) {
        break missingId;
      }

      TextView tvAddProduct = ViewBindings.findChildViewById(rootView, id = R.id.tvAddProduct);
      if (tvAddProduct == null) {
        break missingId;
      }

      return new ItemProductCompleteMenuBinding((ConstraintLayout) rootView, imageProduct,
          rootCompleteProduct, textProductName, textViewPriceProduct, tvAddProduct);
    }
    // getResourceName gives the full package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
