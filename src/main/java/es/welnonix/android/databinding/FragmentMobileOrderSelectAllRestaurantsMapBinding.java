/*
 * Binds the fragment_mobile_order_select_all_restaurants_map layout's floating action button,
 * MapView and RecyclerView to typed fields. Either inflate overload builds the view tree and
 * forwards its root to bind. bind looks up the three children in a fixed order, throws on the
 * first one that is absent, and otherwise wraps them with the root.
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

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.welnonix.android.R;

public final class FragmentMobileOrderSelectAllRestaurantsMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabMyLocation;

  /**
   * The binding only stores this reference and forwards no lifecycle calls to it, so whoever owns
   * the binding has to drive the MapView's lifecycle.
   */
  @NonNull
  public final MapView mapViewSelectRestaurant;

  @NonNull
  public final RecyclerView recyclerViewTakeAway;

  private FragmentMobileOrderSelectAllRestaurantsMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabMyLocation, @NonNull MapView mapViewSelectRestaurant,
      @NonNull RecyclerView recyclerViewTakeAway) {
    this.rootView = rootView;
    this.fabMyLocation = fabMyLocation;
    this.mapViewSelectRestaurant = mapViewSelectRestaurant;
    this.recyclerViewTakeAway = recyclerViewTakeAway;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileOrderSelectAllRestaurantsMapBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileOrderSelectAllRestaurantsMapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind, and parent only supplies
    // its layout params; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mobile_order_select_all_restaurants_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileOrderSelectAllRestaurantsMapBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The resource id is fab_my_location, not the field's camel-case name, so if this view is
      // missing the message names fab_my_location.
      id = R.id.fab_my_location;
      FloatingActionButton fabMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabMyLocation == null) {
        break missingId;
      }

      id = R.id.mapViewSelectRestaurant;
      MapView mapViewSelectRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (mapViewSelectRestaurant == null) {
        break missingId;
      }

      // Reached only after both earlier lookups succeed; a missing RecyclerView is reported only
      // when the button and map view are present.
      id = R.id.recyclerViewTakeAway;
      RecyclerView recyclerViewTakeAway = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTakeAway == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentMobileOrderSelectAllRestaurantsMapBinding((ConstraintLayout) rootView,
          fabMyLocation, mapViewSelectRestaurant, recyclerViewTakeAway);
    }
    // id still holds the lookup that failed, and getResourceName gives its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
