/*
 * Binds the fragment_profile_update_password layout to typed fields for its nine required
 * children, all under a ConstraintLayout root. Among them are a LottieAnimationView, two
 * TextInputEditText and TextInputLayout pairs, and a PasswordStrengthView. The inflate overloads
 * build the tree and pass its root to bind, which checks each id in field order and throws on the
 * first one absent. Only a complete set reaches the private constructor, so no field of a built
 * instance is null.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.welnonix.android.R;
import es.welnonix.android.presentation.common.widgets.password_strength.PasswordStrengthView;

/**
 * Same shape as the other bindings here: final public fields, one private constructor, and static
 * inflate and bind as the only ways to get an instance.
 */
public final class FragmentProfileUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final Button buttonUpdatePassword;

  @NonNull
  public final TextInputEditText editTextNewPassword;

  @NonNull
  public final TextInputEditText editTextNewPasswordConfirmation;

  @NonNull
  public final TextInputLayout inputLayoutNewPassword;

  @NonNull
  public final TextInputLayout inputLayoutNewPasswordConfirmation;

  @NonNull
  public final TextView textViewIntro;

  @NonNull
  public final TextView textViewRecoverPassword;

  /**
   * Typed with the project's own PasswordStrengthView, so the view under this id must be that
   * class or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PasswordStrengthView viewPasswordStrength;

  /**
   * Argument order must match the call in bind. editTextNewPassword and
   * editTextNewPasswordConfirmation share a type, as do the two input layouts, so swapping either
   * pair would compile and bind the wrong views.
   */
  private FragmentProfileUpdatePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLoading, @NonNull Button buttonUpdatePassword,
      @NonNull TextInputEditText editTextNewPassword,
      @NonNull TextInputEditText editTextNewPasswordConfirmation,
      @NonNull TextInputLayout inputLayoutNewPassword,
      @NonNull TextInputLayout inputLayoutNewPasswordConfirmation, @NonNull TextView textViewIntro,
      @NonNull TextView textViewRecoverPassword,
      @NonNull PasswordStrengthView viewPasswordStrength) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.buttonUpdatePassword = buttonUpdatePassword;
    this.editTextNewPassword = editTextNewPassword;
    this.editTextNewPasswordConfirmation = editTextNewPasswordConfirmation;
    this.inputLayoutNewPassword = inputLayoutNewPassword;
    this.inputLayoutNewPasswordConfirmation = inputLayoutNewPasswordConfirmation;
    this.textViewIntro = textViewIntro;
    this.textViewRecoverPassword = textViewRecoverPassword;
    this.viewPasswordStrength = viewPasswordStrength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done explicitly below, so it happens
    // before bind checks the children.
    View root = inflater.inflate(R.layout.fragment_profile_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because of the ConstraintLayout cast at the end, rootView must be that class or a subclass
   * even when every child id is present.
   */
  @NonNull
  public static FragmentProfileUpdatePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.animationLoading;
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.buttonUpdatePassword;
      Button buttonUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdatePassword == null) {
        break missingId;
      }

      id = R.id.editTextNewPassword;
      TextInputEditText editTextNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextNewPassword == null) {
        break missingId;
      }

      id = R.id.editTextNewPasswordConfirmation;
      // Looked up separately from editTextNewPassword, so a layout that has the first password
      // field but lacks the confirmation stops here and reports editTextNewPasswordConfirmation.
      TextInputEditText editTextNewPasswordConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (editTextNewPasswordConfirmation == null) {
        break missingId;
      }

      id = R.id.inputLayoutNewPassword;
      TextInputLayout inputLayoutNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNewPassword == null) {
        break missingId;
      }

      id = R.id.inputLayoutNewPasswordConfirmation;
      TextInputLayout inputLayoutNewPasswordConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNewPasswordConfirmation == null) {
        break missingId;
      }

      id = R.id.textViewIntro;
      TextView textViewIntro = ViewBindings.findChildViewById(rootView, id);
      if (textViewIntro == null) {
        break missingId;
      }

      id = R.id.textViewRecoverPassword;
      TextView textViewRecoverPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecoverPassword == null) {
        break missingId;
      }

      id = R.id.viewPasswordStrength;
      PasswordStrengthView viewPasswordStrength = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordStrength == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. rootView is cast here, so a root of
      // another ViewGroup type fails with ClassCastException rather than the missing-view message.
      return new FragmentProfileUpdatePasswordBinding((ConstraintLayout) rootView,
          animationLoading, buttonUpdatePassword, editTextNewPassword,
          editTextNewPasswordConfirmation, inputLayoutNewPassword,
          inputLayoutNewPasswordConfirmation, textViewIntro, textViewRecoverPassword,
          viewPasswordStrength);
    }
    // Only the first missing id is named, for example "es.welnonix.android:id/animationLoading".
    // Ids later in the order are not checked once one lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so nothing forces callers to handle it; the message names the id by resource
    // name, not by its integer value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
