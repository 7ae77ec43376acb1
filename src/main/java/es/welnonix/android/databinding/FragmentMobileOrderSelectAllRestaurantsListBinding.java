/*
 * Binds the fragment_mobile_order_select_all_restaurants_list layout, whose only required child is
 * a RecyclerView, to a typed field. Either inflate overload inflates the layout and passes its
 * root to bind, which looks up that child and builds the binding, or throws if it is absent.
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

import es.welnonix.android.R;

public final class FragmentMobileOrderSelectAllRestaurantsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewRestaurantList;

  private FragmentMobileOrderSelectAllRestaurantsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewRestaurantList) {
    this.rootView = rootView;
    this.recyclerViewRestaurantList = recyclerViewRestaurantList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileOrderSelectAllRestaurantsListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileOrderSelectAllRestaurantsListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not parent; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_mobile_order_select_all_restaurants_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileOrderSelectAllRestaurantsListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Only one lookup can fail here, so id always holds R.id.recyclerViewRestaurantList when the
    // break is taken.
    missingId: {
      id = R.id.recyclerViewRestaurantList;
      RecyclerView recyclerViewRestaurantList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRestaurantList == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentMobileOrderSelectAllRestaurantsListBinding((ConstraintLayout) rootView,
          recyclerViewRestaurantList);
    }
    // Reached only when the RecyclerView is not found under rootView; the message carries that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
