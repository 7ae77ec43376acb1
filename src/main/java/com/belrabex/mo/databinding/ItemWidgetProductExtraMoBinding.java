/*
 * Wraps a LinearLayout row holding a single WidgetMOIngredient view, reached through wIngredient;
 * both inflate overloads end in bind, which has one lookup, so its exception can only ever name
 * R.id.wIngredient.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;
import com.belrabex.mo.ux.productdetails.widget.ingredient.WidgetMOIngredient;

public final class ItemWidgetProductExtraMoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WidgetMOIngredient wIngredient;

  private ItemWidgetProductExtraMoBinding(@NonNull LinearLayout rootView,
      @NonNull WidgetMOIngredient wIngredient) {
    this.rootView = rootView;
    this.wIngredient = wIngredient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetProductExtraMoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetProductExtraMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_widget_product_extra_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetProductExtraMoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.wIngredient;
      // The view under this id must be a WidgetMOIngredient; another view type there throws
      // ClassCastException on this assignment instead of the missing-view exception.
      WidgetMOIngredient wIngredient = ViewBindings.findChildViewById(rootView, id);
      if (wIngredient == null) {
        break missingId;
      }

      // The root cast has no check, so a root other than a LinearLayout throws ClassCastException.
      return new ItemWidgetProductExtraMoBinding((LinearLayout) rootView, wIngredient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
