/*
 * Gives typed access to the sub-product section, a LinearLayout holding a title text and a list.
 * The inflate overloads build it detached, optionally add it to a parent, and pass it to bind,
 * which checks both children in order and throws naming the first missing id.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class LayoutWidgetProductSubprodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerSubproducts;

  @NonNull
  public final TextView textSubprodTitle;

  private LayoutWidgetProductSubprodBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerSubproducts, @NonNull TextView textSubprodTitle) {
    this.rootView = rootView;
    this.recyclerSubproducts = recyclerSubproducts;
    this.textSubprodTitle = textSubprodTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetProductSubprodBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetProductSubprodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the layout's own LinearLayout; if attachToParent is true,
    // parent must be non-null for the addView next.
    View root = inflater.inflate(R.layout.layout_widget_product_subprod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetProductSubprodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The list is checked first, so when both views are missing the message names
    // recyclerSubproducts, not textSubprodTitle.
    missingId: {
      id = R.id.recyclerSubproducts;
      RecyclerView recyclerSubproducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSubproducts == null) {
        break missingId;
      }

      id = R.id.textSubprodTitle;
      TextView textSubprodTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubprodTitle == null) {
        break missingId;
      }

      // The root cast happens only after both lookups pass; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new LayoutWidgetProductSubprodBinding((LinearLayout) rootView, recyclerSubproducts,
          textSubprodTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
