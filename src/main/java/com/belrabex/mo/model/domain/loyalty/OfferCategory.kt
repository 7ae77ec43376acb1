/*
 * Offer category with sort order, name, key and image; exclusivity defaults to false.
 */
package com.belrabex.mo.model.domain.loyalty

data class OfferCategory(
        val order: Int,
        val name: String,
        val keyName: String,
        var imageUrl: String,
        var isExclusive: Boolean? = false
)
