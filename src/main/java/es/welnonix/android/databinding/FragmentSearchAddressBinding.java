/*
 * Binds the fragment_search_address layout, which holds an address form, a map, a location button
 * and a loading animation, to thirteen typed fields. The inflate overloads create the view tree
 * and pass its root to bind. bind finds every required child by id, one after another, and
 * constructs the holder only if all of them exist; otherwise it throws with the name of the first
 * one missing. Callers then use the fields directly, and getRoot gives them the top
 * ConstraintLayout.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.welnonix.android.R;

public final class FragmentSearchAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final Button btAutofillLocation;

  @NonNull
  public final Button btnSearchAction;

  @NonNull
  public final FloatingActionButton fabMyLocation;

  @NonNull
  public final ImageView imageBackSearch;

  @NonNull
  public final EditText inputBuildingDetails;

  @NonNull
  public final EditText inputCity;

  @NonNull
  public final EditText inputPostcode;

  @NonNull
  public final EditText inputStreet;

  @NonNull
  public final EditText inputStreetNumber;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TableLayout table;

  @NonNull
  public final TextView textTitle;

  private FragmentSearchAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLoading, @NonNull Button btAutofillLocation,
      @NonNull Button btnSearchAction, @NonNull FloatingActionButton fabMyLocation,
      @NonNull ImageView imageBackSearch, @NonNull EditText inputBuildingDetails,
      @NonNull EditText inputCity, @NonNull EditText inputPostcode, @NonNull EditText inputStreet,
      @NonNull EditText inputStreetNumber, @NonNull MapView mapView, @NonNull TableLayout table,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.btAutofillLocation = btAutofillLocation;
    this.btnSearchAction = btnSearchAction;
    this.fabMyLocation = fabMyLocation;
    this.imageBackSearch = imageBackSearch;
    this.inputBuildingDetails = inputBuildingDetails;
    this.inputCity = inputCity;
    this.inputPostcode = inputPostcode;
    this.inputStreet = inputStreet;
    this.inputStreetNumber = inputStreetNumber;
    this.mapView = mapView;
    this.table = table;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the new root is detached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so it returns the layout's own root, which is the view
    // bind expects; giving it parent still lets it pick matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_search_address, parent, false);
    // Attaching is done here only on request; attachToParent true with a null parent ends in
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Thirteen lookups run in the order shown, and id is set before each one. A break therefore
    // leaves id on the first view that could not be found. For example, if only table were absent,
    // the first eleven searches would succeed, the twelfth would break, and the error below would
    // name table.
    missingId: {
      id = R.id.animationLoading;
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.btAutofillLocation;
      Button btAutofillLocation = ViewBindings.findChildViewById(rootView, id);
      if (btAutofillLocation == null) {
        break missingId;
      }

      id = R.id.btnSearchAction;
      Button btnSearchAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchAction == null) {
        break missingId;
      }

      id = R.id.fabMyLocation;
      // The declared type decides what the found view is treated as; a view with this id that is
      // not a FloatingActionButton would fail at this assignment with ClassCastException.
      FloatingActionButton fabMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabMyLocation == null) {
        break missingId;
      }

      id = R.id.imageBackSearch;
      ImageView imageBackSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageBackSearch == null) {
        break missingId;
      }

      id = R.id.inputBuildingDetails;
      EditText inputBuildingDetails = ViewBindings.findChildViewById(rootView, id);
      if (inputBuildingDetails == null) {
        break missingId;
      }

      id = R.id.inputCity;
      EditText inputCity = ViewBindings.findChildViewById(rootView, id);
      if (inputCity == null) {
        break missingId;
      }

      id = R.id.inputPostcode;
      EditText inputPostcode = ViewBindings.findChildViewById(rootView, id);
      if (inputPostcode == null) {
        break missingId;
      }

      id = R.id.inputStreet;
      EditText inputStreet = ViewBindings.findChildViewById(rootView, id);
      if (inputStreet == null) {
        break missingId;
      }

      id = R.id.inputStreetNumber;
      EditText inputStreetNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputStreetNumber == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.table;
      TableLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Only reached once all thirteen references are non-null, which is what allows every field
      // to be marked NonNull.
      return new FragmentSearchAddressBinding((ConstraintLayout) rootView, animationLoading,
          btAutofillLocation, btnSearchAction, fabMyLocation, imageBackSearch, inputBuildingDetails,
          inputCity, inputPostcode, inputStreet, inputStreetNumber, mapView, table, textTitle);
    }
    // Converts the stored id into its resource name so the message says which view is missing
    // rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
