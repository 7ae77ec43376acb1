/*
 * Wraps the fragment_combo_product_details layout in a holder that exposes only its FrameLayout
 * root. Both inflate overloads build the tree and pass it to bind, which checks the root for null
 * and casts it, with no child lookups.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrabex.mo.R;

public final class FragmentComboProductDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentComboProductDetailsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComboProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComboProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_combo_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComboProductDetailsBinding bind(@NonNull View rootView) {
    // Because no child lookup would ever dereference rootView, a null root is caught explicitly
    // here. Without this check, the cast would pass null through and the holder would carry a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentComboProductDetailsBinding((FrameLayout) rootView);
  }
}
