/*
 * Enumerates a fixed set of reasons, each carrying the Android string resource id for its label,
 * so code can pass the constant around and resolve the text only when displaying it.
 */
package es.welnonix.android.presentation.common.bottom_sheet.rating.data

import es.welnonix.android.R

enum class RatingReason(val stringResId: Int) {
    FOOD_QUALITY(R.string.rating_reason_food_quality),
    FOOD_TEMPERATURE(R.string.rating_reason_food_temperature),
    WRONG_PRODUCT(R.string.rating_reason_wrong_product),
    LACK_OF_PRODUCT(R.string.rating_reason_lack_of_product),
    SPEED_OF_SERVICE(R.string.rating_reason_speed_of_service),
    OTHER(R.string.rating_reason_other),
}
