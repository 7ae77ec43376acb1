/*
 * Binds the item_infowindow_restaurant layout to typed final fields. Its CardView root holds
 * TextViews for address, distance and title, a select Button, a logo ImageView, a Spinner and a
 * nested CardView. Both inflate overloads end in bind, which can also take a view inflated
 * elsewhere. bind looks up the seven children one at a time in a fixed order. It builds the holder
 * only when all seven are present; otherwise it throws with the resource name of the first missing
 * one.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemInfowindowRestaurantBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final Button btnSelect;

  /**
   * A CardView found by id among the root's children, held separately from the root CardView
   * itself.
   */
  @NonNull
  public final CardView cardView2;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView title;

  private ItemInfowindowRestaurantBinding(@NonNull CardView rootView, @NonNull TextView address,
      @NonNull Button btnSelect, @NonNull CardView cardView2, @NonNull TextView distance,
      @NonNull ImageView logo, @NonNull Spinner spinner, @NonNull TextView title) {
    this.rootView = rootView;
    this.address = address;
    this.btnSelect = btnSelect;
    this.cardView2 = cardView2;
    this.distance = distance;
    this.logo = logo;
    this.spinner = spinner;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfowindowRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfowindowRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. addView below attaches the view and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_infowindow_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfowindowRestaurantBinding bind(@NonNull View rootView) {
    // id ends up holding the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.btn_select;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Checks run in this order. For example, if logo and spinner are both missing, id is left at
      // R.id.logo and only that name is reported.
      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast throws ClassCastException if
      // the root is not a CardView.
      return new ItemInfowindowRestaurantBinding((CardView) rootView, address, btnSelect, cardView2,
          distance, logo, spinner, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
