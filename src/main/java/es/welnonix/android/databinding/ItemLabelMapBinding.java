/*
 * Binds the item_label_map layout to typed final fields: a ConstraintLayout root that also serves
 * as containerLayout, two ImageViews for a filter icon and a delete-filter icon, and a text_label
 * TextView. Both inflate overloads end in bind. bind casts the root first, so a wrong root type
 * fails with ClassCastException before any lookup. It then checks image_delete_filter,
 * image_filter and text_label in that order and throws with the first one absent.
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

public final class ItemLabelMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView imageDeleteFilter;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final TextView textLabel;

  private ItemLabelMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView imageDeleteFilter,
      @NonNull ImageView imageFilter, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imageDeleteFilter = imageDeleteFilter;
    this.imageFilter = imageFilter;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_label_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelMapBinding bind(@NonNull View rootView) {
    // The root layout doubles as the container layout.
    ConstraintLayout containerLayout = (ConstraintLayout) rootView;

    // Set only on a failure branch just before the break, so it always holds the id of the missing
    // view below.
    int id;
    missingId: {
      ImageView imageDeleteFilter = ViewBindings.findChildViewById(rootView, R.id.image_delete_filter);
      if (imageDeleteFilter == null) {
        id = R.id.image_delete_filter;
        break missingId;
      }

      ImageView imageFilter = ViewBindings.findChildViewById(rootView, R.id.image_filter);
      if (imageFilter == null) {
        id = R.id.image_filter;
        break missingId;
      }

      TextView textLabel = ViewBindings.findChildViewById(rootView, R.id.text_label);
      if (textLabel == null) {
        id = R.id.text_label;
        break missingId;
      }

      // Reached only with all three children found. rootView and containerLayout are the same
      // object.
      return new ItemLabelMapBinding((ConstraintLayout) rootView, containerLayout,
          imageDeleteFilter, imageFilter, textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
