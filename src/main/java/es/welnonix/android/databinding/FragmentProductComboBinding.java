/*
 * Binds the fragment_product_combo layout: a ConstraintLayout root with back and info buttons, a
 * combo name TextView, a MenuTabLayout, a ProductComboViewPager, a ScrollView, two LinearLayouts
 * and two included sub-layouts. bind resolves the plain views by id and, for the two includes,
 * finds the included root view and hands it to the include's own binding class, so headerInclude
 * and footerInclude are nested bindings rather than views. Both inflate overloads end in bind, and
 * an absent view stops construction with an exception that names its id.
 */
package es.welnonix.android.databinding;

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

import es.welnonix.android.R;
import es.welnonix.android.presentation.menus.product_combo.ProductComboViewPager;

public final class FragmentProductComboBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonInfo;

  /**
   * Built by LayoutFooterButtonWithCashBinding.bind from the view found under R.id.footerInclude,
   * so the included layout is reached through its own binding type.
   */
  @NonNull
  public final LayoutFooterButtonWithCashBinding footerInclude;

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
  public final ProductComboViewPager viewPagerCombo;

  @NonNull
  public final LinearLayout widgetsLinearHolder;

  private FragmentProductComboBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull ImageButton buttonInfo,
      @NonNull LayoutFooterButtonWithCashBinding footerInclude,
      @NonNull LayoutWidgetProductHeaderBinding headerInclude,
      @NonNull ScrollView nestedScrollView, @NonNull LinearLayout relativeLayout,
      @NonNull MenuTabLayout tabCombo, @NonNull TextView textComboName,
      @NonNull ProductComboViewPager viewPagerCombo, @NonNull LinearLayout widgetsLinearHolder) {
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
  public static FragmentProductComboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the new root instead of parent; attaching is
    // done afterwards by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductComboBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup, including the two for include roots, sets id first, so a break leaves id at
    // the first missing view and the views after it stay unsearched.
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
      // The include is fetched as a plain View because only its root is needed here; the typed
      // children come from the nested bind call below, which runs only after the null check.
      View footerInclude = ViewBindings.findChildViewById(rootView, id);
      if (footerInclude == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found; if a later view turns out to be
      // missing, this object is discarded along with everything else found so far.
      LayoutFooterButtonWithCashBinding binding_footerInclude = LayoutFooterButtonWithCashBinding.bind(footerInclude);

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
      ProductComboViewPager viewPagerCombo = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCombo == null) {
        break missingId;
      }

      id = R.id.widgetsLinearHolder;
      LinearLayout widgetsLinearHolder = ViewBindings.findChildViewById(rootView, id);
      if (widgetsLinearHolder == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // ConstraintLayout; the two include arguments are the nested bindings, not the raw views.
      return new FragmentProductComboBinding((ConstraintLayout) rootView, buttonBack, buttonInfo,
          binding_footerInclude, binding_headerInclude, nestedScrollView, relativeLayout, tabCombo,
          textComboName, viewPagerCombo, widgetsLinearHolder);
    }
    // Example: if the first four lookups succeed but nestedScrollView is absent, id holds
    // R.id.nestedScrollView and the message ends with a name of the form
    // package:id/nestedScrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
