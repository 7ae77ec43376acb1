/*
 * Binds the root ConstraintLayout of one inflated layout to typed fields for its child views; both
 * its included footer and header are wrapped in nested binding objects. Inflation never attaches
 * through LayoutInflater: the root is added to a parent by hand when asked, and then bind runs.
 * bind checks each ID in a fixed order and either builds the binding or throws naming the first
 * missing one.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class FragmentSingleProductDetailsMoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonInfo;

  /**
   * Holds the nested binding that bind creates from the included footer's root, so callers reach
   * the footer's views through this object rather than a raw View.
   */
  @NonNull
  public final LayoutFooterButtonWithCashMoBinding footerInclude;

  @NonNull
  public final LayoutWidgetProductHeaderBinding headerInclude;

  @NonNull
  public final LinearLayout llIngredients;

  @NonNull
  public final LinearLayout llSubproducts;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout widgetsLinearHolder;

  private FragmentSingleProductDetailsMoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull ImageButton buttonInfo,
      @NonNull LayoutFooterButtonWithCashMoBinding footerInclude,
      @NonNull LayoutWidgetProductHeaderBinding headerInclude, @NonNull LinearLayout llIngredients,
      @NonNull LinearLayout llSubproducts, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout widgetsLinearHolder) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonInfo = buttonInfo;
    this.footerInclude = footerInclude;
    this.headerInclude = headerInclude;
    this.llIngredients = llIngredients;
    this.llSubproducts = llSubproducts;
    this.nestedScrollView = nestedScrollView;
    this.relativeLayout = relativeLayout;
    this.widgetsLinearHolder = widgetsLinearHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleProductDetailsMoBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent null and attachToParent false: the returned root is detached and has no
    // parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleProductDetailsMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root, because attachToRoot is false; parent is used only to build
    // LayoutParams. addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_single_product_details_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A root added above is not removed if bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentSingleProductDetailsMoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // A break from any step skips the constructor and reaches the throw with id set to the view
    // that was not found.
    missingId: {
      id = R.id.buttonBack;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonInfo;
      ImageButton buttonInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      id = R.id.footerInclude;
      View footerInclude = ViewBindings.findChildViewById(rootView, id);
      if (footerInclude == null) {
        break missingId;
      }
      // The nested bind runs immediately after the footer's null check, so it happens before the
      // header and the remaining views are looked up.
      LayoutFooterButtonWithCashMoBinding binding_footerInclude = LayoutFooterButtonWithCashMoBinding.bind(footerInclude);

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Like the footer, the header's raw View is used only to create its nested binding and is
      // not stored.
      LayoutWidgetProductHeaderBinding binding_headerInclude = LayoutWidgetProductHeaderBinding.bind(headerInclude);

      id = R.id.llIngredients;
      LinearLayout llIngredients = ViewBindings.findChildViewById(rootView, id);
      if (llIngredients == null) {
        break missingId;
      }

      id = R.id.llSubproducts;
      LinearLayout llSubproducts = ViewBindings.findChildViewById(rootView, id);
      if (llSubproducts == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.widgetsLinearHolder;
      LinearLayout widgetsLinearHolder = ViewBindings.findChildViewById(rootView, id);
      if (widgetsLinearHolder == null) {
        break missingId;
      }

      // Both include slots receive nested bindings rather than Views. The cast to ConstraintLayout
      // is the only check applied to the root itself.
      return new FragmentSingleProductDetailsMoBinding((ConstraintLayout) rootView, buttonBack,
          buttonInfo, binding_footerInclude, binding_headerInclude, llIngredients, llSubproducts,
          nestedScrollView, relativeLayout, widgetsLinearHolder);
    }
    // Example: a missing widgetsLinearHolder is the last possible failure. By then every earlier
    // lookup and both nested binds have already run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
