/*
 * Maps each ownership state of an offer to the look of its details card: a background color, a
 * status icon, two texts and the visibility of five buttons. Each constant bundles resource ids
 * with Android View visibility flags. A caller can apply a state by reading its fields instead of
 * branching on it.
 */
package es.welnonix.android.presentation.main.promotions.offer.details

import android.view.View.GONE
import android.view.View.VISIBLE
import es.welnonix.android.R

/**
 * The first four fields hold resource ids (a color, a drawable and two strings). The last five
 * hold View.VISIBLE or View.GONE, not resource ids.
 */
enum class OfferOwnedState(
    val backgroundColorCardLayout: Int,
    val ownedImageStatus: Int,
    val ownedText: Int,
    val subtitleText: Int,
    val visibilityScanBtn: Int,
    val visibilityAddToCardBtn: Int,
    val visibilityActivateButton: Int,
    val visibilityDeactivateButton: Int,
    val visibilityAddedButton: Int
    ){
        OWNED(
                backgroundColorCardLayout = R.color.murky_green,
                ownedImageStatus = R.drawable.ic_check_circle_white,
                ownedText = R.string.offer_details_active,
                subtitleText = R.string.offer_details_subtitle_owned,
                visibilityScanBtn = VISIBLE,
                visibilityAddToCardBtn = VISIBLE,
                visibilityActivateButton = GONE,
                visibilityDeactivateButton = VISIBLE,
                visibilityAddedButton = GONE),
        NOT_OWNED(
                backgroundColorCardLayout = R.color.deactivate_offers,
                ownedImageStatus = R.drawable.icon_close_circle,
                ownedText = R.string.offer_details_deactivated,
                subtitleText = R.string.offer_details_subtitle_not_owned,
                visibilityScanBtn = GONE,
                visibilityAddToCardBtn = GONE,
                visibilityActivateButton = VISIBLE,
                visibilityDeactivateButton = GONE,
                visibilityAddedButton = GONE),
        /**
         * Has the same button visibility as NOT_OWNED and differs only in color, icon and texts.
         */
        BLOCKED(
                backgroundColorCardLayout = R.color.brown_grey,
                ownedImageStatus = R.drawable.ico_blocked,
                ownedText = R.string.offer_blocked,
                subtitleText = R.string.offer_details_subtitle_blocked,
                visibilityScanBtn = GONE,
                visibilityAddToCardBtn = GONE,
                visibilityActivateButton = VISIBLE,
                visibilityDeactivateButton = GONE,
                visibilityAddedButton = GONE),
    /**
     * Shares its color, icon and texts with OWNED. It differs only in hiding the add-to-cart
     * button and showing the added button.
     */
    ADDED(
        backgroundColorCardLayout = R.color.murky_green,
        ownedImageStatus = R.drawable.ic_check_circle_white,
        ownedText = R.string.offer_details_active,
        subtitleText = R.string.offer_details_subtitle_owned,
        visibilityScanBtn = VISIBLE,
        visibilityAddToCardBtn = GONE,
        visibilityActivateButton = GONE,
        visibilityDeactivateButton = VISIBLE,
        visibilityAddedButton = VISIBLE,
    )
}
