/*
 * Exposes the views of the item_services_restaurant_search layout as typed fields: the btLocation
 * image, three text labels, the city LinearLayout and the view3 child, so callers need no lookups
 * of their own. Both inflate overloads inflate the layout and pass the result to bind. bind looks
 * up each child in turn and either builds the binding or throws, naming the first missing id.
 * containerSearch is not a child but the root ConstraintLayout itself, so it and getRoot return
 * the same object.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

/**
 * View binding ({@link androidx.viewbinding.ViewBinding}) para item_services_restaurant_search.xml.
 * Resumen: Binding del layout item_services_restaurant_search.xml
 */
public final class ItemServicesRestaurantSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btLocation;

  @NonNull
  public final ConstraintLayout containerSearch;

  @NonNull
  public final LinearLayout linearLayoutCity;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textName;

  @NonNull
  public final View view3;

  private ItemServicesRestaurantSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btLocation, @NonNull ConstraintLayout containerSearch,
      @NonNull LinearLayout linearLayoutCity, @NonNull TextView textDistance,
      @NonNull TextView textLocation, @NonNull TextView textName, @NonNull View view3) {
    this.rootView = rootView;
    this.btLocation = btLocation;
    this.containerSearch = containerSearch;
    this.linearLayoutCity = linearLayoutCity;
    this.textDistance = textDistance;
    this.textLocation = textLocation;
    this.textName = textName;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicesRestaurantSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicesRestaurantSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always receives the
    // layout's own root. Attaching then happens by hand, which makes a null parent with
    // attachToParent true fail at addView.
    View root = inflater.inflate(R.layout.item_services_restaurant_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicesRestaurantSearchBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      // Lookups run in field order, and the id variable is updated before each one, so when a
      // break happens it still holds the id that failed. For example, with btLocation and
      // linearLayoutCity present but textDistance absent, the message names textDistance and the
      // remaining ids are never checked.
      id = R.id.btLocation;
      ImageView btLocation = ViewBindings.findChildViewById(rootView, id);
      if (btLocation == null) {
        break missingId;
      }

      // No lookup is made here because containerSearch is the root. The cast throws
      // ClassCastException if the root is another view type.
      ConstraintLayout containerSearch = (ConstraintLayout) rootView;

      id = R.id.linearLayoutCity;
      LinearLayout linearLayoutCity = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCity == null) {
        break missingId;
      }

      id = R.id.textDistance;
      TextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.textLocation;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      return new ItemServicesRestaurantSearchBinding((ConstraintLayout) rootView, btLocation,
          containerSearch, linearLayoutCity, textDistance, textLocation, textName, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
