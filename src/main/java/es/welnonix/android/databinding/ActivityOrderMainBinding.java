package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.ux.ordering.minimum.WidgetMinimumOrder;

import es.welnonix.android.R;

/**
 * Binding for the home-delivery basket screen: the order toolbar and the footer with the total are
 * included layouts, and the minimum-order warning sits between them. The NavHostFragment
 * nav_host_order_main is a fragment tag and gets no field.
 */
public final class ActivityOrderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutFooterButtonWithCashBinding footerInclude;

  @NonNull
  public final WidgetMinimumOrder minimumOrderAlert;

  @NonNull
  public final ToolbarPedidoBinding toolbarShoppingCart;

  private ActivityOrderMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutFooterButtonWithCashBinding footerInclude,
      @NonNull WidgetMinimumOrder minimumOrderAlert,
      @NonNull ToolbarPedidoBinding toolbarShoppingCart) {
    this.rootView = rootView;
    this.footerInclude = footerInclude;
    this.minimumOrderAlert = minimumOrderAlert;
    this.toolbarShoppingCart = toolbarShoppingCart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() receives the layout root, then attached by hand.
    View root = inflater.inflate(R.layout.activity_order_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include tag's id replaces the id of the footer layout's root, so the included
      // root is found under footerInclude.
      id = R.id.footerInclude;
      View footerInclude = ViewBindings.findChildViewById(rootView, id);
      if (footerInclude == null) {
        break missingId;
      }
      LayoutFooterButtonWithCashBinding binding_footerInclude = LayoutFooterButtonWithCashBinding.bind(footerInclude);

      // Custom widget from the mobile-ordering module; the layout element must be this class.
      id = R.id.minimumOrderAlert;
      WidgetMinimumOrder minimumOrderAlert = ViewBindings.findChildViewById(rootView, id);
      if (minimumOrderAlert == null) {
        break missingId;
      }

      id = R.id.toolbarShoppingCart;
      View toolbarShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShoppingCart == null) {
        break missingId;
      }
      ToolbarPedidoBinding binding_toolbarShoppingCart = ToolbarPedidoBinding.bind(toolbarShoppingCart);

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityOrderMainBinding((ConstraintLayout) rootView, binding_footerInclude,
          minimumOrderAlert, binding_toolbarShoppingCart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
