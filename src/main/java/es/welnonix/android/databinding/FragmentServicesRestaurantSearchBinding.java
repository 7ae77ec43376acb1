/*
 * Wraps the restaurant search layout: a text input inside a TextInputLayout and a results
 * RecyclerView under a ConstraintLayout root. Inflating and binding share one path, since both
 * inflate overloads finish in bind. Bind requires all three children and throws on the first
 * absent one.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.welnonix.android.R;

public final class FragmentServicesRestaurantSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editSearchRestaurants;

  @NonNull
  public final RecyclerView searchRestaurantRecyclerView;

  @NonNull
  public final TextInputLayout tilSaving;

  private FragmentServicesRestaurantSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editSearchRestaurants,
      @NonNull RecyclerView searchRestaurantRecyclerView, @NonNull TextInputLayout tilSaving) {
    this.rootView = rootView;
    this.editSearchRestaurants = editSearchRestaurants;
    this.searchRestaurantRecyclerView = searchRestaurantRecyclerView;
    this.tilSaving = tilSaving;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesRestaurantSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesRestaurantSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand afterwards, so that bind gets the layout root rather
    // than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_services_restaurant_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesRestaurantSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order: the edit text, then the list, then the layout. If the edit
    // text is present but til_saving is absent, id still holds R.id.til_saving when the block is
    // left, and that is the id reported below.
    missingId: {
      id = R.id.editSearchRestaurants;
      TextInputEditText editSearchRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (editSearchRestaurants == null) {
        break missingId;
      }

      id = R.id.search_restaurant_recyclerView;
      RecyclerView searchRestaurantRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantRecyclerView == null) {
        break missingId;
      }

      id = R.id.til_saving;
      TextInputLayout tilSaving = ViewBindings.findChildViewById(rootView, id);
      if (tilSaving == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentServicesRestaurantSearchBinding((ConstraintLayout) rootView,
          editSearchRestaurants, searchRestaurantRecyclerView, tilSaving);
    }
    // This is reached only through a break, so id is always the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
