/*
 * Binds the rounded-square password field layout: a LinearLayoutCompat root, a TextInputEditText
 * and the TextInputLayout around it. bind takes the root itself as container, so container and
 * getRoot() are one object. It then finds the two children by id, failing with a
 * NullPointerException that names the first one missing. The inflate overloads inflate the layout
 * resource and delegate to bind.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.welnonix.android.R;

public final class LayoutRoundedSquareEditTextPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  private LayoutRoundedSquareEditTextPasswordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull TextInputEditText editTextPassword,
      @NonNull TextInputLayout textInputLayoutPassword) {
    this.rootView = rootView;
    this.container = container;
    this.editTextPassword = editTextPassword;
    this.textInputLayoutPassword = textInputLayoutPassword;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoundedSquareEditTextPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoundedSquareEditTextPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root, so addView below is the only attach. That
    // step needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_rounded_square_edit_text_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoundedSquareEditTextPasswordBinding bind(@NonNull View rootView) {
    // container is the root cast, not a lookup, so it can never trigger the missing-id path; it
    // fails only with ClassCastException on a root of another type.
    LinearLayoutCompat container = (LinearLayoutCompat) rootView;

    int id;
    missingId: {
      // editTextPassword is checked before textInputLayoutPassword. If both are absent, the
      // message names editTextPassword.
      id = R.id.editTextPassword;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPassword;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      return new LayoutRoundedSquareEditTextPasswordBinding((LinearLayoutCompat) rootView, container,
          editTextPassword, textInputLayoutPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
