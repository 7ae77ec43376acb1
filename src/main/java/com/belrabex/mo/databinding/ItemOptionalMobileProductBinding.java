/*
 * Wraps an inflated item_optional_mobile_product layout so callers reach its product-name TextView
 * through a typed field instead of a lookup. Both inflate overloads end in bind. bind resolves the
 * child once and keeps it together with the root ConstraintLayout.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ItemOptionalMobileProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textProductName;

  private ItemOptionalMobileProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textProductName) {
    this.rootView = rootView;
    this.textProductName = textProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionalMobileProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionalMobileProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is done by the next step instead, so that the view handed to bind is the inflated
    // root and not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_optional_mobile_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionalMobileProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned inside the call so that, when the lookup returns null, the code after the
      // block still knows which id was missing.
      TextView textProductName = ViewBindings.findChildViewById(rootView, id = R.id.textProductName);
      if (textProductName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemOptionalMobileProductBinding((ConstraintLayout) rootView, textProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
