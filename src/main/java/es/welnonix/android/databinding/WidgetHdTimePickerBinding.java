/*
 * Binds the widget_hd_time_picker layout: a ConstraintLayout root holding a LinearLayoutCompat,
 * the app's IntervalPickerView and two AppCompatTextViews. inflate builds the tree and passes the
 * root to bind, which finds the four children by id in order. bind then returns a binding or
 * throws NullPointerException naming the first child that is missing.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;
import es.welnonix.android.presentation.wheelPicker.IntervalPickerView;

public final class WidgetHdTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat containerButtons;

  /**
   * The generic lookup casts the found view to IntervalPickerView when it is assigned. A view of
   * another class under R.id.intervalPicker fails with ClassCastException, not with the
   * missing-view message.
   */
  @NonNull
  public final IntervalPickerView intervalPicker;

  @NonNull
  public final AppCompatTextView textViewCancel;

  @NonNull
  public final AppCompatTextView textViewDone;

  private WidgetHdTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat containerButtons, @NonNull IntervalPickerView intervalPicker,
      @NonNull AppCompatTextView textViewCancel, @NonNull AppCompatTextView textViewDone) {
    this.rootView = rootView;
    this.containerButtons = containerButtons;
    this.intervalPicker = intervalPicker;
    this.textViewCancel = textViewCancel;
    this.textViewDone = textViewDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHdTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that the ConstraintLayout, not parent, is returned for bind, then
   * attaches it with addView. parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static WidgetHdTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_hd_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the cast in the constructor call. Example: if
   * containerButtons and intervalPicker resolve but R.id.textViewCancel does not, the block exits
   * with id set to that value and R.id.textViewDone is never looked up.
   */
  @NonNull
  public static WidgetHdTimePickerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report the resource name.
    int id;
    missingId: {
      id = R.id.containerButtons;
      LinearLayoutCompat containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.intervalPicker;
      IntervalPickerView intervalPicker = ViewBindings.findChildViewById(rootView, id);
      if (intervalPicker == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      AppCompatTextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewDone;
      AppCompatTextView textViewDone = ViewBindings.findChildViewById(rootView, id);
      if (textViewDone == null) {
        break missingId;
      }

      return new WidgetHdTimePickerBinding((ConstraintLayout) rootView, containerButtons,
          intervalPicker, textViewCancel, textViewDone);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
