/*
 * Binds the summer-campaign dialog layout, rooted at a CardView, to eight typed final fields,
 * among them an action button, a close icon and an information container with its text. Callers
 * get an instance only through the inflate overloads or bind. bind checks every required child in
 * the listed order, which is alphabetical by id name, and throws on the first one it cannot find.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class AlertDialogSummerCampaignBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final LinearLayoutCompat containerInformation;

  /**
   * imageViewClose and imageViewIcon share the same type, so only their ids keep them apart;
   * swapping the ids in the layout would silently swap the fields.
   */
  @NonNull
  public final AppCompatImageView imageViewClose;

  @NonNull
  public final AppCompatImageView imageViewIcon;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final AppCompatTextView textViewInformation;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  private AlertDialogSummerCampaignBinding(@NonNull CardView rootView,
      @NonNull Button buttonAction, @NonNull LinearLayoutCompat containerInformation,
      @NonNull AppCompatImageView imageViewClose, @NonNull AppCompatImageView imageViewIcon,
      @NonNull ConstraintLayout layoutMain, @NonNull AppCompatTextView textViewInformation,
      @NonNull TextView textViewSubtitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.containerInformation = containerInformation;
    this.imageViewClose = imageViewClose;
    this.imageViewIcon = imageViewIcon;
    this.layoutMain = layoutMain;
    this.textViewInformation = textViewInformation;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogSummerCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogSummerCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the inflater hands back the CardView root rather than parent;
    // attaching is done by hand afterward. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_dialog_summer_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogSummerCampaignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labelled block: every break jumps past the return to the throw, with id holding the last id
    // assigned.
    missingId: {
      id = R.id.buttonAction;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.containerInformation;
      LinearLayoutCompat containerInformation = ViewBindings.findChildViewById(rootView, id);
      if (containerInformation == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      AppCompatImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      AppCompatImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.textViewInformation;
      AppCompatTextView textViewInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewInformation == null) {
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

      // Reached only after all eight lookups succeeded; the cast fails with ClassCastException if
      // the root is not a CardView.
      return new AlertDialogSummerCampaignBinding((CardView) rootView, buttonAction,
          containerInformation, imageViewClose, imageViewIcon, layoutMain, textViewInformation,
          textViewSubtitle, textViewTitle);
    }
    // Worked case: if buttonAction and containerInformation are found but imageViewClose is not,
    // id equals R.id.imageViewClose, and the thrown NullPointerException reads "Missing required
    // view with ID: " followed by a name of the form package:id/imageViewClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
