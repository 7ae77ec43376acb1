/*
 * Gives typed access to a ConstraintLayout-rooted footer with a button, a title and a total text
 * view. inflate builds R.layout.layout_mobile_footer_button_with_cash and passes its root to bind.
 * bind searches the three children in a fixed order, reuses the root as footerView, and throws
 * naming the first ID it cannot find.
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

public final class LayoutMobileFooterButtonWithCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button footerButton;

  /**
   * Refers to the same object as rootView, since the layout's root carries this ID.
   */
  @NonNull
  public final ConstraintLayout footerView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTotal;

  private LayoutMobileFooterButtonWithCashBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutMobileFooterButtonWithCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMobileFooterButtonWithCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the optional attachment happens afterwards. This is why
    // bind receives the inflated root and not the parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mobile_footer_button_with_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMobileFooterButtonWithCashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.footerButton;
      Button footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it. The cast sits between lookups, so a wrong
      // root type fails here only after footerButton was found and before the text views are
      // checked.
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

      // Passes the root twice, once as rootView and once as footerView, so both fields hold the
      // same instance.
      return new LayoutMobileFooterButtonWithCashBinding((ConstraintLayout) rootView, footerButton,
          footerView, textTitle, textTotal);
    }
    // The message uses the resource name of the ID held in id, which is the first view found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
