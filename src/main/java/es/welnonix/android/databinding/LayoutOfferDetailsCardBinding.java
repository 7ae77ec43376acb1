/*
 * Binds the offer details card layout under a ConstraintLayout root, exposing two AppCompat
 * images, the header container, the offer image and three texts. inflate builds the layout,
 * attaches it to a parent only when asked, and passes the root to bind. bind finds six views by id
 * in a fixed order and takes the root itself as the header container, throwing with the resource
 * name of the first id it cannot find. Every field is set once by the private constructor, which
 * only bind calls.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class LayoutOfferDetailsCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageViewCategory;

    @NonNull
    public final AppCompatImageView imageViewHeaderCorners;

    /**
     * Refers to the same object as the root, since bind fills it by casting rootView rather than
     * by a lookup.
     */
    @NonNull
    public final ConstraintLayout layoutOfferHeader;

    @NonNull
    public final ImageView offerImg;

    @NonNull
    public final TextView textViewOfferStatus;

    @NonNull
    public final TextView tvOfferCrownsNumber;

    @NonNull
    public final TextView tvOfferProductTitle;

    private LayoutOfferDetailsCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageViewCategory,
            @NonNull AppCompatImageView imageViewHeaderCorners,
            @NonNull ConstraintLayout layoutOfferHeader, @NonNull ImageView offerImg,
            @NonNull TextView textViewOfferStatus, @NonNull TextView tvOfferCrownsNumber,
            @NonNull TextView tvOfferProductTitle) {
        this.rootView = rootView;
        this.imageViewCategory = imageViewCategory;
        this.imageViewHeaderCorners = imageViewHeaderCorners;
        this.layoutOfferHeader = layoutOfferHeader;
        this.offerImg = offerImg;
        this.textViewOfferStatus = textViewOfferStatus;
        this.tvOfferCrownsNumber = tvOfferCrownsNumber;
        this.tvOfferProductTitle = tvOfferProductTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOfferDetailsCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOfferDetailsCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; addView below does it and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_offer_details_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOfferDetailsCardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // Each of the six lookups sets id first, so a break leaves id naming the view that
            // failed; if imageViewHeaderCorners is absent, the four lookups after it are skipped.
            id = R.id.imageViewCategory;
            AppCompatImageView imageViewCategory = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCategory == null) {
                break missingId;
            }

            id = R.id.imageViewHeaderCorners;
            AppCompatImageView imageViewHeaderCorners = ViewBindings.findChildViewById(rootView, id);
            if (imageViewHeaderCorners == null) {
                break missingId;
            }

            // Found by casting the root, so this step can neither fail a lookup nor change id; a
            // root that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout layoutOfferHeader = (ConstraintLayout) rootView;

            id = R.id.offerImg;
            ImageView offerImg = ViewBindings.findChildViewById(rootView, id);
            if (offerImg == null) {
                break missingId;
            }

            id = R.id.textViewOfferStatus;
            TextView textViewOfferStatus = ViewBindings.findChildViewById(rootView, id);
            if (textViewOfferStatus == null) {
                break missingId;
            }

            id = R.id.tvOfferCrownsNumber;
            TextView tvOfferCrownsNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvOfferCrownsNumber == null) {
                break missingId;
            }

            id = R.id.tvOfferProductTitle;
            TextView tvOfferProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOfferProductTitle == null) {
                break missingId;
            }

            // layoutOfferHeader and the first argument are the same view; the arguments must stay
            // in the constructor's order because several share a type.
            return new LayoutOfferDetailsCardBinding((ConstraintLayout) rootView, imageViewCategory,
                    imageViewHeaderCorners, layoutOfferHeader, offerImg, textViewOfferStatus,
                    tvOfferCrownsNumber, tvOfferProductTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
