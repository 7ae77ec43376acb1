/*
 * Binds the item_order_desired_product row, a ConstraintLayout root with a check ImageView and a
 * title TextView. inflate creates the row and calls bind, which looks up the image, takes the root
 * as itemLocationRootView, then looks up the title. It returns the binding, or throws naming
 * whichever required child was missing.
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

public final class ItemOrderDesiredProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageLocationCheck;

  /**
   * Same object as rootView, stored under a second name.
   */
  @NonNull
  public final ConstraintLayout itemLocationRootView;

  @NonNull
  public final TextView textActionTitle;

  private ItemOrderDesiredProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageLocationCheck, @NonNull ConstraintLayout itemLocationRootView,
      @NonNull TextView textActionTitle) {
    this.rootView = rootView;
    this.imageLocationCheck = imageLocationCheck;
    this.itemLocationRootView = itemLocationRootView;
    this.textActionTitle = textActionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDesiredProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDesiredProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_desired_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDesiredProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageLocationCheck;
      ImageView imageLocationCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageLocationCheck == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a missing imageLocationCheck is reported as a
      // NullPointerException before a wrong root type could raise ClassCastException here.
      ConstraintLayout itemLocationRootView = (ConstraintLayout) rootView;

      id = R.id.textActionTitle;
      TextView textActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textActionTitle == null) {
        break missingId;
      }

      return new ItemOrderDesiredProductBinding((ConstraintLayout) rootView, imageLocationCheck,
          itemLocationRootView, textActionTitle);
    }
    // id holds whichever of the two lookups failed, either R.id.imageLocationCheck or
    // R.id.textActionTitle, and getResourceName turns it into the full resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
