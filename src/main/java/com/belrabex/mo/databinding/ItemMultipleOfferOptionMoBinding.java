/*
 * Binds the item_multiple_offer_option_mo layout, a LinearLayout row with a selection image and a
 * name text, to typed fields. inflate builds the row and hands its root to bind. bind returns only
 * when both children are found and otherwise throws naming the first missing id. rootSauceItem and
 * getRoot() are the same LinearLayout.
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

public final class ItemMultipleOfferOptionMoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cbSelected;

  @NonNull
  public final LinearLayout rootSauceItem;

  @NonNull
  public final TextView tvName;

  private ItemMultipleOfferOptionMoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cbSelected, @NonNull LinearLayout rootSauceItem,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.rootSauceItem = rootSauceItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipleOfferOptionMoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultipleOfferOptionMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new row is attached by hand below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_multiple_offer_option_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipleOfferOptionMoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cbSelected;
      ImageView cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      // The root is cast between the two lookups, so a root of the wrong type is detected only
      // after cbSelected was found. It is cast instead of looked up because the lookup helper
      // searches beneath the root.
      LinearLayout rootSauceItem = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemMultipleOfferOptionMoBinding((LinearLayout) rootView, cbSelected,
          rootSauceItem, tvName);
    }
    // Reached only through break, with id set to cbSelected or tvName, whichever was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
