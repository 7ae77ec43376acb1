/*
 * Holds typed references to the views of the fragment_orders_place_selection_tab layout: a root
 * ConstraintLayout, three LinearLayoutCompat header containers, a close ImageView, two nested
 * ConstraintLayouts, a title TextView and five OrderSelectLocationToggleButton instances. Callers
 * either inflate the layout through one of the inflate overloads or pass an already inflated view
 * to bind. Both routes end in bind, which looks up every child by its resource id and passes them
 * all to the private constructor. Any absent child makes bind throw instead of returning a partly
 * filled object, so every public field is non-null once an instance exists.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;
import es.welnonix.android.presentation.orders.onboarding.select.OrderSelectLocationToggleButton;

public final class FragmentOrdersPlaceSelectionTabBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as ConstraintLayout rather than plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat containerAutokingHeader;

  @NonNull
  public final LinearLayoutCompat containerHomeDeliveryHeader;

  @NonNull
  public final LinearLayoutCompat containerInRestaurantHeader;

  @NonNull
  public final ImageView imageViewCloseX;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutToggleButtons;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final OrderSelectLocationToggleButton toggleAutoking;

  @NonNull
  public final OrderSelectLocationToggleButton toggleEatIn;

  @NonNull
  public final OrderSelectLocationToggleButton toggleHomeDelivery;

  @NonNull
  public final OrderSelectLocationToggleButton toggleTableService;

  @NonNull
  public final OrderSelectLocationToggleButton toggleTakeAway;

  private FragmentOrdersPlaceSelectionTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat containerAutokingHeader,
      @NonNull LinearLayoutCompat containerHomeDeliveryHeader,
      @NonNull LinearLayoutCompat containerInRestaurantHeader, @NonNull ImageView imageViewCloseX,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutToggleButtons,
      @NonNull TextView textViewTitle, @NonNull OrderSelectLocationToggleButton toggleAutoking,
      @NonNull OrderSelectLocationToggleButton toggleEatIn,
      @NonNull OrderSelectLocationToggleButton toggleHomeDelivery,
      @NonNull OrderSelectLocationToggleButton toggleTableService,
      @NonNull OrderSelectLocationToggleButton toggleTakeAway) {
    this.rootView = rootView;
    this.containerAutokingHeader = containerAutokingHeader;
    this.containerHomeDeliveryHeader = containerHomeDeliveryHeader;
    this.containerInRestaurantHeader = containerInRestaurantHeader;
    this.imageViewCloseX = imageViewCloseX;
    this.layoutHeader = layoutHeader;
    this.layoutToggleButtons = layoutToggleButtons;
    this.textViewTitle = textViewTitle;
    this.toggleAutoking = toggleAutoking;
    this.toggleEatIn = toggleEatIn;
    this.toggleHomeDelivery = toggleHomeDelivery;
    this.toggleTableService = toggleTableService;
    this.toggleTakeAway = toggleTakeAway;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersPlaceSelectionTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersPlaceSelectionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, because with true LayoutInflater
    // would return the parent rather than the new root, and bind needs the new root. The parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_orders_place_selection_tab, parent, false);
    // Attaching is done by hand afterwards; with attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersPlaceSelectionTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labeled block
    // leaves id naming the first view not found, and the views after it are never looked up.
    missingId: {
      id = R.id.containerAutokingHeader;
      // findChildViewById searches below rootView and returns null when no view with that id
      // exists, which sends control to the error path.
      LinearLayoutCompat containerAutokingHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerAutokingHeader == null) {
        break missingId;
      }

      id = R.id.containerHomeDeliveryHeader;
      LinearLayoutCompat containerHomeDeliveryHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHomeDeliveryHeader == null) {
        break missingId;
      }

      id = R.id.containerInRestaurantHeader;
      LinearLayoutCompat containerInRestaurantHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerInRestaurantHeader == null) {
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

      id = R.id.layoutToggleButtons;
      ConstraintLayout layoutToggleButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutToggleButtons == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toggleAutoking;
      OrderSelectLocationToggleButton toggleAutoking = ViewBindings.findChildViewById(rootView, id);
      if (toggleAutoking == null) {
        break missingId;
      }

      id = R.id.toggleEatIn;
      OrderSelectLocationToggleButton toggleEatIn = ViewBindings.findChildViewById(rootView, id);
      if (toggleEatIn == null) {
        break missingId;
      }

      id = R.id.toggleHomeDelivery;
      OrderSelectLocationToggleButton toggleHomeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (toggleHomeDelivery == null) {
        break missingId;
      }

      id = R.id.toggleTableService;
      OrderSelectLocationToggleButton toggleTableService = ViewBindings.findChildViewById(rootView, id);
      if (toggleTableService == null) {
        break missingId;
      }

      id = R.id.toggleTakeAway;
      OrderSelectLocationToggleButton toggleTakeAway = ViewBindings.findChildViewById(rootView, id);
      if (toggleTakeAway == null) {
        break missingId;
      }

      // Reaching here means all twelve lookups succeeded; the cast throws ClassCastException if
      // the root passed in is not a ConstraintLayout.
      return new FragmentOrdersPlaceSelectionTabBinding((ConstraintLayout) rootView,
          containerAutokingHeader, containerHomeDeliveryHeader, containerInRestaurantHeader,
          imageViewCloseX, layoutHeader, layoutToggleButtons, textViewTitle, toggleAutoking,
          toggleEatIn, toggleHomeDelivery, toggleTableService, toggleTakeAway);
    }
    // Example: if the first six lookups succeed but textViewTitle is absent, id still holds
    // R.id.textViewTitle and the message ends with a name of the form package:id/textViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
