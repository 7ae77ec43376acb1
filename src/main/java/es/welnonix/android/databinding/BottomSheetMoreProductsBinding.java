/*
 * Exposes the children of the bottom_sheet_more_products layout as typed final fields under a
 * LinearLayout root: a button, a RecyclerView, description and title texts, and a separator.
 * Callers obtain an instance through inflate, which builds the tree and optionally attaches it, or
 * through bind on an existing tree. bind performs five id lookups in sequence and constructs the
 * binding only after every one succeeds, so a returned instance never holds a null view.
 */
package es.welnonix.android.databinding;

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

import es.welnonix.android.R;

public final class BottomSheetMoreProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerMoreProductsGrid;

  @NonNull
  public final TextView textMoreProductsDescription;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewSeparator;

  private BottomSheetMoreProductsBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull RecyclerView recyclerMoreProductsGrid,
      @NonNull TextView textMoreProductsDescription, @NonNull TextView textTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerMoreProductsGrid = recyclerMoreProductsGrid;
    this.textMoreProductsDescription = textMoreProductsDescription;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMoreProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMoreProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false for attach lets the inflater give the root layout parameters
    // from the parent; adding it is left to the check below.
    View root = inflater.inflate(R.layout.bottom_sheet_more_products, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMoreProductsBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failing lookup. For example, if recyclerMoreProductsGrid is
    // absent, the button lookup has already passed and the message names
    // recyclerMoreProductsGrid's resource.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.recyclerMoreProductsGrid;
      RecyclerView recyclerMoreProductsGrid = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMoreProductsGrid == null) {
        break missingId;
      }

      id = R.id.textMoreProductsDescription;
      TextView textMoreProductsDescription = ViewBindings.findChildViewById(rootView, id);
      if (textMoreProductsDescription == null) {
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

      return new BottomSheetMoreProductsBinding((LinearLayout) rootView, button,
          recyclerMoreProductsGrid, textMoreProductsDescription, textTitle, viewSeparator);
    }
    // Only the first missing id is reported; later children are never searched once a break has
    // happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
