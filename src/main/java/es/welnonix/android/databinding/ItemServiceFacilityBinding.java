/*
 * Binds item_service_facility, whose whole layout is a single ImageView. bind does no id lookup:
 * it casts the root, and both rootView and imageServiceFacility hold that same ImageView.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.welnonix.android.R;

import java.util.Objects;

public final class ItemServiceFacilityBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageServiceFacility;

  private ItemServiceFacilityBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageServiceFacility) {
    this.rootView = rootView;
    this.imageServiceFacility = imageServiceFacility;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the ImageView itself. Attaching goes through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_service_facility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceFacilityBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-view error; a null root fails here with a
    // NullPointerException whose message is rootView.
    Objects.requireNonNull(rootView, "rootView");
    // Throws ClassCastException if the root is not an ImageView.
    ImageView imageServiceFacility = (ImageView) rootView;

    return new ItemServiceFacilityBinding((ImageView) rootView, imageServiceFacility);
  }
}
