/*
 * Holds typed references to the views of the restaurant map layout, all beneath a ConstraintLayout
 * root. Both inflate overloads end in bind, and bind is the only route to the private constructor.
 * Bind looks up each required child by id and stops at the first one absent, so every instance it
 * returns has all its fields set.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.welnonix.android.R;

public final class FragmentServicesRestaurantMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabMyLocation;

  @NonNull
  public final RecyclerView filtersRecyclerView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RecyclerView restaurantRecyclerView;

  @NonNull
  public final CardView searchCardview;

  @NonNull
  public final MapView searchRestaurantMapView;

  private FragmentServicesRestaurantMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabMyLocation, @NonNull RecyclerView filtersRecyclerView,
      @NonNull ImageView imageView3, @NonNull RecyclerView restaurantRecyclerView,
      @NonNull CardView searchCardview, @NonNull MapView searchRestaurantMapView) {
    this.rootView = rootView;
    this.fabMyLocation = fabMyLocation;
    this.filtersRecyclerView = filtersRecyclerView;
    this.imageView3 = imageView3;
    this.restaurantRecyclerView = restaurantRecyclerView;
    this.searchCardview = searchCardview;
    this.searchRestaurantMapView = searchRestaurantMapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesRestaurantMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesRestaurantMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, because LayoutInflater
    // would otherwise return the parent rather than the layout root that bind needs. The parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_services_restaurant_map, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesRestaurantMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if fab_myLocation is found but filtersRecyclerView is not, the error
    // names filtersRecyclerView and the later views are never checked.
    missingId: {
      id = R.id.fab_myLocation;
      FloatingActionButton fabMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabMyLocation == null) {
        break missingId;
      }

      id = R.id.filtersRecyclerView;
      RecyclerView filtersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecyclerView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.restaurant_recyclerView;
      RecyclerView restaurantRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_cardview;
      CardView searchCardview = ViewBindings.findChildViewById(rootView, id);
      if (searchCardview == null) {
        break missingId;
      }

      id = R.id.searchRestaurantMapView;
      MapView searchRestaurantMapView = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantMapView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentServicesRestaurantMapBinding((ConstraintLayout) rootView, fabMyLocation,
          filtersRecyclerView, imageView3, restaurantRecyclerView, searchCardview,
          searchRestaurantMapView);
    }
    // getResourceName returns the full package:type/entry name of the failing id, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
