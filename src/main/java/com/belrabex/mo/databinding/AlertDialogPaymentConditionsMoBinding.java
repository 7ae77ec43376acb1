/*
 * Binds the payment-conditions dialog layout, rooted at a CardView, to typed final fields. Both
 * inflate overloads end in bind, which looks up each required child in a fixed order and either
 * builds the binding or throws, naming the first id it could not find.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class AlertDialogPaymentConditionsMoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonPositive;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  private AlertDialogPaymentConditionsMoBinding(@NonNull CardView rootView,
      @NonNull Button buttonPositive, @NonNull ImageView imageViewIcon,
      @NonNull ConstraintLayout layoutMain, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonPositive = buttonPositive;
    this.imageViewIcon = imageViewIcon;
    this.layoutMain = layoutMain;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogPaymentConditionsMoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogPaymentConditionsMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own CardView rather than
    // parent, and bind needs that view. parent is still passed so the root gets layout params that
    // fit it. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog_payment_conditions_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogPaymentConditionsMoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so on a break it holds the missing view's id and the later
    // views are not searched.
    missingId: {
      id = R.id.buttonPositive;
      Button buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all five views exist; a root that is not a CardView throws
      // ClassCastException here.
      return new AlertDialogPaymentConditionsMoBinding((CardView) rootView, buttonPositive,
          imageViewIcon, layoutMain, textViewSubtitle, textViewTitle);
    }
    // Converts the id to its resource name for the message. For example, if buttonPositive is
    // found but imageViewIcon is not, id still holds R.id.imageViewIcon and the message ends with
    // a name of the form package:id/imageViewIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
