/*
 * Gives typed access to the fragment_walkthrough_intro layout: a Lottie animation, an enter
 * button, and title and subtitle text views, all inside a ConstraintLayout root. inflate creates
 * the layout and defers to bind. bind resolves the children by id in declaration order and throws
 * a NullPointerException naming the first id it cannot find. The root itself fills the
 * layoutParent field, so that field and getRoot return the same object.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import es.welnonix.android.R;

public final class FragmentWalkthroughIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationBackground;

  @NonNull
  public final Button buttonIntroEnter;

  /**
   * Not looked up by id: bind stores the root view here, so it is the same instance held in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final TextView textViewIntroSubtitle;

  @NonNull
  public final TextView textViewIntroTitle;

  private FragmentWalkthroughIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationBackground, @NonNull Button buttonIntroEnter,
      @NonNull ConstraintLayout layoutParent, @NonNull TextView textViewIntroSubtitle,
      @NonNull TextView textViewIntroTitle) {
    this.rootView = rootView;
    this.animationBackground = animationBackground;
    this.buttonIntroEnter = buttonIntroEnter;
    this.layoutParent = layoutParent;
    this.textViewIntroSubtitle = textViewIntroSubtitle;
    this.textViewIntroTitle = textViewIntroTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkthroughIntroBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughIntroBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below rather than by the inflater, so the view passed to bind is always
    // the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_walkthrough_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.animationBackground;
      LottieAnimationView animationBackground = ViewBindings.findChildViewById(rootView, id);
      if (animationBackground == null) {
        break missingId;
      }

      id = R.id.buttonIntroEnter;
      Button buttonIntroEnter = ViewBindings.findChildViewById(rootView, id);
      if (buttonIntroEnter == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so no id check happens at this step and id
      // keeps R.id.buttonIntroEnter until the next assignment. The cast throws ClassCastException
      // for a non-ConstraintLayout root before the remaining lookups run.
      ConstraintLayout layoutParent = (ConstraintLayout) rootView;

      id = R.id.textViewIntroSubtitle;
      TextView textViewIntroSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewIntroSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewIntroTitle;
      TextView textViewIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewIntroTitle == null) {
        break missingId;
      }

      return new FragmentWalkthroughIntroBinding((ConstraintLayout) rootView, animationBackground,
          buttonIntroEnter, layoutParent, textViewIntroSubtitle, textViewIntroTitle);
    }
    // For example, if the subtitle is present but textViewIntroTitle is not, id is
    // R.id.textViewIntroTitle when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
