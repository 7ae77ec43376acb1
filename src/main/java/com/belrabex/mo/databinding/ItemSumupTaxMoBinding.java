/*
 * Binds a two-text row, name and price, under a ConstraintLayout root; bind finds both texts and
 * builds the binding only if each is present.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ItemSumupTaxMoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewAddOnName;

  @NonNull
  public final TextView textViewAddOnPrice;

  private ItemSumupTaxMoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewAddOnName, @NonNull TextView textViewAddOnPrice) {
    this.rootView = rootView;
    this.textViewAddOnName = textViewAddOnName;
    this.textViewAddOnPrice = textViewAddOnPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSumupTaxMoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, not attached; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSumupTaxMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding by hand below means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_sumup_tax_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSumupTaxMoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The field textViewAddOnName is filled from R.id.text_view_add_on_name, an id spelled
      // differently from the field, while the price uses R.id.textViewAddOnPrice.
      id = R.id.text_view_add_on_name;
      TextView textViewAddOnName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddOnName == null) {
        break missingId;
      }

      id = R.id.textViewAddOnPrice;
      TextView textViewAddOnPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddOnPrice == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ItemSumupTaxMoBinding((ConstraintLayout) rootView, textViewAddOnName,
          textViewAddOnPrice);
    }
    // If the name view is absent, id is still R.id.text_view_add_on_name and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
