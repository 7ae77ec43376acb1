/*
 * Binds item_ingredient, whose whole layout is a single ImageView. The root and ingredientImage
 * are the same object, so bind performs no child lookups and never reports a missing ID.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrabex.mo.R;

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
    View root = inflater.inflate(R.layout.item_ingredient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIngredientBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the child lookups other bindings do; its exception
    // message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not an ImageView; the same object then
    // fills both constructor arguments.
    ImageView ingredientImage = (ImageView) rootView;

    return new ItemIngredientBinding((ImageView) rootView, ingredientImage);
  }
}
