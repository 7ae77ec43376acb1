/*
 * Binds the payment-method selection layout, rooted at a ConstraintLayout, to a RecyclerView, a
 * title text and a separator. Callers either inflate through one of the overloads or bind an
 * existing root. bind finds the three children by id in order and throws, naming the first one
 * missing.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class BottomOrderPaymentSelectionMoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerPaymentMethod;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as plain View, so a view of any class carrying this id passes the lookup with no cast
   * risk.
   */
  @NonNull
  public final View viewSeparator;

  private BottomOrderPaymentSelectionMoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerPaymentMethod, @NonNull TextView textTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.recyclerPaymentMethod = recyclerPaymentMethod;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomOrderPaymentSelectionMoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomOrderPaymentSelectionMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the return value as the layout's ConstraintLayout root
    // instead of parent; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_order_payment_selection_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomOrderPaymentSelectionMoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerPaymentMethod;
      RecyclerView recyclerPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPaymentMethod == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a ConstraintLayout or the
      // cast throws.
      return new BottomOrderPaymentSelectionMoBinding((ConstraintLayout) rootView,
          recyclerPaymentMethod, textTitle, viewSeparator);
    }
    // If recyclerPaymentMethod is absent the block breaks at once, and the message names the
    // recyclerPaymentMethod resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
