/*
 * Wraps the root of activity_mobile_ordering in typed fields: inflate builds the view tree and
 * hands it to bind, which looks up each required child by id, turns the two included layouts into
 * their own bindings and builds the object through the private constructor. Once built, every
 * field is non-null and fixed, so callers can use them without checks. A layout that lacks any of
 * the five ids fails in bind with a NullPointerException naming the first missing one, checked in
 * field order.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;
import com.belrabex.mo.ux.ordering.minimum.WidgetMinimumOrder;

/**
 * Binding for activity_mobile_ordering: the basket toolbar (toolbarShoppingCart), the nav host of
 * the basket screens (nav_host_order_main), the minimum-order warning and, inside mainLayout, the
 * footer (footerInclude). mainLayout must be a ConstraintLayout holding the footer's views,
 * because the activity also binds it as a layout_footer_button_with_cash_mo.
 */
public final class ActivityMobileOrderingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to ConstraintLayout, so it is never another
   * view type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutFooterButtonWithCashMoBinding footerInclude;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final WidgetMinimumOrder minimumOrderAlert;

  @NonNull
  public final FragmentContainerView navHostOrderMain;

  @NonNull
  public final ToolbarPedidoMoBinding toolbarShoppingCart;

  private ActivityMobileOrderingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutFooterButtonWithCashMoBinding footerInclude,
      @NonNull ConstraintLayout mainLayout, @NonNull WidgetMinimumOrder minimumOrderAlert,
      @NonNull FragmentContainerView navHostOrderMain,
      @NonNull ToolbarPedidoMoBinding toolbarShoppingCart) {
    this.rootView = rootView;
    this.footerInclude = footerInclude;
    this.mainLayout = mainLayout;
    this.minimumOrderAlert = minimumOrderAlert;
    this.navHostOrderMain = navHostOrderMain;
    this.toolbarShoppingCart = toolbarShoppingCart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileOrderingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false: the root stays unattached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileOrderingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching, because then inflate returns the
    // layout's own root rather than the parent; the parent only supplies layout params, and the
    // root is added by hand below. With attachToParent true the parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_mobile_ordering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileOrderingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.footerInclude;
      View footerInclude = ViewBindings.findChildViewById(rootView, id);
      if (footerInclude == null) {
        break missingId;
      }
      // The footer binding is built as soon as its view is found, so its own bind runs before the
      // later ids are checked.
      LayoutFooterButtonWithCashMoBinding binding_footerInclude = LayoutFooterButtonWithCashMoBinding.bind(footerInclude);

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.minimumOrderAlert;
      WidgetMinimumOrder minimumOrderAlert = ViewBindings.findChildViewById(rootView, id);
      if (minimumOrderAlert == null) {
        break missingId;
      }

      id = R.id.nav_host_order_main;
      FragmentContainerView navHostOrderMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostOrderMain == null) {
        break missingId;
      }

      id = R.id.toolbarShoppingCart;
      View toolbarShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShoppingCart == null) {
        break missingId;
      }
      ToolbarPedidoMoBinding binding_toolbarShoppingCart = ToolbarPedidoMoBinding.bind(toolbarShoppingCart);

      // All five ids were found; the layout root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ActivityMobileOrderingBinding((ConstraintLayout) rootView, binding_footerInclude,
          mainLayout, minimumOrderAlert, navHostOrderMain, binding_toolbarShoppingCart);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
