/*
 * Binds the item_info_nutritional_values layout, a ConstraintLayout root with two TextViews for a
 * nutrition name and value, to typed final fields. Both inflate overloads end in bind. bind looks
 * the two views up by id in order and throws with the first one absent; if both are found, it
 * returns the holder.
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

public final class ItemInfoNutritionalValuesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nutritionName;

  @NonNull
  public final TextView nutritionValue;

  private ItemInfoNutritionalValuesBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemInfoNutritionalValuesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoNutritionalValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step. Attachment, if asked for, happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_info_nutritional_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoNutritionalValuesBinding bind(@NonNull View rootView) {
    // id ends up holding the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.nutritionName;
      TextView nutritionName = ViewBindings.findChildViewById(rootView, id);
      if (nutritionName == null) {
        break missingId;
      }

      // Reached only after nutritionName is found. If nutritionValue is missing, id is left as
      // R.id.nutritionValue for the message below.
      id = R.id.nutritionValue;
      TextView nutritionValue = ViewBindings.findChildViewById(rootView, id);
      if (nutritionValue == null) {
        break missingId;
      }

      return new ItemInfoNutritionalValuesBinding((ConstraintLayout) rootView, nutritionName,
          nutritionValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
