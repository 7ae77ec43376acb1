/*
 * Binds the item_info_ingredient_mo layout, a ConstraintLayout root holding an ingredient name
 * text and a thumbnail image. Callers use inflate to build the views, or bind to wrap a tree that
 * already exists. bind checks ingredientName, then ingredientThumbnail, and constructs the binding
 * only when both are found. Otherwise it throws a NullPointerException carrying the absent view's
 * resource name.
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

public final class ItemInfoIngredientMoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ingredientName;

  @NonNull
  public final ImageView ingredientThumbnail;

  private ItemInfoIngredientMoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ingredientName, @NonNull ImageView ingredientThumbnail) {
    this.rootView = rootView;
    this.ingredientName = ingredientName;
    this.ingredientThumbnail = ingredientThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoIngredientMoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoIngredientMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root, which bind needs, not parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_info_ingredient_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoIngredientMoBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ingredientName;
      TextView ingredientName = ViewBindings.findChildViewById(rootView, id);
      if (ingredientName == null) {
        break missingId;
      }

      id = R.id.ingredientThumbnail;
      ImageView ingredientThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ingredientThumbnail == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // have succeeded.
      return new ItemInfoIngredientMoBinding((ConstraintLayout) rootView, ingredientName,
          ingredientThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
