/*
 * Wraps the crowns level list layout, a CoordinatorLayout holding a TabLayout and a ViewPager, and
 * exposes those two views as final fields. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up each required child by id and throws a NullPointerException
 * naming the first one that is absent; otherwise it returns a holder whose views never change
 * afterwards.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import es.welnonix.android.R;

public final class FragmentProfileCrownsLevelListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout firstSliderIndicator;

  @NonNull
  public final ViewPager vpLevels;

  /**
   * Private, so instances only come from bind, after both views have been found.
   */
  private FragmentProfileCrownsLevelListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout firstSliderIndicator, @NonNull ViewPager vpLevels) {
    this.rootView = rootView;
    this.firstSliderIndicator = firstSliderIndicator;
    this.vpLevels = vpLevels;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileCrownsLevelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileCrownsLevelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the inflater returns the layout's own root
    // rather than the parent. The parent, when given, only supplies layout parameters, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_profile_crowns_level_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileCrownsLevelListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.firstSliderIndicator;
      TabLayout firstSliderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (firstSliderIndicator == null) {
        break missingId;
      }

      id = R.id.vpLevels;
      ViewPager vpLevels = ViewBindings.findChildViewById(rootView, id);
      if (vpLevels == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a CoordinatorLayout; any other root type
      // fails with a ClassCastException.
      return new FragmentProfileCrownsLevelListBinding((CoordinatorLayout) rootView,
          firstSliderIndicator, vpLevels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
