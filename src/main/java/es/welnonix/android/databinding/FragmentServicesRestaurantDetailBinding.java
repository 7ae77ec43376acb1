/*
 * Binds the fragment_services_restaurant_detail layout to ten typed child views: two buttons, two
 * images, two RecyclerViews and four text views, plus the root. The inflate overloads build the
 * tree and pass its root to bind. bind searches for each required child by id, in declaration
 * order, and builds the holder only when every one is found; otherwise it throws
 * NullPointerException naming the first absent view. The holder's fields are final, so a new bind
 * is needed for any new view tree.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentServicesRestaurantDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDirections;

  @NonNull
  public final Button buttonOrder;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageScheduleMore;

  @NonNull
  public final RecyclerView recyclerRestaurant;

  @NonNull
  public final RecyclerView recyclerServices;

  @NonNull
  public final TextView restaurantAddress;

  @NonNull
  public final TextView restaurantDistance;

  @NonNull
  public final TextView restaurantName;

  @NonNull
  public final TextView textSchedule;

  private FragmentServicesRestaurantDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDirections, @NonNull Button buttonOrder, @NonNull ImageView imageClose,
      @NonNull ImageView imageScheduleMore, @NonNull RecyclerView recyclerRestaurant,
      @NonNull RecyclerView recyclerServices, @NonNull TextView restaurantAddress,
      @NonNull TextView restaurantDistance, @NonNull TextView restaurantName,
      @NonNull TextView textSchedule) {
    this.rootView = rootView;
    this.buttonDirections = buttonDirections;
    this.buttonOrder = buttonOrder;
    this.imageClose = imageClose;
    this.imageScheduleMore = imageScheduleMore;
    this.recyclerRestaurant = recyclerRestaurant;
    this.recyclerServices = recyclerServices;
    this.restaurantAddress = restaurantAddress;
    this.restaurantDistance = restaurantDistance;
    this.restaurantName = restaurantName;
    this.textSchedule = textSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesRestaurantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesRestaurantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root for bind; when
    // parent is given it still supplies matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_services_restaurant_detail, parent, false);
    // addView is called only when asked, and needs a non-null parent at that point.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesRestaurantDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten lookups, each preceded by setting id, so a break always leaves id on the first child
    // that could not be found. For example, if imageClose and textSchedule were both absent, the
    // third check would break first and the error would name only imageClose.
    missingId: {
      id = R.id.buttonDirections;
      // The search runs through the children of rootView, so a view with this id that is the root
      // itself would not be found here.
      Button buttonDirections = ViewBindings.findChildViewById(rootView, id);
      if (buttonDirections == null) {
        break missingId;
      }

      id = R.id.buttonOrder;
      Button buttonOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrder == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageScheduleMore;
      ImageView imageScheduleMore = ViewBindings.findChildViewById(rootView, id);
      if (imageScheduleMore == null) {
        break missingId;
      }

      id = R.id.recyclerRestaurant;
      RecyclerView recyclerRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRestaurant == null) {
        break missingId;
      }

      id = R.id.recyclerServices;
      RecyclerView recyclerServices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerServices == null) {
        break missingId;
      }

      id = R.id.restaurantAddress;
      TextView restaurantAddress = ViewBindings.findChildViewById(rootView, id);
      if (restaurantAddress == null) {
        break missingId;
      }

      id = R.id.restaurantDistance;
      TextView restaurantDistance = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDistance == null) {
        break missingId;
      }

      id = R.id.restaurantName;
      TextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      id = R.id.textSchedule;
      TextView textSchedule = ViewBindings.findChildViewById(rootView, id);
      if (textSchedule == null) {
        break missingId;
      }

      // Only called once all ten references are non-null; the cast makes a root of any class other
      // than ConstraintLayout fail with ClassCastException.
      return new FragmentServicesRestaurantDetailBinding((ConstraintLayout) rootView,
          buttonDirections, buttonOrder, imageClose, imageScheduleMore, recyclerRestaurant,
          recyclerServices, restaurantAddress, restaurantDistance, restaurantName, textSchedule);
    }
    // Turns the id of the missing view into its resource name, so the message identifies the view
    // in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
