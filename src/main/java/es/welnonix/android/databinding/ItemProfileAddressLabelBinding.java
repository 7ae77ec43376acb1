/*
 * Binds the item_profile_address_label row, a RelativeLayout holding two image views and a text
 * view. inflate produces the view tree and passes its root to bind. bind finds each child by id in
 * a fixed order and builds the binding, or throws a NullPointerException naming the first absent
 * child.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemProfileAddressLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddressType;

  @NonNull
  public final ImageView ivAddressTypeSelected;

  @NonNull
  public final TextView tvAddressType;

  private ItemProfileAddressLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddressType, @NonNull ImageView ivAddressTypeSelected,
      @NonNull TextView tvAddressType) {
    this.rootView = rootView;
    this.ivAddressType = ivAddressType;
    this.ivAddressTypeSelected = ivAddressTypeSelected;
    this.tvAddressType = tvAddressType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAddressLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAddressLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The optional addView below does the attaching,
    // once.
    View root = inflater.inflate(R.layout.item_profile_address_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAddressLabelBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // A break from any check leaves id at the failing view. With ivAddressType and tvAddressType
      // both missing, ivAddressType is named because it comes first.
      id = R.id.ivAddressType;
      ImageView ivAddressType = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressType == null) {
        break missingId;
      }

      id = R.id.ivAddressTypeSelected;
      ImageView ivAddressTypeSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressTypeSelected == null) {
        break missingId;
      }

      id = R.id.tvAddressType;
      TextView tvAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressType == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all three children were found. A root of
      // another type throws ClassCastException here.
      return new ItemProfileAddressLabelBinding((RelativeLayout) rootView, ivAddressType,
          ivAddressTypeSelected, tvAddressType);
    }
    // getResourceName gives the package:type/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
