/*
 * Gives typed access to the views of the item_unaffordable_offers_loyalty layout: a CardView root
 * plus fourteen children found by id. Both inflate overloads end in bind, and callers holding an
 * already inflated root can call bind directly. bind looks up every child in a fixed order and
 * builds the object only when all of them are found. The first id it cannot find stops the search,
 * and its resource name is reported in a NullPointerException. The public fields are final, so
 * each one keeps pointing at the view bind found for it.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

/**
 * The constructor is private, so bind is the only way to get an instance. That means every public
 * field below has already passed bind's null check.
 */
public final class ItemUnaffordableOffersLoyaltyBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it is given to CardView, so the layout's top
     * element has to be a CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView buttonProductView;

    @NonNull
    public final LinearLayoutCompat firstSection;

    @NonNull
    public final AppCompatImageView imageViewCategory;

    @NonNull
    public final ImageView imageViewOffer;

    @NonNull
    public final AppCompatImageView imageViewOfferStatusIcon;

    @NonNull
    public final ImageView imageViewProductPrizePoints;

    @NonNull
    public final ConstraintLayout layoutParent;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final RelativeLayout secondSection;

    @NonNull
    public final TextView textViewChannels;

    @NonNull
    public final TextView textViewOfferCostPoints;

    @NonNull
    public final TextView textViewOfferName;

    @NonNull
    public final TextView textViewOfferStatus;

    @NonNull
    public final View viewSeparator;

    /**
     * Only stores the views it is given and checks nothing itself. Keeping it private leaves bind
     * as its only caller, which is what guarantees the arguments are non-null.
     */
    private ItemUnaffordableOffersLoyaltyBinding(@NonNull CardView rootView,
            @NonNull TextView buttonProductView, @NonNull LinearLayoutCompat firstSection,
            @NonNull AppCompatImageView imageViewCategory, @NonNull ImageView imageViewOffer,
            @NonNull AppCompatImageView imageViewOfferStatusIcon,
            @NonNull ImageView imageViewProductPrizePoints,
            @NonNull ConstraintLayout layoutParent, @NonNull RelativeLayout relativeLayout,
            @NonNull RelativeLayout secondSection, @NonNull TextView textViewChannels,
            @NonNull TextView textViewOfferCostPoints, @NonNull TextView textViewOfferName,
            @NonNull TextView textViewOfferStatus, @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.buttonProductView = buttonProductView;
        this.firstSection = firstSection;
        this.imageViewCategory = imageViewCategory;
        this.imageViewOffer = imageViewOffer;
        this.imageViewOfferStatusIcon = imageViewOfferStatusIcon;
        this.imageViewProductPrizePoints = imageViewProductPrizePoints;
        this.layoutParent = layoutParent;
        this.relativeLayout = relativeLayout;
        this.secondSection = secondSection;
        this.textViewChannels = textViewChannels;
        this.textViewOfferCostPoints = textViewOfferCostPoints;
        this.textViewOfferName = textViewOfferName;
        this.textViewOfferStatus = textViewOfferStatus;
        this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attach, so the returned root sits outside any view tree. The caller
     * has to add getRoot() to a container itself.
     */
    @NonNull
    public static ItemUnaffordableOffersLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUnaffordableOffersLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, even when attachToParent is true. The parent only
        // supplies layout params here. With true, inflate would return the parent instead of the
        // layout's own root, and bind would then look up children in the wrong view.
        View root = inflater.inflate(R.layout.item_unaffordable_offers_loyalty, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUnaffordableOffersLoyaltyBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break, it still names exactly the view
        // that was not found.
        int id;
        // Every lookup breaks out of this block on null, and the block ends with a return. So the
        // lines after the block run only when a view is missing. Lookups follow field order: if
        // buttonProductView and viewSeparator were both absent, buttonProductView is the one
        // reported.
        missingId: {
            id = R.id.buttonProductView;
            TextView buttonProductView = ViewBindings.findChildViewById(rootView, id);
            if (buttonProductView == null) {
                break missingId;
            }

            id = R.id.firstSection;
            LinearLayoutCompat firstSection = ViewBindings.findChildViewById(rootView, id);
            if (firstSection == null) {
                break missingId;
            }

            id = R.id.imageViewCategory;
            AppCompatImageView imageViewCategory = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCategory == null) {
                break missingId;
            }

            id = R.id.imageViewOffer;
            ImageView imageViewOffer = ViewBindings.findChildViewById(rootView, id);
            if (imageViewOffer == null) {
                break missingId;
            }

            id = R.id.imageViewOfferStatusIcon;
            AppCompatImageView imageViewOfferStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewOfferStatusIcon == null) {
                break missingId;
            }

            id = R.id.imageViewProductPrizePoints;
            ImageView imageViewProductPrizePoints = ViewBindings.findChildViewById(rootView, id);
            if (imageViewProductPrizePoints == null) {
                break missingId;
            }

            id = R.id.layoutParent;
            ConstraintLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
            if (layoutParent == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.secondSection;
            RelativeLayout secondSection = ViewBindings.findChildViewById(rootView, id);
            if (secondSection == null) {
                break missingId;
            }

            id = R.id.textViewChannels;
            TextView textViewChannels = ViewBindings.findChildViewById(rootView, id);
            if (textViewChannels == null) {
                break missingId;
            }

            id = R.id.textViewOfferCostPoints;
            TextView textViewOfferCostPoints = ViewBindings.findChildViewById(rootView, id);
            if (textViewOfferCostPoints == null) {
                break missingId;
            }

            id = R.id.textViewOfferName;
            TextView textViewOfferName = ViewBindings.findChildViewById(rootView, id);
            if (textViewOfferName == null) {
                break missingId;
            }

            id = R.id.textViewOfferStatus;
            TextView textViewOfferStatus = ViewBindings.findChildViewById(rootView, id);
            if (textViewOfferStatus == null) {
                break missingId;
            }

            id = R.id.viewSeparator;
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            // The cast assumes the root is a CardView. Any other root type fails here with
            // ClassCastException, and only after all fourteen child lookups have succeeded.
            return new ItemUnaffordableOffersLoyaltyBinding((CardView) rootView, buttonProductView,
                    firstSection, imageViewCategory, imageViewOffer, imageViewOfferStatusIcon,
                    imageViewProductPrizePoints, layoutParent, relativeLayout, secondSection,
                    textViewChannels, textViewOfferCostPoints, textViewOfferName,
                    textViewOfferStatus, viewSeparator);
        }
        // getResourceName expands the int id into its package:type/entry form. The message
        // therefore names the view as the layout does, not by a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
