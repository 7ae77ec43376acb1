/*
 * Binds the fragment_promotions layout, rooted at a MotionLayout, to fields for its scroll
 * content, header image, tab layout and ViewPager2. bind looks up four children by id and takes
 * the motionLayout field from the root itself, so that field and getRoot return the same object. A
 * missing child stops bind with an exception naming its id.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.welnonix.android.R;

public final class FragmentPromotionsBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final AppCompatImageView imageViewHeaderCorners;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TabLayout tabLayoutPromotions;

  @NonNull
  public final ViewPager2 viewPagerPromotions;

  private FragmentPromotionsBinding(@NonNull MotionLayout rootView,
      @NonNull NestedScrollView content, @NonNull AppCompatImageView imageViewHeaderCorners,
      @NonNull MotionLayout motionLayout, @NonNull TabLayout tabLayoutPromotions,
      @NonNull ViewPager2 viewPagerPromotions) {
    this.rootView = rootView;
    this.content = content;
    this.imageViewHeaderCorners = imageViewHeaderCorners;
    this.motionLayout = motionLayout;
    this.tabLayoutPromotions = tabLayoutPromotions;
    this.viewPagerPromotions = viewPagerPromotions;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only shapes layout params here; addView attaches the root
    // when asked.
    View root = inflater.inflate(R.layout.fragment_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageViewHeaderCorners;
      AppCompatImageView imageViewHeaderCorners = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeaderCorners == null) {
        break missingId;
      }

      // The root serves as motionLayout without a lookup, so its own id is never checked. The cast
      // sits between lookups: a FrameLayout root containing content and imageViewHeaderCorners
      // throws ClassCastException here, before tabLayoutPromotions or viewPagerPromotions are
      // looked up.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.tabLayoutPromotions;
      TabLayout tabLayoutPromotions = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPromotions == null) {
        break missingId;
      }

      id = R.id.viewPagerPromotions;
      ViewPager2 viewPagerPromotions = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPromotions == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as motionLayout, so both fields refer
      // to the same object.
      return new FragmentPromotionsBinding((MotionLayout) rootView, content, imageViewHeaderCorners,
          motionLayout, tabLayoutPromotions, viewPagerPromotions);
    }
    // id still holds the constant of the failed lookup; the motionLayout step never assigns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
