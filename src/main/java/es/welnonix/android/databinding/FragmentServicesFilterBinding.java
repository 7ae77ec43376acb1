/*
 * Binds the fragment_services_filter layout, which exposes no child views, so the holder keeps
 * only its ConstraintLayout root. The inflate overloads create the tree and pass it to bind, which
 * checks for null, casts and wraps it.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import es.welnonix.android.R;

public final class FragmentServicesFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentServicesFilterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the new root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root itself, which is what
    // bind casts; parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.fragment_services_filter, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesFilterBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the one guard against a null argument,
    // and it reports the parameter by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ConstraintLayout.
    return new FragmentServicesFilterBinding((ConstraintLayout) rootView);
  }
}
