/*
 * Binds the root ConstraintLayout of one inflated layout to typed fields for its child views,
 * including an included header that gets its own nested binding object. The inflate overloads
 * inflate the layout without attaching it, optionally add it to a parent, then call bind. bind
 * checks each child by ID in order and either calls the private constructor or throws naming the
 * first missing ID.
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

public final class FragmentSingleProductDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonInfo;

  /**
   * Kept as a plain View and given no nested binding, so any views inside the footer must be
   * looked up by the caller.
   */
  @NonNull
  public final View footerInclude;

  /**
   * Holds a nested binding, not a View. bind passes the included layout's root to
   * LayoutWidgetProductHeaderBinding.bind and stores what that returns.
   */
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

  private FragmentSingleProductDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull ImageButton buttonInfo, @NonNull View footerInclude,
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
  public static FragmentSingleProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Fixes parent to null and attachToParent to false, so the root comes back detached and
    // without parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the call return the layout's root rather than the parent; parent only
    // supplies LayoutParams. The attach below throws NullPointerException when attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.fragment_single_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added above stays in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSingleProductDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // Any break jumps past the return to the throw, with id holding the ID that was not found.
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

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Called right after the null check, so the nested bind runs on the included root before
      // llIngredients and the later views are checked.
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

      // Only the header's nested binding is stored, not its raw View, while footerInclude goes in
      // as the View itself. The cast requires the root to be a ConstraintLayout.
      return new FragmentSingleProductDetailsBinding((ConstraintLayout) rootView, buttonBack,
          buttonInfo, footerInclude, binding_headerInclude, llIngredients, llSubproducts,
          nestedScrollView, relativeLayout, widgetsLinearHolder);
    }
    // Example: if llSubproducts is absent, id still equals R.id.llSubproducts, and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
