/*
 * Binds the services_filter_active layout, whose FrameLayout root contains one required ImageView.
 * inflate creates the tree and calls bind, which finds the ImageView and builds the binding, or
 * throws NullPointerException naming the missing id.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ServicesFilterActiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appliedFilter;

  /**
   * Refers to the same object as the private root, because bind assigns the cast rootView to both;
   * no lookup is made for it.
   */
  @NonNull
  public final FrameLayout filterActionLayout;

  private ServicesFilterActiveBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView appliedFilter, @NonNull FrameLayout filterActionLayout) {
    this.rootView = rootView;
    this.appliedFilter = appliedFilter;
    this.filterActionLayout = filterActionLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicesFilterActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. The result is attached afterwards by
   * addView, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ServicesFilterActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.services_filter_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicesFilterActiveBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report the resource name.
    int id;
    missingId: {
      id = R.id.appliedFilter;
      ImageView appliedFilter = ViewBindings.findChildViewById(rootView, id);
      if (appliedFilter == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it, since findChildViewById only looks below
      // rootView. The cast requires rootView to be a FrameLayout.
      FrameLayout filterActionLayout = (FrameLayout) rootView;

      return new ServicesFilterActiveBinding((FrameLayout) rootView, appliedFilter,
          filterActionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
