/*
 * Holds typed references to the views of the authentication screen layout, so callers avoid
 * repeated id lookups. A caller can inflate the layout through either inflate method, both of
 * which end in bind. A caller can also hand an already inflated root to bind directly. Bind
 * resolves each required child by id in a fixed order and builds the instance only when all
 * thirteen are present; otherwise it throws, naming the first absent id. The instance never
 * changes after construction, and getRoot returns the top ConstraintLayout.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.welnonix.android.R;

public final class ActivityAuthenticationBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, exposed only through getRoot; it is typed as ConstraintLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and non-null, because bind constructs the instance only after
   * each lookup has succeeded, so callers need no null checks.
   */
  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final LinearLayoutCompat containerBiometrics;

  @NonNull
  public final LinearLayoutCompat containerHeader;

  @NonNull
  public final LinearLayoutCompat containerLogin;

  @NonNull
  public final LinearLayoutCompat containerPassword;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final AppCompatImageView imageViewHeader;

  @NonNull
  public final AppCompatImageView imageViewLogout;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final AppCompatTextView textViewBiometrics;

  @NonNull
  public final AppCompatTextView textViewError;

  @NonNull
  public final AppCompatTextView textViewForgotPassword;

  @NonNull
  public final AppCompatTextView textViewWelcomeHeader;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found under the
   * same root.
   */
  private ActivityAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonLogin, @NonNull LinearLayoutCompat containerBiometrics,
      @NonNull LinearLayoutCompat containerHeader, @NonNull LinearLayoutCompat containerLogin,
      @NonNull LinearLayoutCompat containerPassword, @NonNull TextInputEditText editTextPassword,
      @NonNull AppCompatImageView imageViewHeader, @NonNull AppCompatImageView imageViewLogout,
      @NonNull TextInputLayout textInputLayoutPassword,
      @NonNull AppCompatTextView textViewBiometrics, @NonNull AppCompatTextView textViewError,
      @NonNull AppCompatTextView textViewForgotPassword,
      @NonNull AppCompatTextView textViewWelcomeHeader) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.containerBiometrics = containerBiometrics;
    this.containerHeader = containerHeader;
    this.containerLogin = containerLogin;
    this.containerPassword = containerPassword;
    this.editTextPassword = editTextPassword;
    this.imageViewHeader = imageViewHeader;
    this.imageViewLogout = imageViewLogout;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textViewBiometrics = textViewBiometrics;
    this.textViewError = textViewError;
    this.textViewForgotPassword = textViewForgotPassword;
    this.textViewWelcomeHeader = textViewWelcomeHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root itself when asked. This way bind
   * receives the layout's own root rather than the parent that LayoutInflater returns when
   * attaching. The parent still supplies layout params. Passing true with a null parent fails at
   * addView with a NullPointerException.
   */
  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup assigns id before searching and breaks out of this labelled block on null, which
    // skips construction and lands on the throw below. The order of lookups decides which absent
    // id is reported first.
    missingId: {
      id = R.id.buttonLogin;
      // Searches the views beneath rootView for the id and returns null when none matches.
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.containerBiometrics;
      LinearLayoutCompat containerBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (containerBiometrics == null) {
        break missingId;
      }

      id = R.id.containerHeader;
      LinearLayoutCompat containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.containerLogin;
      LinearLayoutCompat containerLogin = ViewBindings.findChildViewById(rootView, id);
      if (containerLogin == null) {
        break missingId;
      }

      id = R.id.containerPassword;
      LinearLayoutCompat containerPassword = ViewBindings.findChildViewById(rootView, id);
      if (containerPassword == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.imageViewHeader;
      AppCompatImageView imageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader == null) {
        break missingId;
      }

      id = R.id.imageViewLogout;
      AppCompatImageView imageViewLogout = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogout == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPassword;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.textViewBiometrics;
      AppCompatTextView textViewBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (textViewBiometrics == null) {
        break missingId;
      }

      id = R.id.textViewError;
      AppCompatTextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.textViewForgotPassword;
      AppCompatTextView textViewForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgotPassword == null) {
        break missingId;
      }

      id = R.id.textViewWelcomeHeader;
      AppCompatTextView textViewWelcomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewWelcomeHeader == null) {
        break missingId;
      }

      return new ActivityAuthenticationBinding((ConstraintLayout) rootView, buttonLogin,
          containerBiometrics, containerHeader, containerLogin, containerPassword, editTextPassword,
          imageViewHeader, imageViewLogout, textInputLayoutPassword, textViewBiometrics,
          textViewError, textViewForgotPassword, textViewWelcomeHeader);
    }
    // Turns the numeric id into its package:type/entry name for the message. For example, if only
    // editTextPassword is absent, the first five lookups pass and the message ends in
    // id/editTextPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
