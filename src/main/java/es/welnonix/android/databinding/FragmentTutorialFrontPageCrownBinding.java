/*
 * Binds fragment_tutorial_front_page_crown to typed fields for btnNext, ivTutorialCrown and
 * llContentContainer, kept with the ConstraintLayout root. A caller inflates through either
 * inflate overload or binds an existing view. In both cases bind does the id lookups, in a fixed
 * order, and the private constructor only stores what bind found. Any missing id ends the process
 * with an exception instead of a partly filled object.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentTutorialFrontPageCrownBinding implements ViewBinding {
  /**
   * Root view of the inflated layout, exposed as ConstraintLayout through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatImageView ivTutorialCrown;

  @NonNull
  public final LinearLayoutCompat llContentContainer;

  private FragmentTutorialFrontPageCrownBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnNext, @NonNull AppCompatImageView ivTutorialCrown,
      @NonNull LinearLayoutCompat llContentContainer) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivTutorialCrown = ivTutorialCrown;
    this.llContentContainer = llContentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialFrontPageCrownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialFrontPageCrownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because that would make it return parent instead of
    // the layout root that bind expects. Attaching is instead done with addView when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tutorial_front_page_crown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialFrontPageCrownBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup and breaks on null. The code after the block
    // therefore sees the first id that failed; with all three absent, that is btnNext.
    missingId: {
      id = R.id.btnNext;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivTutorialCrown;
      AppCompatImageView ivTutorialCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorialCrown == null) {
        break missingId;
      }

      id = R.id.llContentContainer;
      LinearLayoutCompat llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      // Only reachable once every lookup returned a view; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new FragmentTutorialFrontPageCrownBinding((ConstraintLayout) rootView, btnNext, ivTutorialCrown, llContentContainer);
    }
    // Converts the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
