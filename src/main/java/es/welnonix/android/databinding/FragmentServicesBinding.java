/*
 * Binds the fragment_services layout to typed fields: an inner ConstraintLayout, a search image
 * inside a card, a RecyclerView, a map and an included layout with its own nested binding. inflate
 * builds the tree and passes its root to bind. bind resolves each required child by id in a fixed
 * order, wraps the included view, and builds the holder only when every lookup succeeds. Otherwise
 * it throws with the first missing id. Callers read the fields and attach getRoot where needed.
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

import es.welnonix.android.R;

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final RecyclerView recyclerServiceForms;

  @NonNull
  public final ItemServicesRestaurantBinding restaurantInfoView;

  @NonNull
  public final CardView searchCardview;

  @NonNull
  public final MapView servicesMapView;

  private FragmentServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageSearch,
      @NonNull RecyclerView recyclerServiceForms,
      @NonNull ItemServicesRestaurantBinding restaurantInfoView,
      @NonNull CardView searchCardview, @NonNull MapView servicesMapView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageSearch = imageSearch;
    this.recyclerServiceForms = recyclerServiceForms;
    this.restaurantInfoView = restaurantInfoView;
    this.searchCardview = searchCardview;
    this.servicesMapView = servicesMapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the root free to be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, which bind needs in order to
    // cast it and search its children. parent only influences layout parameters here.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    // Attaches only on request; a null parent with attachToParent true makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check sets id first, so a jump out of the block carries the id of the first missing
    // view into the error code below.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageSearch;
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.recyclerServiceForms;
      RecyclerView recyclerServiceForms = ViewBindings.findChildViewById(rootView, id);
      if (recyclerServiceForms == null) {
        break missingId;
      }

      id = R.id.restaurantInfoView;
      // The include is found as a plain View under its id in this layout and then wrapped, so the
      // stored field is the nested binding.
      View restaurantInfoView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfoView == null) {
        break missingId;
      }
      // The wrapping happens before the remaining lookups; if search_cardview or servicesMapView
      // is then missing, bind still throws, and the nested binding is discarded.
      ItemServicesRestaurantBinding bindingRestaurantInfoView = ItemServicesRestaurantBinding.bind(restaurantInfoView);

      id = R.id.search_cardview;
      CardView searchCardview = ViewBindings.findChildViewById(rootView, id);
      if (searchCardview == null) {
        break missingId;
      }

      id = R.id.servicesMapView;
      MapView servicesMapView = ViewBindings.findChildViewById(rootView, id);
      if (servicesMapView == null) {
        break missingId;
      }

      // Reached only with all six children present; the cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new FragmentServicesBinding((ConstraintLayout) rootView, constraintLayout, imageSearch,
          recyclerServiceForms, bindingRestaurantInfoView, searchCardview, servicesMapView);
    }
    // For example, a layout that lacks only servicesMapView passes five checks, and the message is
    // built here from that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
