/*
 * Binds the fragment_order_status_preparing layout, a ConstraintLayout root with a single required
 * ImageView. inflate builds the tree and calls bind. bind returns the binding when the image is
 * found and otherwise throws a NullPointerException with its resource name.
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

public final class FragmentOrderStatusPreparingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageOrderStatus;

  private FragmentOrderStatusPreparingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageOrderStatus) {
    this.rootView = rootView;
    this.imageOrderStatus = imageOrderStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderStatusPreparingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderStatusPreparingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_status_preparing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderStatusPreparingBinding bind(@NonNull View rootView) {
    // With only one view to look up, no labeled block is needed, and the failure is handled
    // inline.
    int id = R.id.imageOrderStatus;
    ImageView imageOrderStatus = ViewBindings.findChildViewById(rootView, id);
    if (imageOrderStatus == null) {
      // The full resource name, in package:type/entry form, makes the message identify this view
      // without further lookup.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a ConstraintLayout. Any other root throws
    // ClassCastException here, after the image was found.
    return new FragmentOrderStatusPreparingBinding((ConstraintLayout) rootView, imageOrderStatus);
  }
}
