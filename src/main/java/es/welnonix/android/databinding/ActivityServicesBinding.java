/*
 * Wraps the inflated activity_services layout and exposes its one typed child, the search toolbar.
 * inflate inflates the layout detached, adds the root to the parent only when attachToParent is
 * true, then calls bind. bind finds the toolbar by id and, when it is absent, throws a
 * NullPointerException carrying the id's resource name.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

/**
 * Binding for the restaurant finder host: the search toolbar above the NavHostFragment
 * nav_host_services (a fragment tag, so it has no field).
 */
public final class ActivityServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbarSearchRestaurants;

  private ActivityServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbarSearchRestaurants) {
    this.rootView = rootView;
    this.toolbarSearchRestaurants = toolbarSearchRestaurants;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached and the caller sets it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Used as the support action bar, so it must be the AppCompat toolbar.
      id = R.id.toolbarSearchRestaurants;
      Toolbar toolbarSearchRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchRestaurants == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the layout root is another view
      // type.
      return new ActivityServicesBinding((ConstraintLayout) rootView, toolbarSearchRestaurants);
    }
    // getResourceName turns the failed id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
