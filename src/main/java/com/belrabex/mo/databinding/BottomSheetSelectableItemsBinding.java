/*
 * Binds the selectable-items bottom sheet layout to an object holding its LinearLayout root and
 * five children: a confirm Button, a RecyclerView, subtitle and title TextViews and a separator
 * View. inflate creates the tree and calls bind. bind either returns an instance with all five
 * found or throws a NullPointerException naming the first missing one.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class BottomSheetSelectableItemsBinding implements ViewBinding {
  /**
   * Root given to bind; bind casts it to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final RecyclerView recyclerDipProducts;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewSeparator;

  private BottomSheetSelectableItemsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonConfirm, @NonNull RecyclerView recyclerDipProducts,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.recyclerDipProducts = recyclerDipProducts;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectableItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectableItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is added only by the explicit
    // addView below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_selectable_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectableItemsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run confirm button, recycler, subtitle, title, separator; id is updated before each,
    // so the error reports the first missing one.
    missingId: {
      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.recyclerDipProducts;
      RecyclerView recyclerDipProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDipProducts == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Only reached when all five lookups returned non-null views.
      return new BottomSheetSelectableItemsBinding((LinearLayout) rootView, buttonConfirm,
          recyclerDipProducts, textSubtitle, textTitle, viewSeparator);
    }
    // Turns the numeric ID left in id into its resource name; for example, a missing title yields
    // a message ending in the textTitle entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
