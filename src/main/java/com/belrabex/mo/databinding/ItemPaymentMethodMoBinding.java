/*
 * Binds an item_payment_method_mo layout: a ConstraintLayout root with two image views,
 * imageActionIcon and imageSelectPaymentMethod, and a textPaymentMethod label. Both inflate paths
 * end in bind. bind resolves the three children in order and throws on the first missing one. The
 * root is exposed both by getRoot() and as itemPaymentMethodRootView.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ItemPaymentMethodMoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageActionIcon;

  @NonNull
  public final ImageView imageSelectPaymentMethod;

  @NonNull
  public final ConstraintLayout itemPaymentMethodRootView;

  @NonNull
  public final TextView textPaymentMethod;

  private ItemPaymentMethodMoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageActionIcon, @NonNull ImageView imageSelectPaymentMethod,
      @NonNull ConstraintLayout itemPaymentMethodRootView, @NonNull TextView textPaymentMethod) {
    this.rootView = rootView;
    this.imageActionIcon = imageActionIcon;
    this.imageSelectPaymentMethod = imageSelectPaymentMethod;
    this.itemPaymentMethodRootView = itemPaymentMethodRootView;
    this.textPaymentMethod = textPaymentMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodMoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_payment_method_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodMoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findChildViewById searches only inside rootView, so an imageActionIcon id used in other
      // item layouts does not interfere with this lookup.
      ImageView imageActionIcon = ViewBindings.findChildViewById(rootView, id = R.id.imageActionIcon);
      if (imageActionIcon == null) {
        break missingId;
      }

      ImageView imageSelectPaymentMethod = ViewBindings.findChildViewById(rootView, id = R.id.imageSelectPaymentMethod);
      if (imageSelectPaymentMethod == null) {
        break missingId;
      }

      // No lookup: the root itself is stored as itemPaymentMethodRootView, and the cast requires
      // the layout root to be a ConstraintLayout.
      ConstraintLayout itemPaymentMethodRootView = (ConstraintLayout) rootView;

      TextView textPaymentMethod = ViewBindings.findChildViewById(rootView, id = R.id.textPaymentMethod);
      if (textPaymentMethod == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The two ImageView parameters share a
      // type, so swapping them would still compile but wire each field to the other image.
      return new ItemPaymentMethodMoBinding((ConstraintLayout) rootView, imageActionIcon,
          imageSelectPaymentMethod, itemPaymentMethodRootView, textPaymentMethod);
    }
    // id is the last one assigned, which is the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
