/*
 * Wraps the inflated activity_profile_actions layout and exposes the app bar and toolbar as typed
 * fields. Either inflate overload inflates the layout without attaching it, adds it to the parent
 * only when asked, and passes the root to bind. bind looks up each child by id in order and builds
 * the binding only when all are found. The first id not found is turned into its resource name and
 * thrown as a NullPointerException, so a layout that drops or renames one of these views fails at
 * bind time.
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

import com.google.android.material.appbar.AppBarLayout;

import es.welnonix.android.R;

/**
 * Binding for the profile sections host: app bar with toolbar above the NavHostFragment
 * nav_host_fragment (a fragment tag, so it has no field). Profile fragments look the app bar up by
 * its id profileActionBar.
 */
public final class ActivityProfileActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout profileActionBar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityProfileActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout profileActionBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.profileActionBar = profileActionBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own root view;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_profile_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Same id as in the latest-order screen; ProfileCrownsFragment finds it through the
      // activity.
      id = R.id.profileActionBar;
      AppBarLayout profileActionBar = ViewBindings.findChildViewById(rootView, id);
      if (profileActionBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another view type throws
      // ClassCastException here.
      return new ActivityProfileActionsBinding((ConstraintLayout) rootView, profileActionBar,
          toolbar);
    }
    // id still holds the failed lookup's id, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
