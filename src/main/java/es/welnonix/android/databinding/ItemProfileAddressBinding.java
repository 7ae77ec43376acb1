/*
 * Binds the item_profile_address card, whose CardView root holds three image views and two text
 * views. inflate builds the tree and passes it to bind. bind looks up all five children in a fixed
 * order before constructing the binding. A missing child ends the lookup at once with a
 * NullPointerException carrying that child's resource name. No public field aliases the root, so
 * getRoot is the only way to reach the card itself.
 */
package es.welnonix.android.databinding;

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

import es.welnonix.android.R;

public final class ItemProfileAddressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivDeliveryAddressEdit;

  @NonNull
  public final ImageView ivDeliveryAddressIcon;

  @NonNull
  public final ImageView ivDeliveryAddressSelected;

  @NonNull
  public final TextView tvDeliveryAddressSubtitle;

  @NonNull
  public final TextView tvDeliveryAddressTitle;

  private ItemProfileAddressBinding(@NonNull CardView rootView,
      @NonNull ImageView ivDeliveryAddressEdit, @NonNull ImageView ivDeliveryAddressIcon,
      @NonNull ImageView ivDeliveryAddressSelected, @NonNull TextView tvDeliveryAddressSubtitle,
      @NonNull TextView tvDeliveryAddressTitle) {
    this.rootView = rootView;
    this.ivDeliveryAddressEdit = ivDeliveryAddressEdit;
    this.ivDeliveryAddressIcon = ivDeliveryAddressIcon;
    this.ivDeliveryAddressSelected = ivDeliveryAddressSelected;
    this.tvDeliveryAddressSubtitle = tvDeliveryAddressSubtitle;
    this.tvDeliveryAddressTitle = tvDeliveryAddressTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent; attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here. With attachToParent true,
    // the addView below attaches the card once and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAddressBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each id is assigned just before its lookup so the error path can name it. If the edit icon
      // and the title are both missing, ivDeliveryAddressEdit is reported because it is checked
      // first.
      id = R.id.ivDeliveryAddressEdit;
      ImageView ivDeliveryAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryAddressEdit == null) {
        break missingId;
      }

      id = R.id.ivDeliveryAddressIcon;
      ImageView ivDeliveryAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryAddressIcon == null) {
        break missingId;
      }

      id = R.id.ivDeliveryAddressSelected;
      ImageView ivDeliveryAddressSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryAddressSelected == null) {
        break missingId;
      }

      id = R.id.tvDeliveryAddressSubtitle;
      TextView tvDeliveryAddressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddressSubtitle == null) {
        break missingId;
      }

      id = R.id.tvDeliveryAddressTitle;
      TextView tvDeliveryAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddressTitle == null) {
        break missingId;
      }

      // The root is cast only at construction, after all five children were found. A root that is
      // not a CardView throws ClassCastException here.
      return new ItemProfileAddressBinding((CardView) rootView, ivDeliveryAddressEdit,
          ivDeliveryAddressIcon, ivDeliveryAddressSelected, tvDeliveryAddressSubtitle,
          tvDeliveryAddressTitle);
    }
    // Converts the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
