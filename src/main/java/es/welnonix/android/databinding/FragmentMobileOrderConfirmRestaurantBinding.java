/*
 * Binds the fragment_mobile_order_confirm_restaurant layout: a ConstraintLayout root holding two
 * buttons, a close image, a header layout, a Google Maps MapView and four text views. inflate
 * builds the layout and passes its root to bind. bind finds the nine children in a fixed order and
 * hands them to the private constructor. If a child is missing, bind throws with the name of the
 * first missing id instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import es.welnonix.android.R;

public final class FragmentMobileOrderConfirmRestaurantBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to ConstraintLayout, which it must be for binding to
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonConfirmRestaurant;

  @NonNull
  public final Button buttonReturnToList;

  @NonNull
  public final ImageView imageViewCloseX;

  /**
   * A child ConstraintLayout found by id, so it is a different view from the root.
   */
  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * The binding only holds this reference. Per the Maps SDK, whoever owns the view must forward
   * lifecycle calls to it, beginning with onCreate, before the map renders.
   */
  @NonNull
  public final MapView mapViewConfirmRestaurant;

  @NonNull
  public final TextView textViewAddressContent;

  @NonNull
  public final TextView textViewAddressHeader;

  @NonNull
  public final TextView textViewCTA;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Called only from bind after every lookup succeeded. It stores the references unchecked.
   */
  private FragmentMobileOrderConfirmRestaurantBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonConfirmRestaurant, @NonNull Button buttonReturnToList,
      @NonNull ImageView imageViewCloseX, @NonNull ConstraintLayout layoutHeader,
      @NonNull MapView mapViewConfirmRestaurant, @NonNull TextView textViewAddressContent,
      @NonNull TextView textViewAddressHeader, @NonNull TextView textViewCTA,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonConfirmRestaurant = buttonConfirmRestaurant;
    this.buttonReturnToList = buttonReturnToList;
    this.imageViewCloseX = imageViewCloseX;
    this.layoutHeader = layoutHeader;
    this.mapViewConfirmRestaurant = mapViewConfirmRestaurant;
    this.textViewAddressContent = textViewAddressContent;
    this.textViewAddressHeader = textViewAddressHeader;
    this.textViewCTA = textViewCTA;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's XML layout params are not applied,
   * and the caller must add the view to a hierarchy itself.
   */
  @NonNull
  public static FragmentMobileOrderConfirmRestaurantBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileOrderConfirmRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the view passed to bind is this layout's root
    // rather than the parent. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_mobile_order_confirm_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileOrderConfirmRestaurantBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Lookups follow this order, and the first missing view stops the search. If both
    // buttonReturnToList and textViewTitle were absent, only buttonReturnToList would be named.
    missingId: {
      id = R.id.buttonConfirmRestaurant;
      Button buttonConfirmRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmRestaurant == null) {
        break missingId;
      }

      id = R.id.buttonReturnToList;
      Button buttonReturnToList = ViewBindings.findChildViewById(rootView, id);
      if (buttonReturnToList == null) {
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

      id = R.id.mapViewConfirmRestaurant;
      // The MapView is found like any other view; the lookup neither creates nor starts the map.
      MapView mapViewConfirmRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (mapViewConfirmRestaurant == null) {
        break missingId;
      }

      id = R.id.textViewAddressContent;
      TextView textViewAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressContent == null) {
        break missingId;
      }

      id = R.id.textViewAddressHeader;
      TextView textViewAddressHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressHeader == null) {
        break missingId;
      }

      id = R.id.textViewCTA;
      TextView textViewCTA = ViewBindings.findChildViewById(rootView, id);
      if (textViewCTA == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Every one of the nine lookups succeeded to reach here, so the binding is complete. The
      // root is cast only now, after the children are confirmed.
      return new FragmentMobileOrderConfirmRestaurantBinding((ConstraintLayout) rootView,
          buttonConfirmRestaurant, buttonReturnToList, imageViewCloseX, layoutHeader,
          mapViewConfirmRestaurant, textViewAddressContent, textViewAddressHeader, textViewCTA,
          textViewTitle);
    }
    // Turns the failing id into its package:type/entry name for the exception text. This call
    // throws Resources.NotFoundException if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
