/*
 * Binds the activity_new_password layout, which holds app bar and toolbar views, a submit button,
 * header and state texts, state icons and two included password-field layouts. bind resolves each
 * child in a fixed order. The two includes are found as plain views and then wrapped by
 * LayoutRoundedSquareEditTextPasswordBinding.bind, so their fields hold nested bindings rather
 * than views. Both inflate overloads end in bind and the constructor is private, so an instance
 * exists only when all thirteen lookups have succeeded. Any failed lookup throws a
 * NullPointerException naming the first absent id.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import es.welnonix.android.R;

public final class ActivityNewPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonSetNewPassword;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final AppCompatImageView imageViewPasswordState;

  @NonNull
  public final AppCompatImageView imageViewRepeatPasswordState;

  /**
   * Nested binding for an included password field; its own child views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final LayoutRoundedSquareEditTextPasswordBinding layoutNewPassword;

  /**
   * A second object of the same nested binding type, bound to a different include root, so the two
   * password fields are reached separately.
   */
  @NonNull
  public final LayoutRoundedSquareEditTextPasswordBinding layoutRepeatNewPassword;

  @NonNull
  public final TextView resetPasswordSteps;

  @NonNull
  public final TextView textViewHeader1;

  @NonNull
  public final TextView textViewHeader2;

  @NonNull
  public final TextView textViewPasswordState;

  @NonNull
  public final TextView textViewRepeatPasswordState;

  @NonNull
  public final Toolbar toolbarResetPasswords;

  private ActivityNewPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonSetNewPassword,
      @NonNull ImageView imageViewClose, @NonNull AppCompatImageView imageViewPasswordState,
      @NonNull AppCompatImageView imageViewRepeatPasswordState,
      @NonNull LayoutRoundedSquareEditTextPasswordBinding layoutNewPassword,
      @NonNull LayoutRoundedSquareEditTextPasswordBinding layoutRepeatNewPassword,
      @NonNull TextView resetPasswordSteps, @NonNull TextView textViewHeader1,
      @NonNull TextView textViewHeader2, @NonNull TextView textViewPasswordState,
      @NonNull TextView textViewRepeatPasswordState, @NonNull Toolbar toolbarResetPasswords) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonSetNewPassword = buttonSetNewPassword;
    this.imageViewClose = imageViewClose;
    this.imageViewPasswordState = imageViewPasswordState;
    this.imageViewRepeatPasswordState = imageViewRepeatPasswordState;
    this.layoutNewPassword = layoutNewPassword;
    this.layoutRepeatNewPassword = layoutRepeatNewPassword;
    this.resetPasswordSteps = resetPasswordSteps;
    this.textViewHeader1 = textViewHeader1;
    this.textViewHeader2 = textViewHeader2;
    this.textViewPasswordState = textViewPasswordState;
    this.textViewRepeatPasswordState = textViewRepeatPasswordState;
    this.toolbarResetPasswords = toolbarResetPasswords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only supplies layout params; the optional
    // attach is done below.
    View root = inflater.inflate(R.layout.activity_new_password, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id app_bar_layout maps to the field appBarLayout; the two names differ.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonSetNewPassword;
      Button buttonSetNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetNewPassword == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewPasswordState;
      // Typed as AppCompatImageView; a view with this id of another class throws
      // ClassCastException at this assignment instead of reaching the missing-view path.
      AppCompatImageView imageViewPasswordState = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPasswordState == null) {
        break missingId;
      }

      id = R.id.imageViewRepeatPasswordState;
      AppCompatImageView imageViewRepeatPasswordState = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRepeatPasswordState == null) {
        break missingId;
      }

      id = R.id.layoutNewPassword;
      // Looked up as a plain View because it is not stored: the include's root is passed on to the
      // nested bind.
      View layoutNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewPassword == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include root is found, before the remaining lookups;
      // anything it throws propagates straight out of this method and does not go through the
      // break path.
      LayoutRoundedSquareEditTextPasswordBinding binding_layoutNewPassword = LayoutRoundedSquareEditTextPasswordBinding.bind(layoutNewPassword);

      id = R.id.layoutRepeatNewPassword;
      View layoutRepeatNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeatNewPassword == null) {
        break missingId;
      }
      // Same two steps as for the first password field: find the include root, then wrap it in its
      // own nested binding.
      LayoutRoundedSquareEditTextPasswordBinding binding_layoutRepeatNewPassword = LayoutRoundedSquareEditTextPasswordBinding.bind(layoutRepeatNewPassword);

      id = R.id.resetPasswordSteps;
      TextView resetPasswordSteps = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordSteps == null) {
        break missingId;
      }

      id = R.id.textViewHeader1;
      TextView textViewHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader1 == null) {
        break missingId;
      }

      id = R.id.textViewHeader2;
      TextView textViewHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader2 == null) {
        break missingId;
      }

      id = R.id.textViewPasswordState;
      TextView textViewPasswordState = ViewBindings.findChildViewById(rootView, id);
      if (textViewPasswordState == null) {
        break missingId;
      }

      id = R.id.textViewRepeatPasswordState;
      TextView textViewRepeatPasswordState = ViewBindings.findChildViewById(rootView, id);
      if (textViewRepeatPasswordState == null) {
        break missingId;
      }

      id = R.id.toolbarResetPasswords;
      Toolbar toolbarResetPasswords = ViewBindings.findChildViewById(rootView, id);
      if (toolbarResetPasswords == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the nested bindings, not the raw
      // include views, are passed for the two password fields.
      return new ActivityNewPasswordBinding((ConstraintLayout) rootView, appBarLayout,
          buttonSetNewPassword, imageViewClose, imageViewPasswordState,
          imageViewRepeatPasswordState, binding_layoutNewPassword, binding_layoutRepeatNewPassword,
          resetPasswordSteps, textViewHeader1, textViewHeader2, textViewPasswordState,
          textViewRepeatPasswordState, toolbarResetPasswords);
    }
    // id still holds the lookup that failed, so the message names the first absent view, e.g.
    // toolbarResetPasswords if every earlier lookup found its view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
