/*
 * Binds the quantity control, two image buttons around a quantity text, whose layout is inflated
 * straight into a caller's container. inflate adds the content to that parent and binds against
 * the parent, so getRoot returns the caller's view rather than one from the layout. bind requires
 * all three views and throws naming the first absent one.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class LayoutWidgetQuantityButtonsBinding implements ViewBinding {
  /**
   * Whatever container the layout was added into; no narrower type is assumed.
   */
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
    // Needed because this layout has no standalone form, and the annotation alone does not reject
    // null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent given, this inflate call attaches the content to it, which is why parent, not
    // a returned view, is bound next.
    inflater.inflate(R.layout.layout_widget_quantity_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWidgetQuantityButtonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run add, remove, quantity; the first null breaks out with id set to that view's id
    // for the message below.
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

      // The cast to View changes nothing; the stored root keeps the caller's container type.
      return new LayoutWidgetQuantityButtonsBinding((View) rootView, imageButtonAdd,
          imageButtonRemove, textProductQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
