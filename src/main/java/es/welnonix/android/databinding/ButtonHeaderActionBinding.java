/*
 * Binds three required views (a TextView and two ImageViews) but keeps the container as a plain
 * View, with no specific root type. Unlike the other bindings here, inflate always attaches the
 * layout into a mandatory parent and then binds that parent. The child views are therefore looked
 * up beneath the caller's container.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

import java.util.Objects;

public final class ButtonHeaderActionBinding implements ViewBinding {
  /**
   * Typed as View because it may be the caller's parent, not a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final ImageView imageActionIcon;

  @NonNull
  public final ImageView imageCircleBackground;

  /**
   * Private; bind supplies the root and the three views it found.
   */
  private ButtonHeaderActionBinding(@NonNull View rootView, @NonNull TextView actionTitle,
      @NonNull ImageView imageActionIcon, @NonNull ImageView imageCircleBackground) {
    this.rootView = rootView;
    this.actionTitle = actionTitle;
    this.imageActionIcon = imageActionIcon;
    this.imageCircleBackground = imageCircleBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonHeaderActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before any inflation takes
    // place.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's content to parent, so there is no separate
    // attach step.
    inflater.inflate(R.layout.button_header_action, parent);
    // parent, not the inflated view, becomes the root, so getRoot() returns the caller's own
    // container.
    return bind(parent);
  }

  @NonNull
  public static ButtonHeaderActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID of the lookup in progress, so after a break it identifies the first child
    // not found.
    missingId: {
      id = R.id.actionTitle;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.imageActionIcon;
      ImageView imageActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageActionIcon == null) {
        break missingId;
      }

      id = R.id.imageCircleBackground;
      ImageView imageCircleBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageCircleBackground == null) {
        break missingId;
      }

      // No cast is made, so any View whose descendants contain all three IDs can be bound.
      return new ButtonHeaderActionBinding(rootView, actionTitle, imageActionIcon,
          imageCircleBackground);
    }
    // Reached only via a break; the resource name makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
