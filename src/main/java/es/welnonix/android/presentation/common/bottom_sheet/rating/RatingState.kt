package es.welnonix.android.presentation.common.bottom_sheet.rating

/**
 * getRatingState only ever returns RATED_LOW or RATED_HIGH.
 */
enum class RatingState {
    NOT_RATED,  // Has not rated
    RATED_LOW,  // Rated low
    RATED_HIGH, // Rated high
    RATING_SUBMITTED;  // Rating submission completed
}
