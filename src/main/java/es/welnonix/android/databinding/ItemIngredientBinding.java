/*
 * Binds the item_ingredient layout, whose root is itself the single ImageView, so no child lookup
 * happens. bind casts the given view and stores the same object as both the root and
 * ingredientImage.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.welnonix.android.R;

import java.util.Objects;

public final class ItemIngredientBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ingredientImage;

  private ItemIngredientBinding(@NonNull ImageView rootView, @NonNull ImageView ingredientImage) {
    this.rootView = rootView;
    this.ingredientImage = ingredientImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_ingredient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIngredientBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message "rootView" when given null.
    Objects.requireNonNull(rootView, "rootView");
    // A root that is not an ImageView throws ClassCastException here rather than a missing-view
    // error.
    ImageView ingredientImage = (ImageView) rootView;
    return new ItemIngredientBinding((ImageView) rootView, ingredientImage);
  }
}
