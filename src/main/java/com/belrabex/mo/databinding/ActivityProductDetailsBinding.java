/*
 * Gives typed access to the single nav host in activity_product_details: inflate builds the tree,
 * bind finds nav_host_menus by id and the private constructor stores it with the root. Since only
 * one id is checked, the only failure is that id missing, reported as a NullPointerException with
 * its resource name.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

/**
 * Binding for activity_product_details, which holds only the nav host of the product screens
 * (nav_host_menus).
 */
public final class ActivityProductDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView navHostMenus;

  private ActivityProductDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView navHostMenus) {
    this.rootView = rootView;
    this.navHostMenus = navHostMenus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind always receives the layout root, not the
    // parent; a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nav_host_menus;
      FragmentContainerView navHostMenus = ViewBindings.findChildViewById(rootView, id);
      if (navHostMenus == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, unlike the other activity bindings here, or this
      // cast throws ClassCastException.
      return new ActivityProductDetailsBinding((FrameLayout) rootView, navHostMenus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
