/*
 * Binds the multiple-offer-selection bottom sheet layout to an object exposing its LinearLayout
 * root, a next Button, a loading ProgressBar and a children RecyclerView. Creation runs from
 * inflate to bind to the private constructor, and bind throws rather than return an instance with
 * a missing view.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class BottomSheetMultipleOfferSelectionMoBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvChildren;

  private BottomSheetMultipleOfferSelectionMoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btNext, @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvChildren) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.pbLoading = pbLoading;
    this.rvChildren = rvChildren;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMultipleOfferSelectionMoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMultipleOfferSelectionMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_multiple_offer_selection_mo, parent, false);
    // Attaching after inflation means addView dereferences parent, so passing true with a null
    // parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMultipleOfferSelectionMoBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id still holding its ID, which skips the
    // constructor. For example, if pbLoading is absent, btNext was found, id equals R.id.pbLoading
    // and rvChildren is never searched.
    missingId: {
      id = R.id.btNext;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvChildren;
      RecyclerView rvChildren = ViewBindings.findChildViewById(rootView, id);
      if (rvChildren == null) {
        break missingId;
      }

      return new BottomSheetMultipleOfferSelectionMoBinding((LinearLayout) rootView, btNext,
          pbLoading, rvChildren);
    }
    // Throws a NullPointerException whose message ends with the resource name of that missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
