/*
 * Gives typed access to the views of the minimum-order widget, whose root is a card that is also
 * exposed as cardMinimumOrder. Both inflate overloads expand the layout unattached, optionally add
 * it to a parent, and pass the root to bind. bind finds each required child by id and either
 * builds the binding or throws naming the first id it could not find, so any binding that exists
 * holds all four children.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class LayoutWidgetMinimumOrderBinding implements ViewBinding {
  /**
   * Same object as cardMinimumOrder, because bind passes the root, cast to CardView, for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardMinimumOrder;

  @NonNull
  public final ImageView imageAlertIcon;

  @NonNull
  public final ImageView imageBtnAdd;

  @NonNull
  public final TextView textAlertMessageMinimumValue;

  @NonNull
  public final TextView textAlertMessageTitle;

  private LayoutWidgetMinimumOrderBinding(@NonNull CardView rootView,
      @NonNull CardView cardMinimumOrder, @NonNull ImageView imageAlertIcon,
      @NonNull ImageView imageBtnAdd, @NonNull TextView textAlertMessageMinimumValue,
      @NonNull TextView textAlertMessageTitle) {
    this.rootView = rootView;
    this.cardMinimumOrder = cardMinimumOrder;
    this.imageAlertIcon = imageAlertIcon;
    this.imageBtnAdd = imageBtnAdd;
    this.textAlertMessageMinimumValue = textAlertMessageMinimumValue;
    this.textAlertMessageTitle = textAlertMessageTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetMinimumOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root gets no parent-based layout params, and the false flag
    // means nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetMinimumOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout's own root rather than the
    // parent; attaching is done by hand next, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_widget_minimum_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetMinimumOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup skip the constructor and reach the throw with id
    // still holding the id that failed; e.g. imageAlertIcon found but imageBtnAdd null leaves id
    // at R.id.imageBtnAdd, and the message names that resource.
    missingId: {
      // The card is the root itself and findChildViewById searches only below the root, so it is
      // cast instead of looked up; a root of another type throws ClassCastException here.
      CardView cardMinimumOrder = (CardView) rootView;

      id = R.id.imageAlertIcon;
      ImageView imageAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageAlertIcon == null) {
        break missingId;
      }

      id = R.id.imageBtnAdd;
      ImageView imageBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnAdd == null) {
        break missingId;
      }

      id = R.id.textAlertMessageMinimumValue;
      TextView textAlertMessageMinimumValue = ViewBindings.findChildViewById(rootView, id);
      if (textAlertMessageMinimumValue == null) {
        break missingId;
      }

      id = R.id.textAlertMessageTitle;
      TextView textAlertMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAlertMessageTitle == null) {
        break missingId;
      }

      return new LayoutWidgetMinimumOrderBinding((CardView) rootView, cardMinimumOrder,
          imageAlertIcon, imageBtnAdd, textAlertMessageMinimumValue, textAlertMessageTitle);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
