/*
 * Binds the item_home_coupon layout, a FrameLayout root holding a coupon image and an "exclusive"
 * image. inflate creates the tree and passes its root to bind. bind finds both images by id and
 * returns a holder whose fields never change, or throws naming the first one it could not find.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemHomeCouponBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewCoupon;

  @NonNull
  public final ImageView imageViewExclusive;

  private ItemHomeCouponBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageViewCoupon,
      @NonNull ImageView imageViewExclusive) {
    this.rootView = rootView;
    this.imageViewCoupon = imageViewCoupon;
    this.imageViewExclusive = imageViewExclusive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens through addView below. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_home_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only two lookups guard this block. If imageViewCoupon is missing, the error names it and
    // imageViewExclusive is never searched for.
    missingId: {
      id = R.id.imageViewCoupon;
      ImageView imageViewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoupon == null) {
        break missingId;
      }

      id = R.id.imageViewExclusive;
      ImageView imageViewExclusive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExclusive == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, and any other root type throws ClassCastException.
      return new ItemHomeCouponBinding((FrameLayout) rootView, imageViewCoupon, imageViewExclusive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
