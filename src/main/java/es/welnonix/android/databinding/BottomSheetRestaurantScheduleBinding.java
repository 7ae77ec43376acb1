/*
 * Wraps the bottom_sheet_restaurant_schedule layout: a schedule list, a restaurant name text and a
 * separator inside a ConstraintLayout root. The inflate overloads produce the view tree, and bind
 * looks up the three children in order. It builds the binding only when all three are found, and
 * otherwise throws with the missing id's name.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class BottomSheetRestaurantScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerRestaurantSchedule;

  @NonNull
  public final TextView restaurantName;

  /**
   * Plain View type, so a view of any class with this id passes bind.
   */
  @NonNull
  public final View viewSeparator;

  private BottomSheetRestaurantScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerRestaurantSchedule, @NonNull TextView restaurantName,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.recyclerRestaurantSchedule = recyclerRestaurantSchedule;
    this.restaurantName = restaurantName;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRestaurantScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRestaurantScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is a separate addView, so bind always receives
    // the layout root.
    View root = inflater.inflate(R.layout.bottom_sheet_restaurant_schedule, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRestaurantScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.recyclerRestaurantSchedule;
      RecyclerView recyclerRestaurantSchedule = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRestaurantSchedule == null) {
        break missingId;
      }

      id = R.id.restaurantName;
      TextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root of another type then throws
      // ClassCastException.
      return new BottomSheetRestaurantScheduleBinding((ConstraintLayout) rootView,
          recyclerRestaurantSchedule, restaurantName, viewSeparator);
    }
    // For example, when recyclerRestaurantSchedule is missing, the other two are never searched
    // and the message ends in id/recyclerRestaurantSchedule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
