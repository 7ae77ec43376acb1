/*
 * Binds the item_mobile_ordering_schedule_option layout, a ConstraintLayout row with two images, a
 * CheckBox and a title, to typed fields. Callers go through inflate, which inflates the row and
 * passes its root to bind, or call bind on a row already inflated. bind looks up the four children
 * in field order and returns only once all are found. The first child that is missing ends the
 * lookup with an exception naming it. searchCardview and getRoot() refer to the same
 * ConstraintLayout.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ItemMobileOrderingScheduleOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSearch;

  /**
   * Typed as CheckBox. bind's generic lookup casts to the declared type, so a view with this id of
   * another class fails with ClassCastException.
   */
  @NonNull
  public final CheckBox imageViewCheck;

  @NonNull
  public final ImageView imageViewSelect;

  @NonNull
  public final ConstraintLayout searchCardview;

  @NonNull
  public final TextView textViewTitle;

  private ItemMobileOrderingScheduleOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageSearch, @NonNull CheckBox imageViewCheck,
      @NonNull ImageView imageViewSelect, @NonNull ConstraintLayout searchCardview,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageSearch = imageSearch;
    this.imageViewCheck = imageViewCheck;
    this.imageViewSelect = imageViewSelect;
    this.searchCardview = searchCardview;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobileOrderingScheduleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMobileOrderingScheduleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is attached manually below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mobile_ordering_schedule_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMobileOrderingScheduleOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageSearch;
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.imageViewCheck;
      CheckBox imageViewCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheck == null) {
        break missingId;
      }

      id = R.id.imageViewSelect;
      ImageView imageViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelect == null) {
        break missingId;
      }

      // The root is taken by cast after three lookups. A wrong root type is therefore reported
      // only if imageSearch, imageViewCheck and imageViewSelect were all found first.
      ConstraintLayout searchCardview = (ConstraintLayout) rootView;

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ItemMobileOrderingScheduleOptionBinding((ConstraintLayout) rootView, imageSearch,
          imageViewCheck, imageViewSelect, searchCardview, textViewTitle);
    }
    // For example, a row without a title breaks at the last check, so the message carries the
    // resource name of textViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
