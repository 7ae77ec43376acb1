/*
 * Wraps a layout inflated from item_services_restaurant_detail, whose root is a ConstraintLayout
 * holding one required ImageView. Callers either inflate the layout through one of the two inflate
 * overloads or hand an already inflated view to bind. Both paths end in bind, which looks up the
 * image child and then either builds the binding or throws.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

/**
 * View binding ({@link androidx.viewbinding.ViewBinding}) para item_services_restaurant_detail.xml.
 * Resumen: Binding del layout item_services_restaurant_detail.xml
 */
public final class ItemServicesRestaurantDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageRestaurant;

  private ItemServicesRestaurantDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageRestaurant) {
    this.rootView = rootView;
    this.imageRestaurant = imageRestaurant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicesRestaurantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicesRestaurantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false even when attaching, so it returns the inflated root
    // itself rather than the parent. The parent, if given, still supplies the layout parameters. A
    // true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_services_restaurant_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicesRestaurantDetailBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.imageRestaurant;
      ImageView imageRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (imageRestaurant == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is handed a view that is not a
      // ConstraintLayout.
      return new ItemServicesRestaurantDetailBinding((ConstraintLayout) rootView, imageRestaurant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
