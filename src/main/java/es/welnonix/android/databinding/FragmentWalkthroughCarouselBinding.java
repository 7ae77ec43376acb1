/*
 * Binds the fragment_walkthrough_carousel layout, a ConstraintLayout whose only required child is
 * a ViewPager, to a typed field. The inflate overloads produce the root and pass it to bind, which
 * either finds the pager and builds the binding or throws a NullPointerException naming the absent
 * id.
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
import androidx.viewpager.widget.ViewPager;

import es.welnonix.android.R;

public final class FragmentWalkthroughCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned once in the constructor; bind guarantees it is non-null.
   */
  @NonNull
  public final ViewPager viewpagerIntroCarousel;

  private FragmentWalkthroughCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager viewpagerIntroCarousel) {
    this.rootView = rootView;
    this.viewpagerIntroCarousel = viewpagerIntroCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkthroughCarouselBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughCarouselBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens on the next line when
    // requested and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_walkthrough_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughCarouselBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.viewpagerIntroCarousel;
      ViewPager viewpagerIntroCarousel = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerIntroCarousel == null) {
        break missingId;
      }

      return new FragmentWalkthroughCarouselBinding((ConstraintLayout) rootView,
          viewpagerIntroCarousel);
    }
    // With a single lookup, the only way to get here is a missing viewpagerIntroCarousel, so the
    // message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
