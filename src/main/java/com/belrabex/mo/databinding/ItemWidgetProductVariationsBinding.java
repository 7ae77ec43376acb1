/*
 * Binds a product variation row with a LinearLayout root and two text views, a multiplier and a
 * price. bind finds both texts, then casts the root for rootLayoutProductSize, so the root is held
 * under two fields.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ItemWidgetProductVariationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemProductSizeMultiplier;

  @NonNull
  public final TextView itemProductSizePrice;

  /**
   * Same object as rootView; bind fills it from the root, not from a lookup by id.
   */
  @NonNull
  public final LinearLayout rootLayoutProductSize;

  private ItemWidgetProductVariationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemProductSizeMultiplier, @NonNull TextView itemProductSizePrice,
      @NonNull LinearLayout rootLayoutProductSize) {
    this.rootView = rootView;
    this.itemProductSizeMultiplier = itemProductSizeMultiplier;
    this.itemProductSizePrice = itemProductSizePrice;
    this.rootLayoutProductSize = rootLayoutProductSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetProductVariationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; getRoot() must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetProductVariationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; addView below attaches instead, so parent must
    // be non-null when it is true.
    View root = inflater.inflate(R.layout.item_widget_product_variations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetProductVariationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only two ids are checked, multiplier first, so with both absent the message names the
    // multiplier.
    missingId: {
      id = R.id.itemProductSizeMultiplier;
      TextView itemProductSizeMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (itemProductSizeMultiplier == null) {
        break missingId;
      }

      id = R.id.itemProductSizePrice;
      TextView itemProductSizePrice = ViewBindings.findChildViewById(rootView, id);
      if (itemProductSizePrice == null) {
        break missingId;
      }

      // Cast after both lookups; a root of another type throws ClassCastException here rather than
      // the missing-view exception.
      LinearLayout rootLayoutProductSize = (LinearLayout) rootView;

      return new ItemWidgetProductVariationsBinding((LinearLayout) rootView,
          itemProductSizeMultiplier, itemProductSizePrice, rootLayoutProductSize);
    }
    // id is the id of the lookup that returned null; getResourceName gives the full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
