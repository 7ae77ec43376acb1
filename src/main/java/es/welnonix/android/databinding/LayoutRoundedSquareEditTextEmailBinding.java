/*
 * Binds the rounded-square email edit text layout: a LinearLayoutCompat root holding one
 * TextInputEditText. bind uses the root itself as the container field, so container and getRoot()
 * return the same object. It then looks up editTextBox by id and throws a NullPointerException
 * naming it if it is absent. The inflate overloads only produce a root and pass it to bind.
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

import es.welnonix.android.R;

public final class LayoutRoundedSquareEditTextEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextInputEditText editTextBox;

  private LayoutRoundedSquareEditTextEmailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull TextInputEditText editTextBox) {
    this.rootView = rootView;
    this.container = container;
    this.editTextBox = editTextBox;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoundedSquareEditTextEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoundedSquareEditTextEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here. Attaching happens on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_rounded_square_edit_text_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoundedSquareEditTextEmailBinding bind(@NonNull View rootView) {
    // container needs no lookup because it is the root cast to LinearLayoutCompat. The cast runs
    // before the labeled block, so a root of another type fails with ClassCastException before any
    // id is checked.
    LinearLayoutCompat container = (LinearLayoutCompat) rootView;

    int id;
    missingId: {
      id = R.id.editTextBox;
      TextInputEditText editTextBox = ViewBindings.findChildViewById(rootView, id);
      if (editTextBox == null) {
        break missingId;
      }

      return new LayoutRoundedSquareEditTextEmailBinding((LinearLayoutCompat) rootView, container,
          editTextBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
