/*
 * Binds layout fragment_reset_password_form: a loading animation, a next-step button, three text
 * views and an included email field that has its own binding class. bind resolves the children in
 * order, wrapping the included layout's root in a LayoutRoundedSquareEditTextEmailBinding along
 * the way. It throws, naming the first id it cannot find, and the inflate overloads only produce
 * the tree and hand it to bind.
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

public final class FragmentResetPasswordFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final Button buttonNextStep;

  /**
   * Holds the nested binding rather than the raw included view, so callers reach the email field's
   * own children through this object.
   */
  @NonNull
  public final LayoutRoundedSquareEditTextEmailBinding layoutEmailEditText;

  @NonNull
  public final TextView textViewHeaderEmail;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  private FragmentResetPasswordFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLoading, @NonNull Button buttonNextStep,
      @NonNull LayoutRoundedSquareEditTextEmailBinding layoutEmailEditText,
      @NonNull TextView textViewHeaderEmail, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.buttonNextStep = buttonNextStep;
    this.layoutEmailEditText = layoutEmailEditText;
    this.textViewHeaderEmail = textViewHeaderEmail;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true; addView below attaches instead, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_reset_password_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is animation_loading while the field is animationLoading. The lookup follows the id
      // in the layout, so renaming the field does not change which view is found.
      id = R.id.animation_loading;
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.buttonNextStep;
      Button buttonNextStep = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextStep == null) {
        break missingId;
      }

      id = R.id.layoutEmailEditText;
      // Found as a plain View, because only its presence is checked here; its inner views are
      // resolved by the nested bind on the next step.
      View layoutEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmailEditText == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything the nested bind throws surfaces before the
      // three text views below are checked.
      LayoutRoundedSquareEditTextEmailBinding binding_layoutEmailEditText = LayoutRoundedSquareEditTextEmailBinding.bind(layoutEmailEditText);

      id = R.id.textViewHeaderEmail;
      TextView textViewHeaderEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeaderEmail == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The included layout is passed as its binding, not as the View found above, matching the
      // field's type.
      return new FragmentResetPasswordFormBinding((ConstraintLayout) rootView, animationLoading,
          buttonNextStep, binding_layoutEmailEditText, textViewHeaderEmail, textViewSubtitle,
          textViewTitle);
    }
    // For example, with textViewSubtitle absent, id still holds R.id.textViewSubtitle here, and
    // the message ends in :id/textViewSubtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
