/*
 * Gives typed, final references to the step description and step number text views of the
 * item_experience_step layout. Both inflate overloads end in bind, which resolves
 * textViewStepDescription and then textViewStepNumber below the root. It throws a
 * NullPointerException naming the first absent id, and builds the holder only once both views are
 * found.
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

import es.welnonix.android.R;

public final class ItemExperienceStepBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed in by bind, which getRoot hands back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewStepDescription;

  @NonNull
  public final TextView textViewStepNumber;

  private ItemExperienceStepBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView textViewStepDescription,
      @NonNull final TextView textViewStepNumber) {
    this.rootView = rootView;
    this.textViewStepDescription = textViewStepDescription;
    this.textViewStepNumber = textViewStepNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExperienceStepBinding inflate(@NonNull final LayoutInflater inflater) {
    // The result is detached, so its root must be added to a container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExperienceStepBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_experience_step, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflating detached; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExperienceStepBinding bind(@NonNull final View rootView) {
    final int textViewStepDescriptionId = R.id.textViewStepDescription;
    final TextView textViewStepDescription = ViewBindings.findChildViewById(rootView, textViewStepDescriptionId);
    if (textViewStepDescription == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(textViewStepDescriptionId)));
    }

    final int textViewStepNumberId = R.id.textViewStepNumber;
    final TextView textViewStepNumber = ViewBindings.findChildViewById(rootView, textViewStepNumberId);
    if (textViewStepNumber == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(textViewStepNumberId)));
    }

    // Both children exist at this point. The remaining failure is a ClassCastException when the
    // root is not a ConstraintLayout.
    return new ItemExperienceStepBinding((ConstraintLayout) rootView, textViewStepDescription,
        textViewStepNumber);
  }
}
