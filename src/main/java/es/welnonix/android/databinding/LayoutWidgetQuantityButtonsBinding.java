/*
 * Binds the quantity widget's two image buttons and its count text into one object whose fields
 * give direct access to them. The layout is inflated straight into a caller-supplied parent, and
 * that parent becomes the binding's root. bind then looks up the three children below it and
 * throws a NullPointerException naming the first one it cannot find.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

import java.util.Objects;

public final class LayoutWidgetQuantityButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton imageButtonAdd;

  @NonNull
  public final ImageButton imageButtonRemove;

  @NonNull
  public final TextView textProductQuantity;

  private LayoutWidgetQuantityButtonsBinding(@NonNull View rootView,
      @NonNull ImageButton imageButtonAdd, @NonNull ImageButton imageButtonRemove,
      @NonNull TextView textProductQuantity) {
    this.rootView = rootView;
    this.imageButtonAdd = imageButtonAdd;
    this.imageButtonRemove = imageButtonRemove;
    this.textProductQuantity = textProductQuantity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetQuantityButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent throws with the message "parent" and nothing is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, which is why parent itself
    // is bound next.
    inflater.inflate(R.layout.layout_widget_quantity_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWidgetQuantityButtonsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageButtonAdd;
      ImageButton imageButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAdd == null) {
        break missingId;
      }

      id = R.id.imageButtonRemove;
      ImageButton imageButtonRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRemove == null) {
        break missingId;
      }

      id = R.id.textProductQuantity;
      TextView textProductQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textProductQuantity == null) {
        break missingId;
      }

      return new LayoutWidgetQuantityButtonsBinding(rootView, imageButtonAdd, imageButtonRemove,
          textProductQuantity);
    }
    // getResourceName expands the last assigned id to its package:type/entry form, so the message
    // names exactly the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
