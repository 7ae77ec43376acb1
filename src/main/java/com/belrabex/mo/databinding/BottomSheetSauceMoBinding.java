/*
 * Binds the sauce bottom sheet layout to an object holding its ConstraintLayout root and seven
 * children: cancel and confirm Buttons, a LinearLayout named layoutButtons, a RecyclerView,
 * subtitle and title TextViews and a separator View. inflate builds the tree and passes it to
 * bind. bind finds the seven children in a fixed order and throws on the first absent one, so a
 * returned instance has every field non-null.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class BottomSheetSauceMoBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final RecyclerView recyclerDipProducts;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewSeparator;

  private BottomSheetSauceMoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonConfirm,
      @NonNull LinearLayout layoutButtons, @NonNull RecyclerView recyclerDipProducts,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.layoutButtons = layoutButtons;
    this.recyclerDipProducts = recyclerDipProducts;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSauceMoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSauceMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so attachment is controlled only by attachToParent. parent is still used
    // for layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_sauce_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSauceMoBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID it is about to look for, so breaking out leaves id naming the
    // missing child for the error below.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      // layoutButtons must be found by its own ID, separately from the two buttons looked up
      // before it.
      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.recyclerDipProducts;
      RecyclerView recyclerDipProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDipProducts == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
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

      // Reached only when all seven lookups succeeded; arguments must keep the constructor's
      // parameter order, since several share a type.
      return new BottomSheetSauceMoBinding((ConstraintLayout) rootView, buttonCancel, buttonConfirm,
          layoutButtons, recyclerDipProducts, textSubtitle, textTitle, viewSeparator);
    }
    // Example: if recyclerDipProducts is absent, the three earlier views were found, id holds
    // R.id.recyclerDipProducts, and the NullPointerException message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
