/*
 * Holds typed references to the views of one profile card row whose root is a ConstraintLayout, so
 * callers reach the icon, selection mark, edit image and two text views without repeated lookups.
 * Both inflate overloads end in bind, the only place children are found and checked, so a binding
 * exists only when every required child was found.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ItemProfileCardMoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCardIcon;

  @NonNull
  public final ImageView imageCardSelected;

  @NonNull
  public final ImageView imagePaymentMethodEdit;

  /**
   * The same object as rootView: bind takes it by casting the root, so no child lookup or id check
   * applies to it.
   */
  @NonNull
  public final ConstraintLayout rootCreditCard;

  @NonNull
  public final TextView textCardNumber;

  @NonNull
  public final TextView tvPaymentMethodTitle;

  private ItemProfileCardMoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageCardIcon, @NonNull ImageView imageCardSelected,
      @NonNull ImageView imagePaymentMethodEdit, @NonNull ConstraintLayout rootCreditCard,
      @NonNull TextView textCardNumber, @NonNull TextView tvPaymentMethodTitle) {
    this.rootView = rootView;
    this.imageCardIcon = imageCardIcon;
    this.imageCardSelected = imageCardSelected;
    this.imagePaymentMethodEdit = imagePaymentMethodEdit;
    this.rootCreditCard = rootCreditCard;
    this.textCardNumber = textCardNumber;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileCardMoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root gets no layout params from a container, and the
    // caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileCardMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's layout attributes become matching layout params;
    // attaching happens by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_profile_card_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileCardMoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id naming exactly that
    // view; later lookups are skipped, so only the first absent view is reported.
    missingId: {
      id = R.id.imageCardIcon;
      ImageView imageCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageCardIcon == null) {
        break missingId;
      }

      id = R.id.imageCardSelected;
      ImageView imageCardSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageCardSelected == null) {
        break missingId;
      }

      id = R.id.imagePaymentMethodEdit;
      ImageView imagePaymentMethodEdit = ViewBindings.findChildViewById(rootView, id);
      if (imagePaymentMethodEdit == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view exception, after the three image lookups have passed.
      ConstraintLayout rootCreditCard = (ConstraintLayout) rootView;

      id = R.id.textCardNumber;
      TextView textCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCardNumber == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethodTitle;
      TextView tvPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodTitle == null) {
        break missingId;
      }

      return new ItemProfileCardMoBinding((ConstraintLayout) rootView, imageCardIcon,
          imageCardSelected, imagePaymentMethodEdit, rootCreditCard, textCardNumber,
          tvPaymentMethodTitle);
    }
    // Example: if imageCardSelected is absent, id still equals R.id.imageCardSelected here and
    // getResourceName yields its full name, ending in id/imageCardSelected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
