/*
 * Binds the fragment_reset_password_result layout to typed references for its views. The inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up six
 * required child views by id and stores them, together with the root, in final fields of one
 * holder. Callers keep the returned object and read its public fields instead of searching the
 * tree again, and getRoot gives them the top view.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import es.welnonix.android.R;

public final class FragmentResetPasswordResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final TextView textViewBody1;

  @NonNull
  public final TextView textViewBody2;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTryAgain;

  private FragmentResetPasswordResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLoading, @NonNull TextView textViewBody1,
      @NonNull TextView textViewBody2, @NonNull TextView textViewEmail,
      @NonNull TextView textViewTitle, @NonNull TextView textViewTryAgain) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.textViewBody1 = textViewBody1;
    this.textViewBody2 = textViewBody2;
    this.textViewEmail = textViewEmail;
    this.textViewTitle = textViewTitle;
    this.textViewTryAgain = textViewTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the layout's root gets no layout parameters from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout parameters suited
    // to that parent but still return the layout's own root. With true it would return parent
    // itself, and bind would then search and cast the wrong view, so attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_reset_password_result, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first required
    // view that was not found, in the order listed. For example, if textViewBody1 is present but
    // textViewBody2 is not, the block stops at the second check and the message names
    // textViewBody2's resource.
    missingId: {
      id = R.id.animationLoading;
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.textViewBody1;
      TextView textViewBody1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBody1 == null) {
        break missingId;
      }

      id = R.id.textViewBody2;
      TextView textViewBody2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBody2 == null) {
        break missingId;
      }

      id = R.id.textViewEmail;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewTryAgain;
      TextView textViewTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (textViewTryAgain == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new FragmentResetPasswordResultBinding((ConstraintLayout) rootView, animationLoading,
          textViewBody1, textViewBody2, textViewEmail, textViewTitle, textViewTryAgain);
    }
    // getResourceName turns the numeric id held in id into its readable package:type/name form for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
