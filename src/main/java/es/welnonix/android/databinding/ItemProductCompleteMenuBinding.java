/*
 * Binds the item_product_complete_menu layout, a ConstraintLayout holding one image and three text
 * views. inflate creates the view tree and gives its root to bind. bind finds each child by id and
 * stops at the first missing one with a NullPointerException naming it. Otherwise it returns a
 * binding whose final fields keep those views for the life of the row.
 */
package es.welnonix.android.databinding;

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

import es.welnonix.android.R;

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
    // With no parent and attachToParent false, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCompleteMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row itself. When attachToParent is true, the addView call
    // below attaches it exactly once, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_product_complete_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCompleteMenuBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Views are checked in this fixed order, so the error names the first one absent. For
      // example, a layout lacking both textProductName and tvAddProduct reports textProductName.
      id = R.id.imageProduct;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      // Aliases the root through a cast, so this step needs no id and never breaks out.
      ConstraintLayout rootCompleteProduct = (ConstraintLayout) rootView;

      id = R.id.textProductName;
      TextView textProductName = ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.textViewPriceProduct;
      TextView textViewPriceProduct = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceProduct == null) {
        break missingId;
      }

      id = R.id.tvAddProduct;
      TextView tvAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvAddProduct == null) {
        break missingId;
      }

      return new ItemProductCompleteMenuBinding((ConstraintLayout) rootView, imageProduct,
          rootCompleteProduct, textProductName, textViewPriceProduct, tvAddProduct);
    }
    // id still holds the child whose lookup returned null when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
