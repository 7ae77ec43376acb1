/*
 * Binds the merchant offer card layout: an image and a product title text under a LinearLayout
 * root. inflate builds it, optionally adds it to a parent, and hands the root to bind. bind finds
 * both views by id in order and throws naming the first missing id, so a returned binding never
 * has a null field.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class LayoutOfferMerchantCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView offerImg;

    @NonNull
    public final TextView tvOfferProductTitle;

    private LayoutOfferMerchantCardBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView offerImg, @NonNull TextView tvOfferProductTitle) {
        this.rootView = rootView;
        this.offerImg = offerImg;
        this.tvOfferProductTitle = tvOfferProductTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOfferMerchantCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container, and the caller adds it
        // to the hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOfferMerchantCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; addView below attaches instead and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_offer_merchant_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOfferMerchantCardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // If offerImg is missing, id stays R.id.offerImg and the title lookup never runs.
            id = R.id.offerImg;
            ImageView offerImg = ViewBindings.findChildViewById(rootView, id);
            if (offerImg == null) {
                break missingId;
            }

            id = R.id.tvOfferProductTitle;
            TextView tvOfferProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOfferProductTitle == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; the root must be a LinearLayout or this
            // cast throws ClassCastException.
            return new LayoutOfferMerchantCardBinding((LinearLayout) rootView, offerImg,
                    tvOfferProductTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
