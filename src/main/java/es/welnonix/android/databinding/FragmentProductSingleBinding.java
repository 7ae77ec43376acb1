/*
 * Gives typed access to the views of the fragment_product_single layout. A caller inflates the
 * layout through either inflate overload or passes an existing tree to bind. bind looks up seven
 * children in a fixed order, turns the two included layouts into nested bindings and hands
 * everything to the private constructor. The first child that cannot be found aborts bind with a
 * NullPointerException that carries its resource name, so every field of a returned instance is
 * set and final.
 */
package es.welnonix.android.databinding;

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

import es.welnonix.android.R;

/**
 * Instances exist only as results of bind, and their fields never change afterwards.
 */
public final class FragmentProductSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonInfo;

  @NonNull
  public final LayoutFooterButtonWithCashBinding footerInclude;

  /**
   * Holds the binding built from the headerInclude view, so header children are read through it
   * rather than through a raw view.
   */
  @NonNull
  public final LayoutWidgetProductHeaderBinding headerInclude;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout widgetsLinearHolder;

  private FragmentProductSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull ImageButton buttonInfo,
      @NonNull LayoutFooterButtonWithCashBinding footerInclude,
      @NonNull LayoutWidgetProductHeaderBinding headerInclude,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout relativeLayout,
      @NonNull LinearLayout widgetsLinearHolder) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonInfo = buttonInfo;
    this.footerInclude = footerInclude;
    this.headerInclude = headerInclude;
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
  public static FragmentProductSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root rather than parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.fragment_product_single, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductSingleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Reaching the end of this block through a break is the only path to the throw, and id then
    // names the lookup that failed.
    missingId: {
      id = R.id.buttonBack;
      // A view found under this id but of another class fails the assignment with a
      // ClassCastException.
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
      LayoutFooterButtonWithCashBinding binding_footerInclude = LayoutFooterButtonWithCashBinding.bind(footerInclude);

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Built right after headerInclude is found; an exception from this call leaves bind before
      // nestedScrollView is checked.
      LayoutWidgetProductHeaderBinding binding_headerInclude = LayoutWidgetProductHeaderBinding.bind(headerInclude);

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

      // Argument order must follow the constructor parameters, because two ImageButtons sit side
      // by side and a swap would still compile.
      return new FragmentProductSingleBinding((ConstraintLayout) rootView, buttonBack, buttonInfo,
          binding_footerInclude, binding_headerInclude, nestedScrollView, relativeLayout,
          widgetsLinearHolder);
    }
    // Reports only the first missing id in lookup order, as a full resource name such as
    // "es.welnonix.android:id/footerInclude".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
