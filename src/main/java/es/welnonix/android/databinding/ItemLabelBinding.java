/*
 * Binds the item_label layout to typed final fields: a ConstraintLayout root that also serves as
 * containerLayout, plus an image_filter ImageView and a text_label TextView. Both inflate
 * overloads end in bind. bind casts the root first, then checks image_filter before text_label and
 * throws with the resource name of the first one missing.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final TextView textLabel;

  private ItemLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView imageFilter,
      @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imageFilter = imageFilter;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelBinding bind(@NonNull View rootView) {
    // The root layout doubles as the container layout.
    ConstraintLayout containerLayout = (ConstraintLayout) rootView;

    // Set only inside a failure branch before the break, so it always holds an id when the code
    // after the block runs.
    int id;
    missingId: {
      ImageView imageFilter = ViewBindings.findChildViewById(rootView, R.id.image_filter);
      if (imageFilter == null) {
        id = R.id.image_filter;
        break missingId;
      }

      // Checked only once image_filter is found, so a layout missing both reports image_filter.
      TextView textLabel = ViewBindings.findChildViewById(rootView, R.id.text_label);
      if (textLabel == null) {
        id = R.id.text_label;
        break missingId;
      }

      return new ItemLabelBinding((ConstraintLayout) rootView, containerLayout, imageFilter,
          textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
