/*
 * Holds typed references to the views of the fragment_product_combo_mo layout so callers do not
 * repeat id lookups. Each inflate overload inflates the layout and hands its root to bind. Bind
 * finds each required child by id, wraps the two included layouts in their own binding objects,
 * and passes everything to the private constructor. All references are final and set once at bind
 * time, so one binding always reflects one inflated view tree. If any required view is absent,
 * bind throws instead of returning a partial binding.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.MenuTabLayout;
import com.belrabex.mo.R;
import com.belrabex.mo.ux.productdetails.widget.ComboProductViewPager;

public final class FragmentProductComboMoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. Bind casts the view it is given to
   * ConstraintLayout, so the layout's root must be of that type or bind fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonInfo;

  /**
   * Binding object for the included footer layout, built by that layout's own bind from the
   * included root view. The footer's child views are reached through this object, not directly
   * from this class.
   */
  @NonNull
  public final LayoutFooterButtonWithCashMoBinding footerInclude;

  /**
   * Binding for the included header layout, resolved the same way as footerInclude.
   */
  @NonNull
  public final LayoutWidgetProductHeaderBinding headerInclude;

  @NonNull
  public final ScrollView nestedScrollView;

  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final MenuTabLayout tabCombo;

  @NonNull
  public final TextView textComboName;

  @NonNull
  public final ComboProductViewPager viewPagerCombo;

  @NonNull
  public final LinearLayout widgetsLinearHolder;

  /**
   * Only bind calls this, and only after every reference has been checked for null, so the NonNull
   * annotations hold for the life of the binding.
   */
  private FragmentProductComboMoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull ImageButton buttonInfo,
      @NonNull LayoutFooterButtonWithCashMoBinding footerInclude,
      @NonNull LayoutWidgetProductHeaderBinding headerInclude,
      @NonNull ScrollView nestedScrollView, @NonNull LinearLayout relativeLayout,
      @NonNull MenuTabLayout tabCombo, @NonNull TextView textComboName,
      @NonNull ComboProductViewPager viewPagerCombo, @NonNull LinearLayout widgetsLinearHolder) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonInfo = buttonInfo;
    this.footerInclude = footerInclude;
    this.headerInclude = headerInclude;
    this.nestedScrollView = nestedScrollView;
    this.relativeLayout = relativeLayout;
    this.tabCombo = tabCombo;
    this.textComboName = textComboName;
    this.viewPagerCombo = viewPagerCombo;
    this.widgetsLinearHolder = widgetsLinearHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductComboMoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductComboMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_combo_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductComboMoBinding bind(@NonNull View rootView) {
    int id;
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
      // The include's own bind runs its checks on the included root, so it can throw for a view
      // missing inside the footer before the header lookup runs.
      LayoutFooterButtonWithCashMoBinding binding_footerInclude = LayoutFooterButtonWithCashMoBinding.bind(footerInclude);

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      LayoutWidgetProductHeaderBinding binding_headerInclude = LayoutWidgetProductHeaderBinding.bind(headerInclude);

      id = R.id.nestedScrollView;
      ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      LinearLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tabCombo;
      MenuTabLayout tabCombo = ViewBindings.findChildViewById(rootView, id);
      if (tabCombo == null) {
        break missingId;
      }

      id = R.id.textComboName;
      TextView textComboName = ViewBindings.findChildViewById(rootView, id);
      if (textComboName == null) {
        break missingId;
      }

      id = R.id.viewPagerCombo;
      ComboProductViewPager viewPagerCombo = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCombo == null) {
        break missingId;
      }

      id = R.id.widgetsLinearHolder;
      LinearLayout widgetsLinearHolder = ViewBindings.findChildViewById(rootView, id);
      if (widgetsLinearHolder == null) {
        break missingId;
      }

      return new FragmentProductComboMoBinding((ConstraintLayout) rootView, buttonBack, buttonInfo,
          binding_footerInclude, binding_headerInclude, nestedScrollView, relativeLayout, tabCombo,
          textComboName, viewPagerCombo, widgetsLinearHolder);
    }
    // Reached only through a break, so id names the view that was not found. getResourceName turns
    // that id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
