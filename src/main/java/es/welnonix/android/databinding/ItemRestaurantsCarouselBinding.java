/*
 * Binds the item_restaurants_carousel layout, whose ConstraintLayout root holds two Lottie
 * animations, an order button, a card, schedule widgets, a RecyclerView and five TextViews. A
 * caller gets an instance either from an inflate overload, which builds the tree from the layout
 * resource, or from bind on an existing root. bind resolves each view by id in a fixed order and
 * stops at the first one it cannot find, so an instance exists only when all thirteen public
 * fields are non-null. restaurantInfoBox is not looked up but taken to be the root itself, so it
 * and getRoot() return the same object.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import es.welnonix.android.R;

public final class ItemRestaurantsCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationRestaurantNext;

  @NonNull
  public final LottieAnimationView animationRestaurantPrevious;

  @NonNull
  public final Button buttonStartOrder;

  @NonNull
  public final CardView cardViewRestaurant;

  @NonNull
  public final ImageView imageViewRestaurantScheduleMore;

  @NonNull
  public final ConstraintLayout layoutRestaurantSchedule;

  @NonNull
  public final RecyclerView recyclerViewRestaurantServiceFacilities;

  /**
   * Set by bind to the root view itself, so it is the same object as rootView and what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout restaurantInfoBox;

  @NonNull
  public final TextView textViewNoAutoking;

  @NonNull
  public final TextView textViewRestaurantAddress;

  @NonNull
  public final TextView textViewRestaurantCity;

  @NonNull
  public final TextView textViewRestaurantDistance;

  @NonNull
  public final TextView textViewRestaurantSchedule;

  /**
   * Private: the only caller is bind, which passes each argument only after its lookup returned
   * non-null.
   */
  private ItemRestaurantsCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationRestaurantNext,
      @NonNull LottieAnimationView animationRestaurantPrevious, @NonNull Button buttonStartOrder,
      @NonNull CardView cardViewRestaurant, @NonNull ImageView imageViewRestaurantScheduleMore,
      @NonNull ConstraintLayout layoutRestaurantSchedule,
      @NonNull RecyclerView recyclerViewRestaurantServiceFacilities,
      @NonNull ConstraintLayout restaurantInfoBox, @NonNull TextView textViewNoAutoking,
      @NonNull TextView textViewRestaurantAddress, @NonNull TextView textViewRestaurantCity,
      @NonNull TextView textViewRestaurantDistance, @NonNull TextView textViewRestaurantSchedule) {
    this.rootView = rootView;
    this.animationRestaurantNext = animationRestaurantNext;
    this.animationRestaurantPrevious = animationRestaurantPrevious;
    this.buttonStartOrder = buttonStartOrder;
    this.cardViewRestaurant = cardViewRestaurant;
    this.imageViewRestaurantScheduleMore = imageViewRestaurantScheduleMore;
    this.layoutRestaurantSchedule = layoutRestaurantSchedule;
    this.recyclerViewRestaurantServiceFacilities = recyclerViewRestaurantServiceFacilities;
    this.restaurantInfoBox = restaurantInfoBox;
    this.textViewNoAutoking = textViewNoAutoking;
    this.textViewRestaurantAddress = textViewRestaurantAddress;
    this.textViewRestaurantCity = textViewRestaurantCity;
    this.textViewRestaurantDistance = textViewRestaurantDistance;
    this.textViewRestaurantSchedule = textViewRestaurantSchedule;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRestaurantsCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params from the root's layout_
    // attributes, and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRestaurantsCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the inflated root rather than parent,
    // which is the view bind must receive. Attaching, if asked for, happens through addView, and a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_restaurants_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRestaurantsCarouselBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical field order, which decides which id is reported when several
      // views are missing.
      id = R.id.animationRestaurantNext;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no child has the id. The result is typed by this assignment, so a view of another
      // class fails with ClassCastException.
      LottieAnimationView animationRestaurantNext = ViewBindings.findChildViewById(rootView, id);
      if (animationRestaurantNext == null) {
        break missingId;
      }

      id = R.id.animationRestaurantPrevious;
      LottieAnimationView animationRestaurantPrevious = ViewBindings.findChildViewById(rootView, id);
      if (animationRestaurantPrevious == null) {
        break missingId;
      }

      id = R.id.buttonStartOrder;
      Button buttonStartOrder = ViewBindings.findChildViewById(rootView, id);
      // Example: if both animations are found but the button is not, the break here leaves id
      // equal to R.id.buttonStartOrder, and the later lookups never run.
      if (buttonStartOrder == null) {
        break missingId;
      }

      id = R.id.cardViewRestaurant;
      CardView cardViewRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRestaurant == null) {
        break missingId;
      }

      id = R.id.imageViewRestaurantScheduleMore;
      ImageView imageViewRestaurantScheduleMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRestaurantScheduleMore == null) {
        break missingId;
      }

      id = R.id.layoutRestaurantSchedule;
      ConstraintLayout layoutRestaurantSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestaurantSchedule == null) {
        break missingId;
      }

      id = R.id.recyclerViewRestaurantServiceFacilities;
      RecyclerView recyclerViewRestaurantServiceFacilities = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRestaurantServiceFacilities == null) {
        break missingId;
      }

      // The root itself fills this field, since findChildViewById only searches children and would
      // not match it. This step cannot break, so id still holds
      // R.id.recyclerViewRestaurantServiceFacilities until the next lookup.
      ConstraintLayout restaurantInfoBox = (ConstraintLayout) rootView;

      id = R.id.textViewNoAutoking;
      TextView textViewNoAutoking = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoAutoking == null) {
        break missingId;
      }

      id = R.id.textViewRestaurantAddress;
      TextView textViewRestaurantAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewRestaurantAddress == null) {
        break missingId;
      }

      id = R.id.textViewRestaurantCity;
      TextView textViewRestaurantCity = ViewBindings.findChildViewById(rootView, id);
      if (textViewRestaurantCity == null) {
        break missingId;
      }

      id = R.id.textViewRestaurantDistance;
      TextView textViewRestaurantDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewRestaurantDistance == null) {
        break missingId;
      }

      id = R.id.textViewRestaurantSchedule;
      TextView textViewRestaurantSchedule = ViewBindings.findChildViewById(rootView, id);
      if (textViewRestaurantSchedule == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts apply to the same
      // object, so they succeed or fail together.
      return new ItemRestaurantsCarouselBinding((ConstraintLayout) rootView,
          animationRestaurantNext, animationRestaurantPrevious, buttonStartOrder, cardViewRestaurant,
          imageViewRestaurantScheduleMore, layoutRestaurantSchedule,
          recyclerViewRestaurantServiceFacilities, restaurantInfoBox, textViewNoAutoking,
          textViewRestaurantAddress, textViewRestaurantCity, textViewRestaurantDistance,
          textViewRestaurantSchedule);
    }
    // Reached only through a break, with id holding the missing view's id. The message gets the
    // full resource name, e.g. "es.welnonix.android:id/buttonStartOrder".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to handle
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
