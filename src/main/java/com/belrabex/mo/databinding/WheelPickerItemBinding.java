/*
 * Wraps the single TextView that forms a wheel picker item; inflate builds it detached, optionally
 * adds it to a parent, and bind casts the root, since there are no child views to look up.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrabex.mo.R;

public final class WheelPickerItemBinding implements ViewBinding {
  /**
   * Both the root and the only view of this layout.
   */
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
    // A true flag with a null parent fails at the addView that follows.
    View root = inflater.inflate(R.layout.wheel_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerItemBinding bind(@NonNull View rootView) {
    // Without child lookups this check is the only guard, turning a null root into a named error
    // instead of a silent null binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new WheelPickerItemBinding((TextView) rootView);
  }
}
