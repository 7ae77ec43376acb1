/*
 * Binds the fragment_product_combo_page_mo layout, whose LinearLayout root holds two required
 * child containers. Inflate inflates the layout and passes its root to bind, which looks up
 * llIngredients and then llSubproducts. If either lookup returns null, bind throws with the
 * missing id's resource name; otherwise it builds the binding.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class FragmentProductComboPageMoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llIngredients;

  @NonNull
  public final LinearLayout llSubproducts;

  /**
   * The same object as rootView. Bind assigns the root itself here instead of looking up a child,
   * so getRoot() and this field refer to one view.
   */
  @NonNull
  public final LinearLayout widgetsLinearHolder;

  private FragmentProductComboPageMoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llIngredients, @NonNull LinearLayout llSubproducts,
      @NonNull LinearLayout widgetsLinearHolder) {
    this.rootView = rootView;
    this.llIngredients = llIngredients;
    this.llSubproducts = llSubproducts;
    this.widgetsLinearHolder = widgetsLinearHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductComboPageMoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductComboPageMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_combo_page_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductComboPageMoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // Needs no lookup or null check because the root view serves as this container. The cast
      // requires the layout's root to be a LinearLayout.
      LinearLayout widgetsLinearHolder = (LinearLayout) rootView;

      return new FragmentProductComboPageMoBinding((LinearLayout) rootView, llIngredients,
          llSubproducts, widgetsLinearHolder);
    }
    // Reached only when one of the two lookups failed, so id holds either R.id.llIngredients or
    // R.id.llSubproducts, whichever was checked first and missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
