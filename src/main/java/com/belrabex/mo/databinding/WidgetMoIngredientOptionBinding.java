/*
 * Binds the widget_mo_ingredient_option layout, a checkbox option, a separator and a
 * WidgetQuantityButtons control, to typed fields. inflate adds the layout's children directly into
 * the supplied parent and binds that parent, so the binding's root is the caller's container. bind
 * checks all four ids in order and throws on the first missing one, so all fields are non-null in
 * any instance.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;
import com.belrabex.mo.ux.productdetails.widget.WidgetQuantityButtons;

import java.util.Objects;

public final class WidgetMoIngredientOptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CheckBox rbOption;

  @NonNull
  public final View vSeparator;

  @NonNull
  public final WidgetQuantityButtons wQuantity;

  private WidgetMoIngredientOptionBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clRoot, @NonNull CheckBox rbOption, @NonNull View vSeparator,
      @NonNull WidgetQuantityButtons wQuantity) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rbOption = rbOption;
    this.vSeparator = vSeparator;
    this.wQuantity = wQuantity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMoIngredientOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException carrying the message "parent" before any inflation starts.
    Objects.requireNonNull(parent, "parent");
    // Attaches to parent, and the view this returns is parent itself, hence bind(parent) rather
    // than a separate root.
    inflater.inflate(R.layout.widget_mo_ingredient_option, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetMoIngredientOptionBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress. After a break it names the missing view, for example
    // R.id.wQuantity when only the quantity control is absent.
    int id;
    missingId: {
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.rbOption;
      CheckBox rbOption = ViewBindings.findChildViewById(rootView, id);
      if (rbOption == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      id = R.id.wQuantity;
      // A view of another type under this id fails here with ClassCastException rather than the
      // missing-view exception.
      WidgetQuantityButtons wQuantity = ViewBindings.findChildViewById(rootView, id);
      if (wQuantity == null) {
        break missingId;
      }

      // The root is passed uncast, unlike bindings whose root must be a specific layout class.
      return new WidgetMoIngredientOptionBinding(rootView, clRoot, rbOption, vSeparator, wQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
