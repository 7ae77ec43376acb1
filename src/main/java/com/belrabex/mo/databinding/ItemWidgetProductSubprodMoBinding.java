/*
 * Binds one subproduct row: a LinearLayout root with two images, one of them a selection mark, and
 * two text views for name and price. bind looks up four children in order and reuses the root as
 * rootSubproduct, so the binding holds the root under two fields.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ItemWidgetProductSubprodMoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageSubprod;

  @NonNull
  public final ImageView imageSubprodSelected;

  /**
   * The same object as rootView, taken by casting the root in bind rather than by id.
   */
  @NonNull
  public final LinearLayout rootSubproduct;

  @NonNull
  public final TextView textSubprodName;

  @NonNull
  public final TextView textSubprodPrice;

  private ItemWidgetProductSubprodMoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageSubprod, @NonNull ImageView imageSubprodSelected,
      @NonNull LinearLayout rootSubproduct, @NonNull TextView textSubprodName,
      @NonNull TextView textSubprodPrice) {
    this.rootView = rootView;
    this.imageSubprod = imageSubprod;
    this.imageSubprodSelected = imageSubprodSelected;
    this.rootSubproduct = rootSubproduct;
    this.textSubprodName = textSubprodName;
    this.textSubprodPrice = textSubprodPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetProductSubprodMoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attaching: the root's layout_ attributes get no container params and the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetProductSubprodMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params; attaching happens by addView below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_widget_product_subprod_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetProductSubprodMoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run image, selected mark, name, price; the first null breaks out with id left at
    // that lookup's id, skipping the rest.
    missingId: {
      id = R.id.imageSubprod;
      ImageView imageSubprod = ViewBindings.findChildViewById(rootView, id);
      if (imageSubprod == null) {
        break missingId;
      }

      id = R.id.imageSubprodSelected;
      ImageView imageSubprodSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageSubprodSelected == null) {
        break missingId;
      }

      // Cast placed between lookups: a non-LinearLayout root throws ClassCastException only after
      // both images were found.
      LinearLayout rootSubproduct = (LinearLayout) rootView;

      id = R.id.textSubprodName;
      TextView textSubprodName = ViewBindings.findChildViewById(rootView, id);
      if (textSubprodName == null) {
        break missingId;
      }

      id = R.id.textSubprodPrice;
      TextView textSubprodPrice = ViewBindings.findChildViewById(rootView, id);
      if (textSubprodPrice == null) {
        break missingId;
      }

      return new ItemWidgetProductSubprodMoBinding((LinearLayout) rootView, imageSubprod,
          imageSubprodSelected, rootSubproduct, textSubprodName, textSubprodPrice);
    }
    // Example: if textSubprodPrice alone is absent, the three earlier lookups pass and id is
    // R.id.textSubprodPrice here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
