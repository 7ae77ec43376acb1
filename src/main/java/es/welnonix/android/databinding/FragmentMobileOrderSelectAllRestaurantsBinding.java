/*
 * Binds the views of the fragment_mobile_order_select_all_restaurants layout to typed final
 * fields, so callers reach them without repeated id lookups. Either inflate overload builds the
 * view tree and hands its root to bind, which finds the eight child views by id and passes them,
 * with the root, to the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. The binding only holds references and keeps no other state, so it stays valid for as
 * long as the views it was built from.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.welnonix.android.R;

public final class FragmentMobileOrderSelectAllRestaurantsBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed through getRoot; bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonShareLocation;

  @NonNull
  public final EditText editViewSearchRestaurant;

  @NonNull
  public final ImageView imageViewBackArrow;

  @NonNull
  public final ConstraintLayout layoutNoRestaurants;

  @NonNull
  public final TabLayout tabLayoutRestaurants;

  @NonNull
  public final TextView textViewNoRestaurantFoundMessage;

  @NonNull
  public final TextView textViewSearchRestaurant;

  @NonNull
  public final ViewPager2 viewPagerRestaurants;

  /**
   * Only bind calls this constructor, and it does so only after every lookup has returned a
   * non-null view, so no argument can be null.
   */
  private FragmentMobileOrderSelectAllRestaurantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonShareLocation, @NonNull EditText editViewSearchRestaurant,
      @NonNull ImageView imageViewBackArrow, @NonNull ConstraintLayout layoutNoRestaurants,
      @NonNull TabLayout tabLayoutRestaurants, @NonNull TextView textViewNoRestaurantFoundMessage,
      @NonNull TextView textViewSearchRestaurant, @NonNull ViewPager2 viewPagerRestaurants) {
    this.rootView = rootView;
    this.buttonShareLocation = buttonShareLocation;
    this.editViewSearchRestaurant = editViewSearchRestaurant;
    this.imageViewBackArrow = imageViewBackArrow;
    this.layoutNoRestaurants = layoutNoRestaurants;
    this.tabLayoutRestaurants = tabLayoutRestaurants;
    this.textViewNoRestaurantFoundMessage = textViewNoRestaurantFoundMessage;
    this.textViewSearchRestaurant = textViewSearchRestaurant;
    this.viewPagerRestaurants = viewPagerRestaurants;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to resolve against and the
   * view is left unattached, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentMobileOrderSelectAllRestaurantsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileOrderSelectAllRestaurantsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than
    // parent, which is the view bind needs; a non-null parent still supplies layout params for
    // that root.
    View root = inflater.inflate(R.layout.fragment_mobile_order_select_all_restaurants, parent, false);
    // The view is attached by hand after inflation, so a true attachToParent needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileOrderSelectAllRestaurantsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup jumps past the constructor call and leaves id set to the resource that was
    // not found. Lookups run in this order, so if both the search field and the view pager are
    // absent, the message names editViewSearchRestaurant.
    missingId: {
      id = R.id.buttonShareLocation;
      Button buttonShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareLocation == null) {
        break missingId;
      }

      id = R.id.editViewSearchRestaurant;
      EditText editViewSearchRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (editViewSearchRestaurant == null) {
        break missingId;
      }

      id = R.id.imageViewBackArrow;
      ImageView imageViewBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackArrow == null) {
        break missingId;
      }

      id = R.id.layoutNoRestaurants;
      ConstraintLayout layoutNoRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoRestaurants == null) {
        break missingId;
      }

      id = R.id.tabLayoutRestaurants;
      TabLayout tabLayoutRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutRestaurants == null) {
        break missingId;
      }

      id = R.id.textViewNoRestaurantFoundMessage;
      TextView textViewNoRestaurantFoundMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoRestaurantFoundMessage == null) {
        break missingId;
      }

      id = R.id.textViewSearchRestaurant;
      TextView textViewSearchRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearchRestaurant == null) {
        break missingId;
      }

      id = R.id.viewPagerRestaurants;
      ViewPager2 viewPagerRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerRestaurants == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, since getRoot
      // promises that type.
      return new FragmentMobileOrderSelectAllRestaurantsBinding((ConstraintLayout) rootView,
          buttonShareLocation, editViewSearchRestaurant, imageViewBackArrow, layoutNoRestaurants,
          tabLayoutRestaurants, textViewNoRestaurantFoundMessage, textViewSearchRestaurant,
          viewPagerRestaurants);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
