/*
 * Binds the fragment_tutorial_chapter_end layout to typed fields: one Lottie animation view and
 * three text views, plus the ConstraintLayout root. Both inflate overloads build the view tree and
 * hand it to bind. bind looks up each child by id, passes them to the private constructor, and
 * stops with an exception as soon as one id is not found. The result is that a caller never gets
 * an instance with a missing view.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import es.welnonix.android.R;

public final class FragmentTutorialChapterEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvYellowDescription;

  private FragmentTutorialChapterEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvYellowDescription) {
    this.rootView = rootView;
    this.animation = animation;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvYellowDescription = tvYellowDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialChapterEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialChapterEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. A true attachToParent then needs a non-null parent, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_tutorial_chapter_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialChapterEndBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for missing views. Each lookup writes its id first, so a
    // break leaves id holding the first id not found. For example, with tvTitle and
    // tvYellowDescription both absent, the error names tvTitle.
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYellowDescription;
      AppCompatTextView tvYellowDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowDescription == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentTutorialChapterEndBinding((ConstraintLayout) rootView, animation,
          tvDescription, tvTitle, tvYellowDescription);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
