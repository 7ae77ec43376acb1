/*
 * Gives typed access to the views of the contact-reasons form layout. inflate builds the view tree
 * from the layout resource, then hands its root to bind. bind looks up five required children and
 * stores them, together with the ConstraintLayout root, in an instance whose fields never change.
 * Callers then use the public final fields instead of repeating id lookups, and getRoot returns
 * the same root that bind received.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentFormContactReasonsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to ConstraintLayout, and getRoot returns exactly this
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ImageView imageBackForm;

  @NonNull
  public final RecyclerView recyclerContactLabels;

  @NonNull
  public final TextView textContactSubtitle;

  @NonNull
  public final TextView textContactTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentFormContactReasonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNext, @NonNull ImageView imageBackForm,
      @NonNull RecyclerView recyclerContactLabels, @NonNull TextView textContactSubtitle,
      @NonNull TextView textContactTitle) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.imageBackForm = imageBackForm;
    this.recyclerContactLabels = recyclerContactLabels;
    this.textContactSubtitle = textContactSubtitle;
    this.textContactTitle = textContactTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormContactReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormContactReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false: with true it would return parent rather than the layout's
    // root, and bind would then search the wrong view; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_form_contact_reasons, parent, false);
    // With attachToParent set, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormContactReasonsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still holding the view just searched for; success returns
    // inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.imageBackForm;
      ImageView imageBackForm = ViewBindings.findChildViewById(rootView, id);
      if (imageBackForm == null) {
        break missingId;
      }

      id = R.id.recyclerContactLabels;
      RecyclerView recyclerContactLabels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContactLabels == null) {
        break missingId;
      }

      id = R.id.textContactSubtitle;
      TextView textContactSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textContactSubtitle == null) {
        break missingId;
      }

      id = R.id.textContactTitle;
      TextView textContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (textContactTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new FragmentFormContactReasonsBinding((ConstraintLayout) rootView, buttonNext,
          imageBackForm, recyclerContactLabels, textContactSubtitle, textContactTitle);
    }
    // Example: if only imageBackForm is absent, id is R.id.imageBackForm and the message ends with
    // a name of the form package:id/imageBackForm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
