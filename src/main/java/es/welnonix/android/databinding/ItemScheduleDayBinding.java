/*
 * Binds the item_schedule_day layout, a ConstraintLayout root with two TextViews. bind looks up
 * textDayName and then textDaySchedule by id and throws a NullPointerException naming the first
 * one absent; both inflate overloads end in bind.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemScheduleDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textDayName;

  @NonNull
  public final TextView textDaySchedule;

  /**
   * Private; bind is its only caller.
   */
  private ItemScheduleDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textDayName, @NonNull TextView textDaySchedule) {
    this.rootView = rootView;
    this.textDayName = textDayName;
    this.textDaySchedule = textDaySchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root. addView attaches it
    // afterwards when asked, which fails if parent is null.
    View root = inflater.inflate(R.layout.item_schedule_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleDayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.textDayName;
      TextView textDayName = ViewBindings.findChildViewById(rootView, id);
      if (textDayName == null) {
        break missingId;
      }

      id = R.id.textDaySchedule;
      TextView textDaySchedule = ViewBindings.findChildViewById(rootView, id);
      if (textDaySchedule == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException here,
      // after both lookups.
      return new ItemScheduleDayBinding((ConstraintLayout) rootView, textDayName, textDaySchedule);
    }
    // If both text views are missing, the message names only textDayName, as the first lookup
    // breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
