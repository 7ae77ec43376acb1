package es.welnonix.android.util.widget

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import es.welnonix.android.R

/**
 * Enumeration for defining the appearing colors of a loyalty tier
 * @param backgroundFullResourceId Resource id of the background image full appearance
 * @param backgroundCollapsedResourceId Resource id of the background of the collapsed appearance
 * @param textColorId Resource id of the text color
 * @param qrFullColorId Resource id of the qr color full appearance
 * @param qrCollapsedColorId Resource id of the qr color collapsed appearance
 * @param textCollapsedCrownsId Resource id of the text crowns color collapsed appearance
 * @param textFullCrownsId Resource id of the text crowns color full appearance
 * @param textFullViewOffersId Resource id of the text view offers color full appearance
 * @param textCollapsedViewOffersId Resource id of the text view offers color collapsed appearance
 */
enum class TierColors(
        @DrawableRes val backgroundFullResourceId: Int,
        @DrawableRes val backgroundCollapsedResourceId: Int,
        @ColorRes val textColorId: Int,
        @ColorRes val qrFullColorId: Int,
        @ColorRes val qrCollapsedColorId: Int,
        @ColorRes val textCollapsedCrownsId: Int,
        @ColorRes val textFullCrownsId: Int,
        @ColorRes val textFullViewOffersId: Int,
        @ColorRes val textCollapsedViewOffersId: Int
) {
    KING(
            R.drawable.rounded_card_yellow_small_corners,
            R.drawable.rounded_card_header_small_corners,
            R.color.brown_grey,
            R.color.loyalty_orange_faded,
            R.color.background_header,
            R.color.brown_grey,
            R.color.brown_grey,
            R.color.white,
            R.color.white
    ),
    /**
     * Unlike KING, both backgrounds use the same drawable, and the view-offers text changes colour
     * between the full and collapsed appearances.
     */
    SUPER_KING(
            R.drawable.rounded_card_brown_small_corners,
            R.drawable.rounded_card_brown_small_corners,
            R.color.light_yellow_white,
            R.color.brown_grey,
            R.color.brown_grey,
            R.color.white,
            R.color.brown_grey,
            R.color.white,
            R.color.loyalty_orange_faded
    )
}
