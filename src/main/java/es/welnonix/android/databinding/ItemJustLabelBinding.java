/*
 * Binds the item_just_label layout to typed final fields: a ConstraintLayout root that also serves
 * as containerLayout, plus one text_label TextView. Both inflate overloads end in bind. bind casts
 * the root first, then looks up the label and throws with its resource name if it is absent.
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

public final class ItemJustLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView textLabel;

  private ItemJustLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJustLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJustLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_just_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJustLabelBinding bind(@NonNull View rootView) {
    // The root layout doubles as the container layout.
    ConstraintLayout containerLayout = (ConstraintLayout) rootView;

    // Assigned only on the failure branch, right before the break, so it is always set when the
    // code after the block runs.
    int id;
    missingId: {
      TextView textLabel = ViewBindings.findChildViewById(rootView, R.id.text_label);
      if (textLabel == null) {
        id = R.id.text_label;
        break missingId;
      }

      // rootView and containerLayout are the same object here.
      return new ItemJustLabelBinding((ConstraintLayout) rootView, containerLayout, textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
