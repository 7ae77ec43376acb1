/*
 * Binds the views of the fragment_profile_signed_out layout to typed, final fields so callers
 * reach its buttons, input fields, containers, images and text views without repeated lookups.
 * Both inflate overloads build the view tree from that layout and pass its root to bind. bind
 * looks up each of the twenty-three required children by id in a fixed order and throws on the
 * first one absent. Only when every lookup succeeds does bind call the private constructor, so
 * each instance holds non-null references into one tree rooted at a NestedScrollView.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.welnonix.android.R;

/**
 * Instances come only from bind, reached directly or through inflate. The public fields are final,
 * so callers read the views but cannot swap them after construction.
 */
public final class FragmentProfileSignedOutBinding implements ViewBinding {
  /**
   * The NestedScrollView at the top of the layout, kept private and exposed through getRoot with
   * its specific type rather than as a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final Button buttonRegister;

  @NonNull
  public final LinearLayoutCompat containerEmail;

  @NonNull
  public final LinearLayoutCompat containerFacebookLogin;

  @NonNull
  public final LinearLayoutCompat containerGoogleLogin;

  @NonNull
  public final LinearLayoutCompat containerLoginHeader;

  @NonNull
  public final LinearLayoutCompat containerLoginSocial;

  @NonNull
  public final LinearLayoutCompat containerPassword;

  @NonNull
  public final ConstraintLayout containerSeparatorSocial;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final AppCompatImageView imageViewCrown;

  @NonNull
  public final AppCompatImageView imageViewHeader;

  @NonNull
  public final AppCompatImageView imageViewSettings;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final AppCompatTextView textViewError;

  @NonNull
  public final TextView textViewForgotPassword;

  @NonNull
  public final AppCompatTextView textViewOrLabel;

  @NonNull
  public final TextView textViewRegisterDescription;

  @NonNull
  public final TextView textViewRegisterTitle;

  @NonNull
  public final TextView textViewSocialLoginHeader;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast, and bind
   * accepts a view of any class under this id.
   */
  @NonNull
  public final View viewSeparatorRegistration;

  private FragmentProfileSignedOutBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonLogin, @NonNull Button buttonRegister,
      @NonNull LinearLayoutCompat containerEmail, @NonNull LinearLayoutCompat containerFacebookLogin,
      @NonNull LinearLayoutCompat containerGoogleLogin,
      @NonNull LinearLayoutCompat containerLoginHeader,
      @NonNull LinearLayoutCompat containerLoginSocial,
      @NonNull LinearLayoutCompat containerPassword,
      @NonNull ConstraintLayout containerSeparatorSocial,
      @NonNull TextInputEditText editTextEmail, @NonNull TextInputEditText editTextPassword,
      @NonNull AppCompatImageView imageViewCrown, @NonNull AppCompatImageView imageViewHeader,
      @NonNull AppCompatImageView imageViewSettings,
      @NonNull TextInputLayout textInputLayoutPassword, @NonNull AppCompatTextView textViewError,
      @NonNull TextView textViewForgotPassword, @NonNull AppCompatTextView textViewOrLabel,
      @NonNull TextView textViewRegisterDescription, @NonNull TextView textViewRegisterTitle,
      @NonNull TextView textViewSocialLoginHeader, @NonNull TextView textViewTitle,
      @NonNull View viewSeparatorRegistration) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.buttonRegister = buttonRegister;
    this.containerEmail = containerEmail;
    this.containerFacebookLogin = containerFacebookLogin;
    this.containerGoogleLogin = containerGoogleLogin;
    this.containerLoginHeader = containerLoginHeader;
    this.containerLoginSocial = containerLoginSocial;
    this.containerPassword = containerPassword;
    this.containerSeparatorSocial = containerSeparatorSocial;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.imageViewCrown = imageViewCrown;
    this.imageViewHeader = imageViewHeader;
    this.imageViewSettings = imageViewSettings;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textViewError = textViewError;
    this.textViewForgotPassword = textViewForgotPassword;
    this.textViewOrLabel = textViewOrLabel;
    this.textViewRegisterDescription = textViewRegisterDescription;
    this.textViewRegisterTitle = textViewRegisterTitle;
    this.textViewSocialLoginHeader = textViewSocialLoginHeader;
    this.textViewTitle = textViewTitle;
    this.viewSeparatorRegistration = viewSeparatorRegistration;
  }

  /**
   * Returns the same NestedScrollView that bind received, narrowed from ViewBinding's View return
   * type; every field refers to a view found inside it.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without layout params from any parent
   * and is left detached for the caller to add.
   */
  @NonNull
  public static FragmentProfileSignedOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSignedOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Hands parent to the inflater but never lets it attach, so the root gets layout params
    // generated by the parent while the attach step stays in this method. With attachToParent
    // false and a parent given, the root is sized for that parent yet not added to it.
    View root = inflater.inflate(R.layout.fragment_profile_signed_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required child is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Does no inflation itself, so it works on a tree built by any means as long as that tree has
   * every id below and a NestedScrollView at the top.
   */
  @NonNull
  public static FragmentProfileSignedOutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. With both buttonLogin and
      // textViewTitle absent, the exception names only buttonLogin, and textViewTitle is never
      // looked up.
      id = R.id.buttonLogin;
      // The lookup's return type is inferred from the variable. A view of another class under this
      // id, say a TextView under R.id.buttonLogin, fails with ClassCastException at this
      // assignment and never reaches the null check.
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.buttonRegister;
      Button buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.containerEmail;
      LinearLayoutCompat containerEmail = ViewBindings.findChildViewById(rootView, id);
      if (containerEmail == null) {
        break missingId;
      }

      id = R.id.containerFacebookLogin;
      LinearLayoutCompat containerFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (containerFacebookLogin == null) {
        break missingId;
      }

      id = R.id.containerGoogleLogin;
      LinearLayoutCompat containerGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (containerGoogleLogin == null) {
        break missingId;
      }

      id = R.id.containerLoginHeader;
      LinearLayoutCompat containerLoginHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerLoginHeader == null) {
        break missingId;
      }

      id = R.id.containerLoginSocial;
      LinearLayoutCompat containerLoginSocial = ViewBindings.findChildViewById(rootView, id);
      if (containerLoginSocial == null) {
        break missingId;
      }

      id = R.id.containerPassword;
      LinearLayoutCompat containerPassword = ViewBindings.findChildViewById(rootView, id);
      if (containerPassword == null) {
        break missingId;
      }

      id = R.id.containerSeparatorSocial;
      ConstraintLayout containerSeparatorSocial = ViewBindings.findChildViewById(rootView, id);
      if (containerSeparatorSocial == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.imageViewCrown;
      AppCompatImageView imageViewCrown = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCrown == null) {
        break missingId;
      }

      id = R.id.imageViewHeader;
      AppCompatImageView imageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader == null) {
        break missingId;
      }

      id = R.id.imageViewSettings;
      AppCompatImageView imageViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSettings == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPassword;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.textViewError;
      AppCompatTextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.textViewForgotPassword;
      TextView textViewForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgotPassword == null) {
        break missingId;
      }

      id = R.id.textViewOrLabel;
      AppCompatTextView textViewOrLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrLabel == null) {
        break missingId;
      }

      id = R.id.textViewRegisterDescription;
      TextView textViewRegisterDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegisterDescription == null) {
        break missingId;
      }

      id = R.id.textViewRegisterTitle;
      TextView textViewRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegisterTitle == null) {
        break missingId;
      }

      id = R.id.textViewSocialLoginHeader;
      TextView textViewSocialLoginHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewSocialLoginHeader == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparatorRegistration;
      View viewSeparatorRegistration = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorRegistration == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass. A root of another type, for example a
      // LinearLayout holding all twenty-three children, throws ClassCastException here instead of
      // the missing-view exception.
      return new FragmentProfileSignedOutBinding((NestedScrollView) rootView, buttonLogin,
          buttonRegister, containerEmail, containerFacebookLogin, containerGoogleLogin,
          containerLoginHeader, containerLoginSocial, containerPassword, containerSeparatorSocial,
          editTextEmail, editTextPassword, imageViewCrown, imageViewHeader, imageViewSettings,
          textInputLayoutPassword, textViewError, textViewForgotPassword, textViewOrLabel,
          textViewRegisterDescription, textViewRegisterTitle, textViewSocialLoginHeader,
          textViewTitle, viewSeparatorRegistration);
    }
    // id holds the first lookup that failed. For a missing R.id.buttonLogin the name has the form
    // "es.welnonix.android:id/buttonLogin".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException carrying the resource name, so a layout and
    // binding that disagree show up at bind time rather than as null fields used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
