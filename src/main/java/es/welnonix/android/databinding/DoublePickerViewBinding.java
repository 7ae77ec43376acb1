/*
 * Binds the two text wheel pickers of the double_picker_view layout, left_picker and right_picker,
 * onto a parent container. Unlike a layout that is inflated on its own, this one puts its content
 * straight into the given parent, and that parent becomes the binding's root. There is no way to
 * inflate it without a container.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;
import es.welnonix.android.presentation.wheelPicker.TextWheelPickerView;

public final class DoublePickerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextWheelPickerView leftPicker;

  @NonNull
  public final TextWheelPickerView rightPicker;

  private DoublePickerViewBinding(@NonNull View rootView,
      @NonNull TextWheelPickerView leftPicker, @NonNull TextWheelPickerView rightPicker) {
    this.rootView = rootView;
    this.leftPicker = leftPicker;
    this.rightPicker = rightPicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DoublePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent both receives the inflated content and serves as root, so a null parent fails at
    // once with a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.double_picker_view, parent);
    // Binding starts at the parent rather than at a returned child, because the two pickers are
    // searched for among the parent's descendants.
    return bind(parent);
  }

  @NonNull
  public static DoublePickerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_picker;
      TextWheelPickerView leftPicker = ViewBindings.findChildViewById(rootView, id);
      if (leftPicker == null) {
        break missingId;
      }

      id = R.id.right_picker;
      TextWheelPickerView rightPicker = ViewBindings.findChildViewById(rootView, id);
      if (rightPicker == null) {
        break missingId;
      }

      return new DoublePickerViewBinding(rootView, leftPicker, rightPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
