/*
 * Gives typed access to the fragment_form_birthday_select_restaurant layout. Its ConstraintLayout
 * root holds a search field, a floating action button, two RecyclerViews, an ImageView, a Google
 * Maps MapView and a title TextView. inflate builds the tree and delegates to bind, which looks up
 * the seven children by id in order and throws on the first one that is absent. Only then does
 * bind cast the root and build the binding.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.welnonix.android.R;

public final class FragmentFormBirthdaySelectRestaurantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editSearchRestaurant;

  @NonNull
  public final FloatingActionButton fabMyLocation;

  @NonNull
  public final RecyclerView filtersRecyclerView;

  @NonNull
  public final ImageView imageBackForm;

  /**
   * The binding only holds this MapView. The Maps SDK expects its owner to forward lifecycle calls
   * such as onCreate and onResume to it, and nothing here does so.
   */
  @NonNull
  public final MapView mapForms;

  @NonNull
  public final RecyclerView recyclerRestaurantsBirthday;

  @NonNull
  public final TextView textTitle;

  private FragmentFormBirthdaySelectRestaurantBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editSearchRestaurant, @NonNull FloatingActionButton fabMyLocation,
      @NonNull RecyclerView filtersRecyclerView, @NonNull ImageView imageBackForm,
      @NonNull MapView mapForms, @NonNull RecyclerView recyclerRestaurantsBirthday,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.editSearchRestaurant = editSearchRestaurant;
    this.fabMyLocation = fabMyLocation;
    this.filtersRecyclerView = filtersRecyclerView;
    this.imageBackForm = imageBackForm;
    this.mapForms = mapForms;
    this.recyclerRestaurantsBirthday = recyclerRestaurantsBirthday;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormBirthdaySelectRestaurantBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormBirthdaySelectRestaurantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToRoot stays false so the returned view is the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_form_birthday_select_restaurant, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormBirthdaySelectRestaurantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.editSearchRestaurant;
      EditText editSearchRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (editSearchRestaurant == null) {
        break missingId;
      }

      id = R.id.fabMyLocation;
      // Typed lookup: a view with this id that is not a FloatingActionButton fails with
      // ClassCastException at this assignment, not with the missing-view error.
      FloatingActionButton fabMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabMyLocation == null) {
        break missingId;
      }

      id = R.id.filtersRecyclerView;
      RecyclerView filtersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecyclerView == null) {
        break missingId;
      }

      id = R.id.imageBackForm;
      ImageView imageBackForm = ViewBindings.findChildViewById(rootView, id);
      if (imageBackForm == null) {
        break missingId;
      }

      id = R.id.mapForms;
      MapView mapForms = ViewBindings.findChildViewById(rootView, id);
      if (mapForms == null) {
        break missingId;
      }

      // filtersRecyclerView and recyclerRestaurantsBirthday share a type and are told apart only
      // by id, so swapping their ids in the layout would still bind without error.
      id = R.id.recyclerRestaurantsBirthday;
      RecyclerView recyclerRestaurantsBirthday = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRestaurantsBirthday == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Cast last: a root that is not a ConstraintLayout throws ClassCastException even after all
      // seven children were found.
      return new FragmentFormBirthdaySelectRestaurantBinding((ConstraintLayout) rootView,
          editSearchRestaurant, fabMyLocation, filtersRecyclerView, imageBackForm, mapForms,
          recyclerRestaurantsBirthday, textTitle);
    }
    // If mapForms and textTitle were both absent, id would hold R.id.mapForms, the earlier check,
    // and the message would name that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
