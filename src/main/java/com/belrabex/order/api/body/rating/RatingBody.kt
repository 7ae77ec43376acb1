/*
 * Carries a numeric rating and a free-text comment as one request body.
 */
package com.belrabex.order.api.body.rating

data class RatingBody(
    val rating: Int,
    val comment: String
)
