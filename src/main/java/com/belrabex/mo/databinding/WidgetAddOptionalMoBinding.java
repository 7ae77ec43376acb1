/*
 * Binds the views of the widget_add_optional_mo layout to typed fields, so callers reach the add
 * button, the add and remove image buttons and the product name, price, quantity and optional
 * labels without repeated lookups. Both inflate overloads end in bind, and callers can also pass
 * an already inflated root to bind directly. bind resolves every child view by id and fails fast
 * on the first one not found. It builds the object only after all lookups succeed, so every public
 * field is non-null in any instance that exists.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

/**
 * Holds the root as a ConstraintLayout so getRoot can return that type; instances come only from
 * bind, since the constructor is private.
 */
public final class WidgetAddOptionalMoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final CardView cardKechupHeader;

  @NonNull
  public final ConstraintLayout cardKetchupActions;

  @NonNull
  public final ImageButton imageButtonAdd;

  @NonNull
  public final ImageButton imageButtonRemove;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final TextView textViewMaximumAdded;

  @NonNull
  public final TextView textViewOptional;

  @NonNull
  public final TextView textViewProductName;

  @NonNull
  public final TextView textViewProductPrice;

  @NonNull
  public final TextView textViewProductQuantity;

  /**
   * Stores the views exactly as bind found them; no lookups or checks happen here.
   */
  private WidgetAddOptionalMoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAdd, @NonNull CardView cardKechupHeader,
      @NonNull ConstraintLayout cardKetchupActions, @NonNull ImageButton imageButtonAdd,
      @NonNull ImageButton imageButtonRemove, @NonNull ConstraintLayout layoutHeader,
      @NonNull TextView textViewMaximumAdded, @NonNull TextView textViewOptional,
      @NonNull TextView textViewProductName, @NonNull TextView textViewProductPrice,
      @NonNull TextView textViewProductQuantity) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.cardKechupHeader = cardKechupHeader;
    this.cardKetchupActions = cardKetchupActions;
    this.imageButtonAdd = imageButtonAdd;
    this.imageButtonRemove = imageButtonRemove;
    this.layoutHeader = layoutHeader;
    this.textViewMaximumAdded = textViewMaximumAdded;
    this.textViewOptional = textViewOptional;
    this.textViewProductName = textViewProductName;
    this.textViewProductPrice = textViewProductPrice;
    this.textViewProductQuantity = textViewProductQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAddOptionalMoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container and the binding is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAddOptionalMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root. If
    // it attached, the parent would come back instead and be bound and cast in its place, so
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.widget_add_optional_mo, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAddOptionalMoBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so after a break out of the labeled block the error names
    // exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.buttonAdd;
      // Each lookup searches under rootView, and a null result breaks out at once, so later ids
      // are never looked up. For example, if textViewOptional is absent, id still holds
      // R.id.textViewOptional when control leaves the block.
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.cardKechupHeader;
      CardView cardKechupHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardKechupHeader == null) {
        break missingId;
      }

      id = R.id.cardKetchupActions;
      ConstraintLayout cardKetchupActions = ViewBindings.findChildViewById(rootView, id);
      if (cardKetchupActions == null) {
        break missingId;
      }

      id = R.id.imageButtonAdd;
      ImageButton imageButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAdd == null) {
        break missingId;
      }

      id = R.id.imageButtonRemove;
      ImageButton imageButtonRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRemove == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.textViewMaximumAdded;
      TextView textViewMaximumAdded = ViewBindings.findChildViewById(rootView, id);
      if (textViewMaximumAdded == null) {
        break missingId;
      }

      id = R.id.textViewOptional;
      TextView textViewOptional = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptional == null) {
        break missingId;
      }

      id = R.id.textViewProductName;
      TextView textViewProductName = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductName == null) {
        break missingId;
      }

      id = R.id.textViewProductPrice;
      TextView textViewProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPrice == null) {
        break missingId;
      }

      id = R.id.textViewProductQuantity;
      TextView textViewProductQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductQuantity == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new WidgetAddOptionalMoBinding((ConstraintLayout) rootView, buttonAdd,
          cardKechupHeader, cardKetchupActions, imageButtonAdd, imageButtonRemove, layoutHeader,
          textViewMaximumAdded, textViewOptional, textViewProductName, textViewProductPrice,
          textViewProductQuantity);
    }
    // getResourceName returns the full package:type/entry form, so the example above yields a
    // message ending in ":id/textViewOptional".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
