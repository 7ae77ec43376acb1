/*
 * Gives typed access to the views of the fragment_restaurants_filter_bottom layout: two buttons, a
 * RecyclerView, two text views and a plain separator View. inflate creates the tree and forwards
 * its root to bind. bind resolves each child by id in a fixed order and fails on the first one
 * that is absent. The resulting holder is immutable, and its public fields stay valid for as long
 * as the inflated tree is in use.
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

public final class FragmentRestaurantsFilterBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonApplyFilters;

  @NonNull
  public final Button buttonCancelFilter;

  @NonNull
  public final RecyclerView filtersRecyclerView;

  @NonNull
  public final TextView restaurantName;

  @NonNull
  public final TextView textFilterDescription;

  @NonNull
  public final View viewSeparator;

  private FragmentRestaurantsFilterBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonApplyFilters, @NonNull Button buttonCancelFilter,
      @NonNull RecyclerView filtersRecyclerView, @NonNull TextView restaurantName,
      @NonNull TextView textFilterDescription, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonApplyFilters = buttonApplyFilters;
    this.buttonCancelFilter = buttonCancelFilter;
    this.filtersRecyclerView = filtersRecyclerView;
    this.restaurantName = restaurantName;
    this.textFilterDescription = textFilterDescription;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantsFilterBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the caller decides later where the
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantsFilterBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose, so the returned view is the layout's root rather than
    // parent; parent is used only to shape layout parameters.
    View root = inflater.inflate(R.layout.fragment_restaurants_filter_bottom, parent, false);
    if (attachToParent) {
      // parent is required whenever attachToParent is true; a null parent makes addView throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantsFilterBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight to the error code below, skipping the
    // constructor. Because id is reassigned before every search, it always names the view that
    // caused the jump.
    missingId: {
      id = R.id.buttonApplyFilters;
      Button buttonApplyFilters = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplyFilters == null) {
        break missingId;
      }

      id = R.id.buttonCancelFilter;
      Button buttonCancelFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelFilter == null) {
        break missingId;
      }

      // The resource id is filters_recycler_view, while the field is filtersRecyclerView; a rename
      // in the layout has to be matched here.
      id = R.id.filters_recycler_view;
      RecyclerView filtersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecyclerView == null) {
        break missingId;
      }

      id = R.id.restaurantName;
      TextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      id = R.id.textFilterDescription;
      TextView textFilterDescription = ViewBindings.findChildViewById(rootView, id);
      if (textFilterDescription == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Runs only after every lookup has returned a view, so no field is ever null; the cast fails
      // with ClassCastException if the root is not a ConstraintLayout.
      return new FragmentRestaurantsFilterBottomBinding((ConstraintLayout) rootView,
          buttonApplyFilters, buttonCancelFilter, filtersRecyclerView, restaurantName,
          textFilterDescription, viewSeparator);
    }
    // Builds the message from the last id assigned. For example, a layout that lacks only
    // viewSeparator passes five checks and is reported here as that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
