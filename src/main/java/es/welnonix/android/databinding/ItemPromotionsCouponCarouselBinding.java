/*
 * Binds the item_promotions_coupon_carousel layout: a FrameLayout root holding two images, one for
 * the product and one marked exclusive. inflate builds the tree and hands it to bind. bind finds
 * both images by id, exclusive first, and returns the binding or throws a NullPointerException
 * naming the first id not found.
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

public final class ItemPromotionsCouponCarouselBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageViewExclusive;

    @NonNull
    public final ImageView imageViewProduct;

    /**
     * Private, so instances exist only after bind has found both images.
     */
    private ItemPromotionsCouponCarouselBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imageViewExclusive, @NonNull ImageView imageViewProduct) {
        this.rootView = rootView;
        this.imageViewExclusive = imageViewExclusive;
        this.imageViewProduct = imageViewProduct;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPromotionsCouponCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). The returned root is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPromotionsCouponCarouselBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that parent only provides layout params for the root. Attaching is
        // done separately.
        View root = inflater.inflate(R.layout.item_promotions_coupon_carousel, parent, false);
        // If attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPromotionsCouponCarouselBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The exclusive image is checked first. If both images are missing, only
            // imageViewExclusive is named in the exception.
            id = R.id.imageViewExclusive;
            ImageView imageViewExclusive = ViewBindings.findChildViewById(rootView, id);
            if (imageViewExclusive == null) {
                break missingId;
            }

            id = R.id.imageViewProduct;
            ImageView imageViewProduct = ViewBindings.findChildViewById(rootView, id);
            if (imageViewProduct == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root. Any other root type throws ClassCastException
            // here.
            return new ItemPromotionsCouponCarouselBinding((FrameLayout) rootView,
                    imageViewExclusive, imageViewProduct);
        }
        // For example, the message ends in "es.welnonix.android:id/imageViewProduct" when only
        // the product image is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as NullPointerException, so callers wanting to handle this
        // must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
