/*
 * Binds the fragment_menu layout, a ConstraintLayout root containing an AppBarLayout, a
 * MenuTabLayout and a ViewPager2, exposed as public final fields. Both inflate overloads route
 * through bind. bind resolves the three views in declaration order and builds the holder only if
 * all are found. Otherwise it throws a NullPointerException with the resource name of the first
 * missing ID.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belrabex.mo.MenuTabLayout;
import com.belrabex.mo.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as MenuTabLayout, so the layout must use that class under R.id.tabMenu. A view of
   * another class under this ID fails the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final MenuTabLayout tabMenu;

  @NonNull
  public final ViewPager2 viewPagerMenu;

  private FragmentMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MenuTabLayout tabMenu,
      @NonNull ViewPager2 viewPagerMenu) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.tabMenu = tabMenu;
    this.viewPagerMenu = viewPagerMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only shapes the layout params. The optional addView
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Reached only once the app bar resolved. If R.id.tabMenu is absent, id holds it at the
      // break and the message names it, even if the view pager is also missing.
      id = R.id.tabMenu;
      MenuTabLayout tabMenu = ViewBindings.findChildViewById(rootView, id);
      if (tabMenu == null) {
        break missingId;
      }

      id = R.id.viewPagerMenu;
      ViewPager2 viewPagerMenu = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMenu == null) {
        break missingId;
      }

      return new FragmentMenuBinding((ConstraintLayout) rootView, appBarLayout, tabMenu,
          viewPagerMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
