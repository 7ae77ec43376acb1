/*
 * Maps a card brand name to its drawable icon by matching the lowercased name against the BRAND
 * constants.
 */
package com.belrabex.mo.utils.callback

import com.belrabex.mo.R

object MobileOrderCardsMapper {

    object BRAND {
        const val AMERICAN_EXPRESS = "american express"
        const val MASTERCARD = "mastercard"
        const val MAESTRO = "maestro"
        const val DISCOVER = "discover"
        const val VISA = "visa"
    }

    /**
     * Matching ignores case, so "VISA" matches; null or unknown brands fall back to the empty-card
     * icon.
     */
    fun getBrandIcon(brand: String?) = when (brand?.lowercase()) {
        BRAND.MASTERCARD -> R.drawable.ic_mastercard
        BRAND.AMERICAN_EXPRESS -> R.drawable.ic_amex
        BRAND.VISA -> R.drawable.ic_visa
        BRAND.DISCOVER -> R.drawable.ic_discover
        BRAND.MAESTRO -> R.drawable.ic_maestro
        else -> R.drawable.ic_card_empty
    }
}
