/*
 * Holds typed references to the three wheel pickers of the triple picker layout, found by id under
 * a root view. inflate adds the layout into the given parent and then binds that parent, so
 * getRoot returns the parent itself. bind on its own works on any view that already contains the
 * three ids.
 */
package sh.tyy.wheelpicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import sh.tyy.wheelpicker.R;
import sh.tyy.wheelpicker.core.TextWheelPickerView;

public final class TriplePickerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextWheelPickerView leftPicker;

  @NonNull
  public final TextWheelPickerView midPicker;

  @NonNull
  public final TextWheelPickerView rightPicker;

  private TriplePickerViewBinding(@NonNull View rootView, @NonNull TextWheelPickerView leftPicker,
      @NonNull TextWheelPickerView midPicker, @NonNull TextWheelPickerView rightPicker) {
    this.rootView = rootView;
    this.leftPicker = leftPicker;
    this.midPicker = midPicker;
    this.rightPicker = rightPicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TriplePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a NullPointerException that names parent, since the layout is always
    // attached to parent and parent becomes the root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.triple_picker_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TriplePickerViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the labeled block is left early it names the first
    // missing view. The exception message then carries that id's resource name, and the pickers
    // after it are not looked up.
    int id;
    missingId: {
      id = R.id.left_picker;
      TextWheelPickerView leftPicker = rootView.findViewById(id);
      if (leftPicker == null) {
        break missingId;
      }

      id = R.id.mid_picker;
      TextWheelPickerView midPicker = rootView.findViewById(id);
      if (midPicker == null) {
        break missingId;
      }

      id = R.id.right_picker;
      TextWheelPickerView rightPicker = rootView.findViewById(id);
      if (rightPicker == null) {
        break missingId;
      }

      return new TriplePickerViewBinding(rootView, leftPicker, midPicker, rightPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
