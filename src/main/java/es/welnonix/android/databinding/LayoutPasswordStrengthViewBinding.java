/*
 * Holds typed references to the progress bar and text view of the password strength layout, whose
 * root is a LinearLayout. Both inflate overloads inflate the layout resource and pass its root to
 * bind. bind looks up the two children by id and either builds the binding or throws a
 * NullPointerException naming the first child it cannot find.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class LayoutPasswordStrengthViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressStrength;

  @NonNull
  public final TextView textViewStrength;

  private LayoutPasswordStrengthViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressStrength, @NonNull TextView textViewStrength) {
    this.rootView = rootView;
    this.progressStrength = progressStrength;
    this.textViewStrength = textViewStrength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPasswordStrengthViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPasswordStrengthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while parent still supplies layout
    // parameters. The view is added afterwards only when attachToParent is true, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.layout_password_strength_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPasswordStrengthViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of missingId it still holds the failed
    // id. For example, with progressStrength present and textViewStrength absent, the message ends
    // with the resource name of textViewStrength.
    int id;
    missingId: {
      id = R.id.progressStrength;
      ProgressBar progressStrength = ViewBindings.findChildViewById(rootView, id);
      if (progressStrength == null) {
        break missingId;
      }

      id = R.id.textViewStrength;
      TextView textViewStrength = ViewBindings.findChildViewById(rootView, id);
      if (textViewStrength == null) {
        break missingId;
      }

      return new LayoutPasswordStrengthViewBinding((LinearLayout) rootView, progressStrength,
          textViewStrength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
