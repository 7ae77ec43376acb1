/*
 * Holds typed references to the views of the fragment_product_hiyw layout: a ConstraintLayout root
 * with back and info buttons, included header and footer layouts, a scroll view, a tab layout, a
 * view pager and text views. Either inflate overload inflates the layout and passes its root to
 * bind. Bind resolves every child by id in a fixed order, wraps both includes in their own binding
 * objects, and passes all references to the private constructor. The references are final and set
 * once, and any missing view makes bind throw instead of returning a partial binding.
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

import com.belrabex.mo.R;
import com.belrabex.mo.ux.productdetails.widget.HiywMenuTabLayout;
import com.belrabex.mo.ux.productdetails.widget.HiywViewPager;

public final class FragmentProductHiywBinding implements ViewBinding {
  /**
   * Root returned by getRoot. Bind casts the given view to ConstraintLayout, so the layout's root
   * must have that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonInfo;

  /**
   * Binding object of the included footer layout rather than its root view; the footer's children
   * are reached through it.
   */
  @NonNull
  public final LayoutFooterButtonWithCashMoBinding footerInclude;

  @NonNull
  public final LayoutWidgetProductHeaderBinding headerInclude;

  @NonNull
  public final ScrollView nestedScrollView;

  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final HiywMenuTabLayout tabCombo;

  @NonNull
  public final TextView textComboName;

  /**
   * Required like every other view here; bind checks it after textComboName and before
   * viewPagerCombo.
   */
  @NonNull
  public final TextView tvSelectionsSize;

  @NonNull
  public final HiywViewPager viewPagerCombo;

  @NonNull
  public final LinearLayout widgetsLinearHolder;

  /**
   * Called only from bind once all twelve references are known to be non-null.
   */
  private FragmentProductHiywBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull ImageButton buttonInfo,
      @NonNull LayoutFooterButtonWithCashMoBinding footerInclude,
      @NonNull LayoutWidgetProductHeaderBinding headerInclude,
      @NonNull ScrollView nestedScrollView, @NonNull LinearLayout relativeLayout,
      @NonNull HiywMenuTabLayout tabCombo, @NonNull TextView textComboName,
      @NonNull TextView tvSelectionsSize, @NonNull HiywViewPager viewPagerCombo,
      @NonNull LinearLayout widgetsLinearHolder) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonInfo = buttonInfo;
    this.footerInclude = footerInclude;
    this.headerInclude = headerInclude;
    this.nestedScrollView = nestedScrollView;
    this.relativeLayout = relativeLayout;
    this.tabCombo = tabCombo;
    this.textComboName = textComboName;
    this.tvSelectionsSize = tvSelectionsSize;
    this.viewPagerCombo = viewPagerCombo;
    this.widgetsLinearHolder = widgetsLinearHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductHiywBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductHiywBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_hiyw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductHiywBinding bind(@NonNull View rootView) {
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
      // The footer's own bind validates the views inside the include and may throw before the
      // header lookup below runs.
      LayoutFooterButtonWithCashMoBinding binding_footerInclude = LayoutFooterButtonWithCashMoBinding.bind(footerInclude);

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Same as the footer: a missing view inside the header layout makes the header's bind throw
      // here.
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
      HiywMenuTabLayout tabCombo = ViewBindings.findChildViewById(rootView, id);
      if (tabCombo == null) {
        break missingId;
      }

      id = R.id.textComboName;
      TextView textComboName = ViewBindings.findChildViewById(rootView, id);
      if (textComboName == null) {
        break missingId;
      }

      id = R.id.tvSelectionsSize;
      TextView tvSelectionsSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionsSize == null) {
        break missingId;
      }

      id = R.id.viewPagerCombo;
      HiywViewPager viewPagerCombo = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCombo == null) {
        break missingId;
      }

      id = R.id.widgetsLinearHolder;
      LinearLayout widgetsLinearHolder = ViewBindings.findChildViewById(rootView, id);
      if (widgetsLinearHolder == null) {
        break missingId;
      }

      return new FragmentProductHiywBinding((ConstraintLayout) rootView, buttonBack, buttonInfo,
          binding_footerInclude, binding_headerInclude, nestedScrollView, relativeLayout, tabCombo,
          textComboName, tvSelectionsSize, viewPagerCombo, widgetsLinearHolder);
    }
    // Reached only through a break, so id holds the first required view that was not found.
    // getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
