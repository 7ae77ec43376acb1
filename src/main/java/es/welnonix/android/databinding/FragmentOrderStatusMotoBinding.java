/*
 * Binds the fragment_order_status_moto layout, a ConstraintLayout root with two required children:
 * a Lottie animation and a Google Maps MapView. inflate creates the tree and passes it to bind.
 * bind returns a binding only when both views are found and otherwise throws with the first
 * missing id.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.MapView;

import es.welnonix.android.R;

public final class FragmentOrderStatusMotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationFooter;

  @NonNull
  public final MapView mapView;

  private FragmentOrderStatusMotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationFooter, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.animationFooter = animationFooter;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderStatusMotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderStatusMotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_status_moto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderStatusMotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // animationFooter is checked before mapView. When both are absent, the message names
      // animationFooter.
      id = R.id.animationFooter;
      LottieAnimationView animationFooter = ViewBindings.findChildViewById(rootView, id);
      if (animationFooter == null) {
        break missingId;
      }

      id = R.id.mapView;
      // Only the MapView reference is stored. Nothing in this class drives the MapView's own
      // lifecycle calls, so the code holding the binding has to do that.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException.
      return new FragmentOrderStatusMotoBinding((ConstraintLayout) rootView, animationFooter,
          mapView);
    }
    // id still holds the value set just before the failed lookup, so the resource name resolved
    // here identifies that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
