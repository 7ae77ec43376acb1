/*
 * Binds the item_promotions_coupon_list layout: a FrameLayout root holding a coupon image and an
 * exclusive image. inflate builds the tree and passes it to bind. bind finds the two images by id,
 * coupon first, and either returns a binding with both set or throws a NullPointerException naming
 * the first missing id.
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

public final class ItemPromotionsCouponListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageViewCoupon;

    @NonNull
    public final ImageView imageViewExclusive;

    /**
     * Called only from bind, after both lookups have returned views. No checks are repeated here.
     */
    private ItemPromotionsCouponListBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imageViewCoupon, @NonNull ImageView imageViewExclusive) {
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
    public static ItemPromotionsCouponListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). The returned root has no parent and no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPromotionsCouponListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that a non-null parent only shapes the root's layout params.
        // Attaching happens through addView.
        View root = inflater.inflate(R.layout.item_promotions_coupon_list, parent, false);
        // With attachToParent set to true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPromotionsCouponListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The coupon image is checked first. If both images are absent, only imageViewCoupon
            // is reported.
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

            // The cast requires a FrameLayout root. Any other root type throws ClassCastException
            // here.
            return new ItemPromotionsCouponListBinding((FrameLayout) rootView, imageViewCoupon,
                    imageViewExclusive);
        }
        // For example, the message ends in "es.welnonix.android:id/imageViewExclusive" when only
        // the badge is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name comes from the root's Resources, so the message names the id in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
