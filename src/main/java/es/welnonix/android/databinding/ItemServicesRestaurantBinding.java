/*
 * Binds item_services_restaurant: a ConstraintLayout root holding a RecyclerView, a CardView, a
 * FloatingActionButton, two ImageViews and four TextViews. Either inflate overload builds the tree
 * and hands its root to bind, which resolves nine children by id in alphabetical order and stops
 * at the first one missing. restaurantInfoBox takes no lookup; it is the root itself, so it and
 * getRoot() return one object. An instance therefore exists only with all ten public fields
 * non-null.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.welnonix.android.R;

public final class ItemServicesRestaurantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerRestaurantServiceFacilities;

  @NonNull
  public final TextView restaurantAddress;

  @NonNull
  public final CardView restaurantCardview;

  @NonNull
  public final TextView restaurantDistance;

  @NonNull
  public final FloatingActionButton restaurantFabIcon;

  @NonNull
  public final ImageView restaurantGo;

  /**
   * Holds the root ConstraintLayout, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout restaurantInfoBox;

  @NonNull
  public final TextView restaurantName;

  @NonNull
  public final TextView restaurantSchedule;

  @NonNull
  public final ImageView restaurantScheduleMore;

  /**
   * Private; the only caller is bind, once every lookup has returned non-null.
   */
  private ItemServicesRestaurantBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerRestaurantServiceFacilities,
      @NonNull TextView restaurantAddress, @NonNull CardView restaurantCardview,
      @NonNull TextView restaurantDistance, @NonNull FloatingActionButton restaurantFabIcon,
      @NonNull ImageView restaurantGo, @NonNull ConstraintLayout restaurantInfoBox,
      @NonNull TextView restaurantName, @NonNull TextView restaurantSchedule,
      @NonNull ImageView restaurantScheduleMore) {
    this.rootView = rootView;
    this.recyclerRestaurantServiceFacilities = recyclerRestaurantServiceFacilities;
    this.restaurantAddress = restaurantAddress;
    this.restaurantCardview = restaurantCardview;
    this.restaurantDistance = restaurantDistance;
    this.restaurantFabIcon = restaurantFabIcon;
    this.restaurantGo = restaurantGo;
    this.restaurantInfoBox = restaurantInfoBox;
    this.restaurantName = restaurantName;
    this.restaurantSchedule = restaurantSchedule;
    this.restaurantScheduleMore = restaurantScheduleMore;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing ViewBinding's View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicesRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no layout params until the view is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicesRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root, not parent, which is what bind
    // must receive. Attaching is left to addView, and attachToParent true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.item_services_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicesRestaurantBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerRestaurantServiceFacilities;
      // findChildViewById searches only below rootView and returns null when the id is absent. A
      // match of another class fails with ClassCastException on this assignment.
      RecyclerView recyclerRestaurantServiceFacilities = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRestaurantServiceFacilities == null) {
        break missingId;
      }

      id = R.id.restaurantAddress;
      TextView restaurantAddress = ViewBindings.findChildViewById(rootView, id);
      if (restaurantAddress == null) {
        break missingId;
      }

      id = R.id.restaurantCardview;
      CardView restaurantCardview = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardview == null) {
        break missingId;
      }

      id = R.id.restaurantDistance;
      TextView restaurantDistance = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDistance == null) {
        break missingId;
      }

      id = R.id.restaurantFabIcon;
      // Example: if the first four lookups succeed but no FAB is found, id is
      // R.id.restaurantFabIcon when the block is left, and restaurantGo and the rest are never
      // searched.
      FloatingActionButton restaurantFabIcon = ViewBindings.findChildViewById(rootView, id);
      if (restaurantFabIcon == null) {
        break missingId;
      }

      id = R.id.restaurantGo;
      ImageView restaurantGo = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGo == null) {
        break missingId;
      }

      // The root fills this field, since the lookup helper never matches the starting view. This
      // step cannot break, so id keeps R.id.restaurantGo until the next lookup reassigns it.
      ConstraintLayout restaurantInfoBox = (ConstraintLayout) rootView;

      id = R.id.restaurantName;
      TextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      id = R.id.restaurantSchedule;
      TextView restaurantSchedule = ViewBindings.findChildViewById(rootView, id);
      if (restaurantSchedule == null) {
        break missingId;
      }

      id = R.id.restaurantScheduleMore;
      ImageView restaurantScheduleMore = ViewBindings.findChildViewById(rootView, id);
      if (restaurantScheduleMore == null) {
        break missingId;
      }

      // Casting rootView again yields the same object as restaurantInfoBox; a root of another type
      // would already have thrown at the earlier cast.
      return new ItemServicesRestaurantBinding((ConstraintLayout) rootView,
          recyclerRestaurantServiceFacilities, restaurantAddress, restaurantCardview,
          restaurantDistance, restaurantFabIcon, restaurantGo, restaurantInfoBox, restaurantName,
          restaurantSchedule, restaurantScheduleMore);
    }
    // Reached only by a break, with id holding the missing view's id. The message gives the full
    // resource name, e.g. "es.welnonix.android:id/restaurantGo".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind see it only at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
