/*
 * Binds the favourites layout, a ConstraintLayout with a TabLayout and a ViewPager2, to two final
 * fields. Both inflate overloads route through bind, which requires both ids to exist below the
 * root. It throws a NullPointerException naming the first one that does not. The class links
 * nothing: the tab layout and the pager are handed out unconnected.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.welnonix.android.R;

public final class FragmentProfileFavouritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayoutFavourites;

  @NonNull
  public final ViewPager2 viewPagerFavourites;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private FragmentProfileFavouritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayoutFavourites, @NonNull ViewPager2 viewPagerFavourites) {
    this.rootView = rootView;
    this.tabLayoutFavourites = tabLayoutFavourites;
    this.viewPagerFavourites = viewPagerFavourites;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's own root for bind to cast. The parent only
    // contributes layout parameters unless attachToParent asks for addView below.
    View root = inflater.inflate(R.layout.fragment_profile_favourites, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileFavouritesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The tab layout is checked first. If it is absent, the message names tabLayoutFavourites and
    // the pager is never looked up, even if it is missing too.
    missingId: {
      id = R.id.tabLayoutFavourites;
      TabLayout tabLayoutFavourites = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutFavourites == null) {
        break missingId;
      }

      id = R.id.viewPagerFavourites;
      ViewPager2 viewPagerFavourites = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFavourites == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new FragmentProfileFavouritesBinding((ConstraintLayout) rootView, tabLayoutFavourites,
          viewPagerFavourites);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
