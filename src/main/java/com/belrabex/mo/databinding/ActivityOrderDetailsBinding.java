/*
 * Binds the root of activity_order_details to its two toolbar views: inflate creates the tree and
 * passes it to bind, which checks imageButtonDown and then toolbarTitle and only then calls the
 * private constructor. A missing id ends bind with a NullPointerException naming it, so a built
 * binding always has both fields set.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

/**
 * Binding for activity_order_details: the toolbar's down button and title. The nav host below them
 * has no field; the activity reaches it as the first fragment of its fragment manager.
 */
public final class ActivityOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButtonDown;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityOrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonDown, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.imageButtonDown = imageButtonDown;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; the root is attached below by hand so bind gets the
    // layout root, and attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageButtonDown;
      ImageButton imageButtonDown = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDown == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Both views were found; the root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ActivityOrderDetailsBinding((ConstraintLayout) rootView, imageButtonDown,
          toolbarTitle);
    }
    // Only reached after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
