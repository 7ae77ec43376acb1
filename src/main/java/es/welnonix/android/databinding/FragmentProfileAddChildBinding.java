/*
 * Binds the fragment_profile_add_child layout into one object with a typed field for each of its
 * nine required child views. The inflate overloads create the view tree, and bind, which can also
 * be called on a tree inflated elsewhere, resolves every child by id in declaration order. Each
 * lookup must succeed before the next runs. The first failure ends bind with a
 * NullPointerException naming that id, and otherwise the private constructor stores all nine views
 * plus the root.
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

/**
 * The only way to obtain an instance is bind, directly or through inflate, and each field is final
 * and non-null.
 */
public final class FragmentProfileAddChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final Button buttonAddChild;

  @NonNull
  public final TextInputLayout editBirthdayLayout;

  @NonNull
  public final TextInputEditText editBirthdayText;

  @NonNull
  public final TextInputLayout editNameLayout;

  @NonNull
  public final TextInputEditText editNameText;

  @NonNull
  public final TextView textAddChildDescription;

  @NonNull
  public final TextView textTitleAddChild;

  /**
   * Typed as plain View, so any class of view under this id is accepted.
   */
  @NonNull
  public final View viewSeparator;

  private FragmentProfileAddChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLoading, @NonNull Button buttonAddChild,
      @NonNull TextInputLayout editBirthdayLayout, @NonNull TextInputEditText editBirthdayText,
      @NonNull TextInputLayout editNameLayout, @NonNull TextInputEditText editNameText,
      @NonNull TextView textAddChildDescription, @NonNull TextView textTitleAddChild,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.buttonAddChild = buttonAddChild;
    this.editBirthdayLayout = editBirthdayLayout;
    this.editBirthdayText = editBirthdayText;
    this.editNameLayout = editNameLayout;
    this.editNameText = editNameText;
    this.textAddChildDescription = textAddChildDescription;
    this.textTitleAddChild = textTitleAddChild;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Covariant override: callers get the ConstraintLayout root without casting the View that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static FragmentProfileAddChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no parent-generated layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attach is false so the returned view is
    // this layout's root and can go straight to bind.
    View root = inflater.inflate(R.layout.fragment_profile_add_child, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null here; a null parent with attachToParent true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileAddChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // For example, if editBirthdayText is absent, the lookups for animationLoading, buttonAddChild
    // and editBirthdayLayout pass, the fourth breaks, and id still holds R.id.editBirthdayText for
    // the message.
    missingId: {
      id = R.id.animationLoading;
      // The generic result is cast on assignment, so a view of a different class under this id
      // throws a ClassCastException instead of breaking out.
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.buttonAddChild;
      Button buttonAddChild = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddChild == null) {
        break missingId;
      }

      id = R.id.editBirthdayLayout;
      TextInputLayout editBirthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (editBirthdayLayout == null) {
        break missingId;
      }

      id = R.id.editBirthdayText;
      TextInputEditText editBirthdayText = ViewBindings.findChildViewById(rootView, id);
      if (editBirthdayText == null) {
        break missingId;
      }

      id = R.id.editNameLayout;
      TextInputLayout editNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editNameLayout == null) {
        break missingId;
      }

      id = R.id.editNameText;
      TextInputEditText editNameText = ViewBindings.findChildViewById(rootView, id);
      if (editNameText == null) {
        break missingId;
      }

      id = R.id.textAddChildDescription;
      TextView textAddChildDescription = ViewBindings.findChildViewById(rootView, id);
      if (textAddChildDescription == null) {
        break missingId;
      }

      id = R.id.textTitleAddChild;
      TextView textTitleAddChild = ViewBindings.findChildViewById(rootView, id);
      if (textTitleAddChild == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      // Only a null result breaks here, because plain View matches any found view.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all nine lookups succeed, and a root of any
      // other class throws a ClassCastException.
      return new FragmentProfileAddChildBinding((ConstraintLayout) rootView, animationLoading,
          buttonAddChild, editBirthdayLayout, editBirthdayText, editNameLayout, editNameText,
          textAddChildDescription, textTitleAddChild, viewSeparator);
    }
    // Only the first missing id in lookup order is reported, as a full resource name such as
    // "es.welnonix.android:id/editNameText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
