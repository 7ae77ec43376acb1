/*
 * Holds the name and value TextViews of the item_info_nutritional_values_mo layout under its
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind requires both
 * children, found by ID in the order nutritionName then nutritionValue, and otherwise throws a
 * NullPointerException carrying the resource name of the first absent one.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ItemInfoNutritionalValuesMoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nutritionName;

  @NonNull
  public final TextView nutritionValue;

  private ItemInfoNutritionalValuesMoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nutritionName, @NonNull TextView nutritionValue) {
    this.rootView = rootView;
    this.nutritionName = nutritionName;
    this.nutritionValue = nutritionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoNutritionalValuesMoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoNutritionalValuesMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root instead of parent, so bind gets the right view.
    // parent must be non-null whenever attachToParent is true, because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.item_info_nutritional_values_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoNutritionalValuesMoBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.nutritionName;
      TextView nutritionName = ViewBindings.findChildViewById(rootView, id);
      if (nutritionName == null) {
        break missingId;
      }

      // This check is reached only after nutritionName was found. If both views are missing, only
      // nutritionName is reported.
      id = R.id.nutritionValue;
      TextView nutritionValue = ViewBindings.findChildViewById(rootView, id);
      if (nutritionValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemInfoNutritionalValuesMoBinding((ConstraintLayout) rootView, nutritionName,
          nutritionValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
