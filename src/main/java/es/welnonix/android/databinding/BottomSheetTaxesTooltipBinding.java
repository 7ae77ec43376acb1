/*
 * Binds three required views (a Button, a RecyclerView and a TextView) under a ConstraintLayout
 * root. Whether the tree comes from inflate or from the caller, bind resolves each ID and either
 * returns a fully populated binding or throws naming the first view it could not find. Once
 * created, the binding's fields do not change.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class BottomSheetTaxesTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDismiss;

  @NonNull
  public final RecyclerView recyclerTaxes;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only bind constructs this, and only after all three lookups returned non-null.
   */
  private BottomSheetTaxesTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDismiss, @NonNull RecyclerView recyclerTaxes,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonDismiss = buttonDismiss;
    this.recyclerTaxes = recyclerTaxes;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTaxesTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTaxesTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent contributes layout params without attaching; attaching
    // is left to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_taxes_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTaxesTooltipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a null result breaks out with id identifying that
    // view. Lookups run in the order buttonDismiss, recyclerTaxes, textViewTitle, so an absent
    // buttonDismiss is the one reported even if the others are absent too.
    missingId: {
      id = R.id.buttonDismiss;
      Button buttonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.recyclerTaxes;
      RecyclerView recyclerTaxes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTaxes == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type throws ClassCastException here.
      return new BottomSheetTaxesTooltipBinding((ConstraintLayout) rootView, buttonDismiss,
          recyclerTaxes, textViewTitle);
    }
    // Runs only after a failed lookup and turns the numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
