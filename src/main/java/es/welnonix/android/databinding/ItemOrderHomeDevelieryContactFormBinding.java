/*
 * Binds the item_order_home_develiery_contact_form layout: inflate creates the tree, and bind
 * resolves its children into final fields or throws with the first required id it cannot find. The
 * lookups run in a fixed order, so imageActionIcon is checked first and tvOrderNumber last. When
 * several are absent, only the earliest is reported. The root itself is cast to ConstraintLayout
 * and is stored twice, as rootView and as itemLocationRootView.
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

public final class ItemOrderHomeDevelieryContactFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageActionIcon;

  @NonNull
  public final ImageView imageLocationCheck;

  @NonNull
  public final ConstraintLayout itemLocationRootView;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderNumber;

  private ItemOrderHomeDevelieryContactFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageActionIcon, @NonNull ImageView imageLocationCheck,
      @NonNull ConstraintLayout itemLocationRootView, @NonNull TextView tvOrderDate,
      @NonNull TextView tvOrderNumber) {
    this.rootView = rootView;
    this.imageActionIcon = imageActionIcon;
    this.imageLocationCheck = imageLocationCheck;
    this.itemLocationRootView = itemLocationRootView;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderNumber = tvOrderNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHomeDevelieryContactFormBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The result is unattached, and its root has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHomeDevelieryContactFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is added by hand so that bind
    // always receives the inflated root, not the parent. A true flag with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.item_order_home_develiery_contact_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHomeDevelieryContactFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imageActionIcon;
      ImageView imageActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageActionIcon == null) {
        break missingId;
      }

      id = R.id.imageLocationCheck;
      ImageView imageLocationCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageLocationCheck == null) {
        break missingId;
      }

      // Not a lookup: findChildViewById searches below the root, so the root view is taken by
      // casting it.
      ConstraintLayout itemLocationRootView = (ConstraintLayout) rootView;

      id = R.id.tvOrderDate;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      return new ItemOrderHomeDevelieryContactFormBinding((ConstraintLayout) rootView,
          imageActionIcon, imageLocationCheck, itemLocationRootView, tvOrderDate, tvOrderNumber);
    }
    // The name has the form package:id/entry, e.g. "es.welnonix.android:id/tvOrderNumber".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
