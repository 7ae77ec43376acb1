/*
 * Binds the root of activity_walkthrough_host to its close button, dot tabs and page pager:
 * inflate creates the tree and hands it to bind, which looks up btClose, tlDots and vpPages in
 * that order and passes them to the private constructor. The first missing id stops bind with a
 * NullPointerException naming it, so a built binding has all three views set.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belrabex.mo.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_walkthrough_host: the page pager, its dots and the close button.
 */
public final class ActivityWalkthroughHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final TabLayout tlDots;

  @NonNull
  public final ViewPager vpPages;

  private ActivityWalkthroughHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btClose, @NonNull TabLayout tlDots, @NonNull ViewPager vpPages) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.tlDots = tlDots;
    this.vpPages = vpPages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkthroughHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkthroughHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so the returned root is the layout's own; it is added to
    // the parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_walkthrough_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkthroughHostBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btClose;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.tlDots;
      TabLayout tlDots = ViewBindings.findChildViewById(rootView, id);
      if (tlDots == null) {
        break missingId;
      }

      id = R.id.vpPages;
      ViewPager vpPages = ViewBindings.findChildViewById(rootView, id);
      if (vpPages == null) {
        break missingId;
      }

      // All three views exist; the cast requires a ConstraintLayout root and throws
      // ClassCastException otherwise.
      return new ActivityWalkthroughHostBinding((ConstraintLayout) rootView, btClose, tlDots,
          vpPages);
    }
    // id holds the lookup that broke out; getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
