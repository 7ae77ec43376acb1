/*
 * Ties each tier to a short tierName code: SK for SUPER_KING and K for KING.
 */
package com.belrabex.mo.model.domain.loyalty

enum class OfferTierType(val tierName: String) {
    SUPER_KING(tierName = "SK"),
    KING(tierName = "K");
}
