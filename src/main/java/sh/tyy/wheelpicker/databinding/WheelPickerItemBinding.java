/*
 * Wraps a wheel picker item whose layout root is a single TextView, which getRoot returns
 * directly.
 */
package sh.tyy.wheelpicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import sh.tyy.wheelpicker.R;

public final class WheelPickerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private WheelPickerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout parameters, then adds
    // the view by hand; passing true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.wheel_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerItemBinding bind(@NonNull View rootView) {
    // The root is cast to TextView, so binding a view of any other type throws ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    return new WheelPickerItemBinding((TextView) rootView);
  }
}
