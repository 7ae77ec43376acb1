/*
 * Binds the item_form_restaurant layout to eleven typed fields: a select button, a card, a
 * floating icon button, a schedule block with text and a "more" image, a RecyclerView for
 * facilities, and name, address and distance texts. inflate produces the view tree and passes its
 * root to bind. bind resolves ten of the fields by id in order. restaurantInfoBox is simply the
 * root cast to ConstraintLayout, so bind either returns the full holder or throws naming the first
 * missing child.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.welnonix.android.R;

public final class ItemFormRestaurantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRestaurantSelect;

  @NonNull
  public final CardView cardViewRestaurant;

  @NonNull
  public final FloatingActionButton floatingActionButtonRestaurantIcon;

  @NonNull
  public final ConstraintLayout layoutRestaurantSchedule;

  @NonNull
  public final RecyclerView recyclerViewRestaurantServiceFacilities;

  /**
   * Refers to the same ConstraintLayout as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout restaurantInfoBox;

  @NonNull
  public final TextView textViewRestaurantAddress;

  @NonNull
  public final TextView textViewRestaurantDistance;

  @NonNull
  public final TextView textViewRestaurantName;

  @NonNull
  public final TextView textViewRestaurantSchedule;

  /**
   * Typed as ImageView despite the textView prefix in its name, so it must be treated as an image
   * and not as text.
   */
  @NonNull
  public final ImageView textViewRestaurantScheduleMore;

  private ItemFormRestaurantBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRestaurantSelect, @NonNull CardView cardViewRestaurant,
      @NonNull FloatingActionButton floatingActionButtonRestaurantIcon,
      @NonNull ConstraintLayout layoutRestaurantSchedule,
      @NonNull RecyclerView recyclerViewRestaurantServiceFacilities,
      @NonNull ConstraintLayout restaurantInfoBox, @NonNull TextView textViewRestaurantAddress,
      @NonNull TextView textViewRestaurantDistance, @NonNull TextView textViewRestaurantName,
      @NonNull TextView textViewRestaurantSchedule, @NonNull ImageView textViewRestaurantScheduleMore) {
    this.rootView = rootView;
    this.buttonRestaurantSelect = buttonRestaurantSelect;
    this.cardViewRestaurant = cardViewRestaurant;
    this.floatingActionButtonRestaurantIcon = floatingActionButtonRestaurantIcon;
    this.layoutRestaurantSchedule = layoutRestaurantSchedule;
    this.recyclerViewRestaurantServiceFacilities = recyclerViewRestaurantServiceFacilities;
    this.restaurantInfoBox = restaurantInfoBox;
    this.textViewRestaurantAddress = textViewRestaurantAddress;
    this.textViewRestaurantDistance = textViewRestaurantDistance;
    this.textViewRestaurantName = textViewRestaurantName;
    this.textViewRestaurantSchedule = textViewRestaurantSchedule;
    this.textViewRestaurantScheduleMore = textViewRestaurantScheduleMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, so the caller places the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false and addView below does the attaching, so passing parent only
    // supplies layout params. attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_form_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormRestaurantBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup leaves the block, and the throw after it names the id stored last. If
    // the button and card exist but the view with id floatingActionButtonRestaurantIcon does not,
    // that id is reported and the seven later lookups are skipped.
    missingId: {
      id = R.id.buttonRestaurantSelect;
      Button buttonRestaurantSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestaurantSelect == null) {
        break missingId;
      }

      id = R.id.cardViewRestaurant;
      CardView cardViewRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRestaurant == null) {
        break missingId;
      }

      id = R.id.floatingActionButtonRestaurantIcon;
      // findChildViewById is generic, so its result is typed by this variable. A view with this id
      // that is not a FloatingActionButton would throw ClassCastException here.
      FloatingActionButton floatingActionButtonRestaurantIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonRestaurantIcon == null) {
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

      // This field is the root itself, not a child, so no id is recorded and it can never be the
      // reported missing view. A root that is not a ConstraintLayout throws ClassCastException at
      // this cast.
      ConstraintLayout restaurantInfoBox = (ConstraintLayout) rootView;

      id = R.id.textViewRestaurantAddress;
      TextView textViewRestaurantAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewRestaurantAddress == null) {
        break missingId;
      }

      id = R.id.textViewRestaurantDistance;
      TextView textViewRestaurantDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewRestaurantDistance == null) {
        break missingId;
      }

      id = R.id.textViewRestaurantName;
      TextView textViewRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (textViewRestaurantName == null) {
        break missingId;
      }

      id = R.id.textViewRestaurantSchedule;
      TextView textViewRestaurantSchedule = ViewBindings.findChildViewById(rootView, id);
      if (textViewRestaurantSchedule == null) {
        break missingId;
      }

      id = R.id.textViewRestaurantScheduleMore;
      ImageView textViewRestaurantScheduleMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewRestaurantScheduleMore == null) {
        break missingId;
      }

      // The root appears twice, as the binding's root and as restaurantInfoBox. The argument order
      // must match the constructor's parameter order.
      return new ItemFormRestaurantBinding((ConstraintLayout) rootView, buttonRestaurantSelect,
          cardViewRestaurant, floatingActionButtonRestaurantIcon, layoutRestaurantSchedule,
          recyclerViewRestaurantServiceFacilities, restaurantInfoBox, textViewRestaurantAddress,
          textViewRestaurantDistance, textViewRestaurantName, textViewRestaurantSchedule,
          textViewRestaurantScheduleMore);
    }
    // Runs only when a lookup above broke out, so id always names a view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
