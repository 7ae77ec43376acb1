/*
 * Gives typed access to the five required children of layout
 * fragment_repeat_order_mismatched_products_bottom, among them a RecyclerView and two text views.
 * Callers either inflate the layout, which delegates to bind, or call bind on a root they already
 * have. bind checks each child in turn and throws on the first one absent, so a returned object
 * never holds a null field.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentRepeatOrderMismatchedProductsBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDismiss;

  /**
   * Only the reference is stored. No adapter is set here, so the caller must supply one before any
   * rows can appear.
   */
  @NonNull
  public final RecyclerView recyclerMismatchedProducts;

  @NonNull
  public final TextView textViewMismatchDescription;

  @NonNull
  public final TextView textViewMismatchTitle;

  @NonNull
  public final View viewSeparator;

  private FragmentRepeatOrderMismatchedProductsBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDismiss, @NonNull RecyclerView recyclerMismatchedProducts,
      @NonNull TextView textViewMismatchDescription, @NonNull TextView textViewMismatchTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonDismiss = buttonDismiss;
    this.recyclerMismatchedProducts = recyclerMismatchedProducts;
    this.textViewMismatchDescription = textViewMismatchDescription;
    this.textViewMismatchTitle = textViewMismatchTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeatOrderMismatchedProductsBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the caller is left to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeatOrderMismatchedProductsBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The wrapped call keeps attach false. parent only supplies layout params, and the attaching,
    // if requested, happens on the next lines, which need a non-null parent.
    View root = inflater.inflate(R.layout.fragment_repeat_order_mismatched_products_bottom, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeatOrderMismatchedProductsBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this order. With buttonDismiss missing, id is still R.id.buttonDismiss
      // when the block is left, and the recycler and both text views are never searched.
      id = R.id.buttonDismiss;
      Button buttonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.recyclerMismatchedProducts;
      RecyclerView recyclerMismatchedProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMismatchedProducts == null) {
        break missingId;
      }

      id = R.id.textViewMismatchDescription;
      TextView textViewMismatchDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewMismatchDescription == null) {
        break missingId;
      }

      id = R.id.textViewMismatchTitle;
      TextView textViewMismatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMismatchTitle == null) {
        break missingId;
      }

      // Uses the same R.id.viewSeparator constant as other layouts; the search stays within this
      // rootView, so there is no clash.
      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout, and throws
      // ClassCastException otherwise.
      return new FragmentRepeatOrderMismatchedProductsBottomBinding((ConstraintLayout) rootView,
          buttonDismiss, recyclerMismatchedProducts, textViewMismatchDescription,
          textViewMismatchTitle, viewSeparator);
    }
    // Names the first missing child, for example
    // es.welnonix.android:id/recyclerMismatchedProducts, in the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
