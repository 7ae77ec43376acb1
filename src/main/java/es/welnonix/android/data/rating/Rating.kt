/*
 * Holds one rating: its score, free-text comment and selected reasons.
 */
package es.welnonix.android.data.rating

import es.welnonix.android.presentation.common.bottom_sheet.rating.data.RatingReason

data class Rating(val rating: Float, val comment: String, val reasons: Set<RatingReason>)
