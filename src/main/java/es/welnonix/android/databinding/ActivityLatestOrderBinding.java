/*
 * Binds the latest order screen layout, a ConstraintLayout containing a fragment container, an app
 * bar layout and a toolbar, to typed final fields. Both inflate methods inflate the layout
 * unattached and then call bind. Bind checks the three ids in order and throws for the first
 * absent one.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import es.welnonix.android.R;

public final class ActivityLatestOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * Typed as AppBarLayout, so the element with this id must be one, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppBarLayout profileActionBar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLatestOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull AppBarLayout profileActionBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.profileActionBar = profileActionBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLatestOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent fails at addView with a NullPointerException. With a parent
   * given and false passed, the parent only provides layout params.
   */
  @NonNull
  public static ActivityLatestOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_latest_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLatestOrderBinding bind(@NonNull View rootView) {
    // After a failed lookup, id still holds that lookup's id, which the throw below names. Lookups
    // run in order: container, app bar, toolbar.
    int id;
    missingId: {
      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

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

      return new ActivityLatestOrderBinding((ConstraintLayout) rootView, fragmentContainerView,
          profileActionBar, toolbar);
    }
    // getResourceName yields the package:type/entry form, for example a name ending in id/toolbar
    // when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
