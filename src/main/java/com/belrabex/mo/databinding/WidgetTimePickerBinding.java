/*
 * Binds the widget_time_picker layout, a pick TextView and a slot NumberPicker, under a
 * LinearLayout root. Both inflate overloads end in bind, and callers can also bind an existing
 * root. bind throws if either child is missing and casts the root to LinearLayout.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class WidgetTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btPick;

  @NonNull
  public final NumberPicker npSlot;

  private WidgetTimePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView btPick,
      @NonNull NumberPicker npSlot) {
    this.rootView = rootView;
    this.btPick = btPick;
    this.npSlot = npSlot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind later casts to
    // LinearLayout; attaching here would return parent instead.
    View root = inflater.inflate(R.layout.widget_time_picker, parent, false);
    // When true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTimePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btPick;
      TextView btPick = ViewBindings.findChildViewById(rootView, id);
      if (btPick == null) {
        break missingId;
      }

      id = R.id.npSlot;
      NumberPicker npSlot = ViewBindings.findChildViewById(rootView, id);
      if (npSlot == null) {
        break missingId;
      }

      // Both lookups passed; the cast throws ClassCastException if rootView is not a LinearLayout.
      return new WidgetTimePickerBinding((LinearLayout) rootView, btPick, npSlot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
