/*
 * Binds the passbook layout to four typed views: an add button, a FrameLayout container and two
 * text views. inflate creates the tree from R.layout.fragment_profile_passbook and always finishes
 * in bind, which looks each view up by id and builds the binding through the private constructor.
 * The root is exposed through getRoot as a ConstraintLayout. A failed lookup stops the search and
 * throws with the resource name of the missing view.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentProfilePassbookBinding implements ViewBinding {
  /**
   * Held privately and cast to ConstraintLayout in bind, so the layout's root must be of that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAddPassbook;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final TextView textViewPassbookDescripcion;

  @NonNull
  public final TextView textViewPassbookId;

  private FragmentProfilePassbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAddPassbook, @NonNull FrameLayout frameLayout3,
      @NonNull TextView textViewPassbookDescripcion, @NonNull TextView textViewPassbookId) {
    this.rootView = rootView;
    this.buttonAddPassbook = buttonAddPassbook;
    this.frameLayout3 = frameLayout3;
    this.textViewPassbookDescripcion = textViewPassbookDescripcion;
    this.textViewPassbookId = textViewPassbookId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilePassbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilePassbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout's own root and not the parent; a
    // requested attach is done next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_passbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePassbookBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups in this order; any null skips the remaining ones and the constructor call.
    missingId: {
      id = R.id.buttonAddPassbook;
      Button buttonAddPassbook = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddPassbook == null) {
        break missingId;
      }

      id = R.id.frameLayout3;
      // Bound as a FrameLayout, so the view with this id must be one, or a subclass of one.
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.textViewPassbookDescripcion;
      TextView textViewPassbookDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (textViewPassbookDescripcion == null) {
        break missingId;
      }

      id = R.id.textViewPassbookId;
      TextView textViewPassbookId = ViewBindings.findChildViewById(rootView, id);
      if (textViewPassbookId == null) {
        break missingId;
      }

      // Reached only when all four views are non-null, which keeps the binding's fields non-null.
      return new FragmentProfilePassbookBinding((ConstraintLayout) rootView, buttonAddPassbook,
          frameLayout3, textViewPassbookDescripcion, textViewPassbookId);
    }
    // Names the first absent view in lookup order, for example
    // "es.welnonix.android:id/buttonAddPassbook" when the button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
