/*
 * Binds the item_menu_size layout, a LinearLayout row holding a name text and a price text, to
 * typed fields. Construction goes from inflate to bind, or straight to bind for a row already
 * inflated. bind returns only when both texts are found and otherwise throws with the missing id's
 * name. rootSauceItem and getRoot() return the same LinearLayout.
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

public final class ItemMenuSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootSauceItem;

  @NonNull
  public final TextView textMenuName;

  @NonNull
  public final TextView textMenuPrice;

  private ItemMenuSizeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootSauceItem, @NonNull TextView textMenuName,
      @NonNull TextView textMenuPrice) {
    this.rootView = rootView;
    this.rootSauceItem = rootSauceItem;
    this.textMenuName = textMenuName;
    this.textMenuPrice = textMenuPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is attached by hand below, not by the inflater, so attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before either text is checked. The root is cast rather than looked up
      // because the lookup helper only searches beneath the root.
      LinearLayout rootSauceItem = (LinearLayout) rootView;

      id = R.id.textMenuName;
      TextView textMenuName = ViewBindings.findChildViewById(rootView, id);
      if (textMenuName == null) {
        break missingId;
      }

      id = R.id.textMenuPrice;
      TextView textMenuPrice = ViewBindings.findChildViewById(rootView, id);
      if (textMenuPrice == null) {
        break missingId;
      }

      return new ItemMenuSizeBinding((LinearLayout) rootView, rootSauceItem, textMenuName,
          textMenuPrice);
    }
    // Reached only through break. id then holds textMenuName or textMenuPrice, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
