/*
 * Binds the fragment_address_location layout, a LinearLayout holding a back image and a Google
 * Maps MapView. inflate builds the view tree, and bind finds both children by id. If either is
 * missing, bind fails with a NullPointerException that names the first one it could not find.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import es.welnonix.android.R;

public final class FragmentAddressLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btBack;

  /**
   * The binding only holds the MapView and makes no lifecycle calls on it. Any calls the map needs
   * must come from the code that owns the binding.
   */
  @NonNull
  public final MapView mvMap;

  private FragmentAddressLocationBinding(@NonNull LinearLayout rootView, @NonNull ImageView btBack,
      @NonNull MapView mvMap) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.mvMap = mvMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the flag says; the parent only sets layout parameters, and
    // adding to it happens below.
    View root = inflater.inflate(R.layout.fragment_address_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btBack;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.mvMap;
      MapView mvMap = ViewBindings.findChildViewById(rootView, id);
      if (mvMap == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's return type, so a root of any other
      // type throws ClassCastException.
      return new FragmentAddressLocationBinding((LinearLayout) rootView, btBack, mvMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
