/*
 * Gives typed, final references to the carousel frame, tab indicator and ViewPager2 of the
 * item_experience_type_carousel layout. Inflation goes through bind, which resolves the three
 * children in field order and throws a NullPointerException naming the first missing id, so a
 * returned binding always holds all three. Only lookup happens here: the pager and the indicator
 * are not linked to each other by this class.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.welnonix.android.R;

public final class ItemExperienceTypeCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameExperiencesCarousel;

  /**
   * A TabLayout held under this field name; nothing in this class attaches it to the pager.
   */
  @NonNull
  public final TabLayout indicatorExperiences;

  @NonNull
  public final ViewPager2 viewPagerHighlightsExperiences;

  private ItemExperienceTypeCarouselBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FrameLayout frameExperiencesCarousel,
      @NonNull final TabLayout indicatorExperiences,
      @NonNull final ViewPager2 viewPagerHighlightsExperiences) {
    this.rootView = rootView;
    this.frameExperiencesCarousel = frameExperiencesCarousel;
    this.indicatorExperiences = indicatorExperiences;
    this.viewPagerHighlightsExperiences = viewPagerHighlightsExperiences;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExperienceTypeCarouselBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExperienceTypeCarouselBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params; attaching, when requested,
    // follows.
    final View root = inflater.inflate(R.layout.item_experience_type_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExperienceTypeCarouselBinding bind(@NonNull final View rootView) {
    final int frameExperiencesCarouselId = R.id.frameExperiencesCarousel;
    final FrameLayout frameExperiencesCarousel = ViewBindings.findChildViewById(rootView, frameExperiencesCarouselId);
    if (frameExperiencesCarousel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(frameExperiencesCarouselId)));
    }

    final int indicatorExperiencesId = R.id.indicatorExperiences;
    // The generic lookup casts on assignment, so a view of another class under this id throws
    // ClassCastException instead of binding.
    final TabLayout indicatorExperiences = ViewBindings.findChildViewById(rootView, indicatorExperiencesId);
    if (indicatorExperiences == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(indicatorExperiencesId)));
    }

    final int viewPagerHighlightsExperiencesId = R.id.viewPagerHighlightsExperiences;
    // The search covers only the descendants of rootView, at any depth below it.
    final ViewPager2 viewPagerHighlightsExperiences = ViewBindings.findChildViewById(rootView, viewPagerHighlightsExperiencesId);
    if (viewPagerHighlightsExperiences == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewPagerHighlightsExperiencesId)));
    }

    // All three lookups succeeded, so the root cast is the last point that can fail.
    return new ItemExperienceTypeCarouselBinding((ConstraintLayout) rootView,
        frameExperiencesCarousel, indicatorExperiences, viewPagerHighlightsExperiences);
  }
}
