/*
 * Binds the fragment_mobile_order_select_closest_restaurants layout to eleven typed child-view
 * fields plus its ConstraintLayout root. Either inflate overload creates the tree and passes its
 * root to bind. bind looks up each child by id in the order the fields are declared and calls the
 * private constructor only once all eleven are found. A missing child stops the scan and raises
 * NullPointerException naming its resource, so the remaining ids are never checked.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentMobileOrderSelectClosestRestaurantsBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; the other fields are descendants found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonEnableGeo;

  @NonNull
  public final Button buttonViewRestaurants;

  @NonNull
  public final EditText editViewSearchRestaurant;

  @NonNull
  public final ImageView imageViewCloseX;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final RecyclerView recyclerViewRestaurantList;

  @NonNull
  public final TextView textViewCTA;

  @NonNull
  public final TextView textViewClosestBK;

  @NonNull
  public final TextView textViewClosestBKAlert;

  @NonNull
  public final TextView textViewSearchRestaurant;

  @NonNull
  public final TextView textViewTitle;

  private FragmentMobileOrderSelectClosestRestaurantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonEnableGeo, @NonNull Button buttonViewRestaurants,
      @NonNull EditText editViewSearchRestaurant, @NonNull ImageView imageViewCloseX,
      @NonNull ConstraintLayout layoutHeader, @NonNull RecyclerView recyclerViewRestaurantList,
      @NonNull TextView textViewCTA, @NonNull TextView textViewClosestBK,
      @NonNull TextView textViewClosestBKAlert, @NonNull TextView textViewSearchRestaurant,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonEnableGeo = buttonEnableGeo;
    this.buttonViewRestaurants = buttonViewRestaurants;
    this.editViewSearchRestaurant = editViewSearchRestaurant;
    this.imageViewCloseX = imageViewCloseX;
    this.layoutHeader = layoutHeader;
    this.recyclerViewRestaurantList = recyclerViewRestaurantList;
    this.textViewCTA = textViewCTA;
    this.textViewClosestBK = textViewClosestBK;
    this.textViewClosestBKAlert = textViewClosestBKAlert;
    this.textViewSearchRestaurant = textViewSearchRestaurant;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileOrderSelectClosestRestaurantsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against and the
    // view is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileOrderSelectClosestRestaurantsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root and not parent; parent, when
    // given, still supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_mobile_order_select_closest_restaurants, parent, false);
    // The root is attached by hand, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileOrderSelectClosestRestaurantsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if both buttons and the search field are found but imageViewCloseX is absent,
    // control leaves the block with id equal to R.id.imageViewCloseX, and the views already found
    // are dropped.
    missingId: {
      id = R.id.buttonEnableGeo;
      Button buttonEnableGeo = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnableGeo == null) {
        break missingId;
      }

      id = R.id.buttonViewRestaurants;
      Button buttonViewRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewRestaurants == null) {
        break missingId;
      }

      id = R.id.editViewSearchRestaurant;
      EditText editViewSearchRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (editViewSearchRestaurant == null) {
        break missingId;
      }

      id = R.id.imageViewCloseX;
      ImageView imageViewCloseX = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseX == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.recyclerViewRestaurantList;
      RecyclerView recyclerViewRestaurantList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRestaurantList == null) {
        break missingId;
      }

      // Each later lookup runs only if every earlier one succeeded, so the text views are checked
      // only once the header and the list have been found.
      id = R.id.textViewCTA;
      TextView textViewCTA = ViewBindings.findChildViewById(rootView, id);
      if (textViewCTA == null) {
        break missingId;
      }

      id = R.id.textViewClosestBK;
      TextView textViewClosestBK = ViewBindings.findChildViewById(rootView, id);
      if (textViewClosestBK == null) {
        break missingId;
      }

      id = R.id.textViewClosestBKAlert;
      TextView textViewClosestBKAlert = ViewBindings.findChildViewById(rootView, id);
      if (textViewClosestBKAlert == null) {
        break missingId;
      }

      id = R.id.textViewSearchRestaurant;
      TextView textViewSearchRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearchRestaurant == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout and throws ClassCastException if it is
      // not.
      return new FragmentMobileOrderSelectClosestRestaurantsBinding((ConstraintLayout) rootView,
          buttonEnableGeo, buttonViewRestaurants, editViewSearchRestaurant, imageViewCloseX,
          layoutHeader, recyclerViewRestaurantList, textViewCTA, textViewClosestBK,
          textViewClosestBKAlert, textViewSearchRestaurant, textViewTitle);
    }
    // getResourceName turns the failing int id into its package:type/entry name, which goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
