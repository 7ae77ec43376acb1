/*
 * Gives typed access to the bottom_sheet_coupon layout, a ConstraintLayout root holding
 * buttonCouponAddToCart, imageViewCoupon and textViewViewMore. The inflate methods create the
 * layout and pass its root to bind. bind looks the three views up by id and throws an exception
 * naming the first one not found.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class BottomSheetCouponBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonCouponAddToCart;

    @NonNull
    public final ImageView imageViewCoupon;

    @NonNull
    public final TextView textViewViewMore;

    private BottomSheetCouponBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonCouponAddToCart, @NonNull ImageView imageViewCoupon,
            @NonNull TextView textViewViewMore) {
        this.rootView = rootView;
        this.buttonCouponAddToCart = buttonCouponAddToCart;
        this.imageViewCoupon = imageViewCoupon;
        this.textViewViewMore = textViewViewMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that root is the layout's own root. When attachToParent is
        // true, the view is added to parent, which then must not be null.
        View root = inflater.inflate(R.layout.bottom_sheet_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetCouponBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup sets id first, so if imageViewCoupon is the first absent view, id is
            // R.id.imageViewCoupon when the block is left.
            id = R.id.buttonCouponAddToCart;
            Button buttonCouponAddToCart = ViewBindings.findChildViewById(rootView, id);
            if (buttonCouponAddToCart == null) {
                break missingId;
            }

            id = R.id.imageViewCoupon;
            ImageView imageViewCoupon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCoupon == null) {
                break missingId;
            }

            id = R.id.textViewViewMore;
            TextView textViewViewMore = ViewBindings.findChildViewById(rootView, id);
            if (textViewViewMore == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a ConstraintLayout.
            return new BottomSheetCouponBinding((ConstraintLayout) rootView, buttonCouponAddToCart,
                    imageViewCoupon, textViewViewMore);
        }
        // Only reached through a break, so id always names a view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
