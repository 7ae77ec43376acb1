/*
 * Binds the item_profile_card row, a ConstraintLayout with three image views and two text views.
 * inflate creates the view tree and hands its root to bind. bind resolves each child by id in a
 * fixed order and passes them to the private constructor. bind throws a NullPointerException
 * naming the first child it cannot find, so a returned binding never holds a null view. The root
 * is exposed both through getRoot and as rootCreditCard.
 */
package es.welnonix.android.databinding;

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

import es.welnonix.android.R;

public final class ItemProfileCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCardIcon;

  @NonNull
  public final ImageView imageCardSelected;

  @NonNull
  public final ImageView imagePaymentMethodEdit;

  @NonNull
  public final ConstraintLayout rootCreditCard;

  @NonNull
  public final TextView textCardNumber;

  @NonNull
  public final TextView tvPaymentMethodTitle;

  private ItemProfileCardBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but does not attach. Only the addView below
    // attaches, so with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. For example, missing
      // imageCardSelected and textCardNumber reports imageCardSelected.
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

      // A cast, not a lookup, so it cannot break out. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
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

      return new ItemProfileCardBinding((ConstraintLayout) rootView, imageCardIcon,
          imageCardSelected, imagePaymentMethodEdit, rootCreditCard, textCardNumber,
          tvPaymentMethodTitle);
    }
    // id still names the lookup that returned null; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
