/*
 * Binds a single row of layout
 * fragment_repeat_order_mismatched_products_bottom_sheet_list_dialog_item: a ConstraintLayout root
 * holding the text view textViewMismatchProductName and a separator view. inflate produces the row
 * and hands it to bind, which requires both children and reports the first one missing by its
 * resource name.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentRepeatOrderMismatchedProductsBottomSheetListDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewMismatchProductName;

  @NonNull
  public final View viewSeparator;

  private FragmentRepeatOrderMismatchedProductsBottomSheetListDialogItemBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView textViewMismatchProductName,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.textViewMismatchProductName = textViewMismatchProductName;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeatOrderMismatchedProductsBottomSheetListDialogItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeatOrderMismatchedProductsBottomSheetListDialogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false builds layout params for that parent without adding the
    // row; with attachToParent true, the row is added just after, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_repeat_order_mismatched_products_bottom_sheet_list_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeatOrderMismatchedProductsBottomSheetListDialogItemBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      // There are only two lookups. If textViewMismatchProductName is missing, viewSeparator is
      // never searched, and the error names textViewMismatchProductName.
      id = R.id.textViewMismatchProductName;
      TextView textViewMismatchProductName = ViewBindings.findChildViewById(rootView, id);
      if (textViewMismatchProductName == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Both children were found. The root cast still throws ClassCastException if the row's top
      // view is not a ConstraintLayout.
      return new FragmentRepeatOrderMismatchedProductsBottomSheetListDialogItemBinding((ConstraintLayout) rootView,
          textViewMismatchProductName, viewSeparator);
    }
    // id holds whichever of the two lookups failed, and it is converted to its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
