/*
 * Gives typed access to a footer layout with a button and two text views, whose root
 * ConstraintLayout is itself one of the bound views. inflate creates
 * R.layout.layout_footer_button_with_cash_mo and hands its root to bind. bind finds the children,
 * reuses the root for footerView, and builds the binding or throws naming the first absent ID.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class LayoutFooterButtonWithCashMoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button footerButton;

  /**
   * The same object as rootView, so changes made through footerView and through getRoot() affect
   * one view.
   */
  @NonNull
  public final ConstraintLayout footerView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTotal;

  private LayoutFooterButtonWithCashMoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button footerButton, @NonNull ConstraintLayout footerView,
      @NonNull TextView textTitle, @NonNull TextView textTotal) {
    this.rootView = rootView;
    this.footerButton = footerButton;
    this.footerView = footerView;
    this.textTitle = textTitle;
    this.textTotal = textTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterButtonWithCashMoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterButtonWithCashMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The view returned is the layout root, and the
    // parent only provides layout params. When attachToParent is true, a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_footer_button_with_cash_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterButtonWithCashMoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.footerButton;
      Button footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      // Needs no lookup because the root is this view. The cast runs before textTitle and
      // textTotal are checked, so a root that is not a ConstraintLayout throws ClassCastException
      // even if those children exist.
      ConstraintLayout footerView = (ConstraintLayout) rootView;

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTotal;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      return new LayoutFooterButtonWithCashMoBinding((ConstraintLayout) rootView, footerButton,
          footerView, textTitle, textTotal);
    }
    // Only reached when one lookup returned null. id still holds that lookup's ID, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
