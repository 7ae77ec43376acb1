/*
 * Binds the nutrition-info bottom sheet layout to an object holding its root LinearLayout and
 * three required children: a RecyclerView, a title TextView and a separator View. Both inflate
 * overloads build the view tree and pass it to bind. bind finds each child once and throws if one
 * is missing, so every constructed instance has all fields set.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class BottomSheetInfoNutritionMoBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot; the three children below are all found inside
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerNutritions;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewSeparator;

  private BottomSheetInfoNutritionMoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerNutritions, @NonNull TextView textTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.recyclerNutritions = recyclerNutritions;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInfoNutritionMoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInfoNutritionMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the view. The add happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_info_nutrition_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInfoNutritionMoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first required child not
    // found; the lookups run in the order shown.
    missingId: {
      id = R.id.recyclerNutritions;
      RecyclerView recyclerNutritions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNutritions == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new BottomSheetInfoNutritionMoBinding((LinearLayout) rootView, recyclerNutritions,
          textTitle, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
