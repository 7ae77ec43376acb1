/*
 * Binds an item_order_home_delivery_addnew_view layout: a ConstraintLayout root holding an action
 * icon and a title text. bind requires both children. It stores the root both as the private
 * rootView and as the public itemLocationRootView, so the two fields refer to one view.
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

public final class ItemOrderHomeDeliveryAddnewViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageActionIcon;

  @NonNull
  public final ConstraintLayout itemLocationRootView;

  @NonNull
  public final TextView textActionTitle;

  private ItemOrderHomeDeliveryAddnewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageActionIcon, @NonNull ConstraintLayout itemLocationRootView,
      @NonNull TextView textActionTitle) {
    this.rootView = rootView;
    this.imageActionIcon = imageActionIcon;
    this.itemLocationRootView = itemLocationRootView;
    this.textActionTitle = textActionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHomeDeliveryAddnewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHomeDeliveryAddnewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item root. A true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_order_home_delivery_addnew_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHomeDeliveryAddnewViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked before the title, so if both are absent the message names imageActionIcon.
      ImageView imageActionIcon = ViewBindings.findChildViewById(rootView, id = R.id.imageActionIcon);
      if (imageActionIcon == null) {
        break missingId;
      }

      // The root is reused as itemLocationRootView with no lookup. It needs no null check, since
      // it is the inflated root, but it must be a ConstraintLayout.
      ConstraintLayout itemLocationRootView = (ConstraintLayout) rootView;

      TextView textActionTitle = ViewBindings.findChildViewById(rootView, id = R.id.textActionTitle);
      if (textActionTitle == null) {
        break missingId;
      }

      return new ItemOrderHomeDeliveryAddnewViewBinding((ConstraintLayout) rootView, imageActionIcon,
          itemLocationRootView, textActionTitle);
    }
    // id holds whichever lookup ran last, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
