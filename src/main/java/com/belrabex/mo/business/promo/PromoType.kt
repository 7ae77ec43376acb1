/*
 * Promo kinds; redemption matches the promo's type string against these names and treats only the
 * two fixed-price kinds specially.
 */
package com.belrabex.mo.business.promo

enum class PromoType {
    FIXED,
    PERCENTAGE,
    FIXED_PRICE,
    FIXED_PRICE_CHOICE,
    PERCENTAGE_OFF_PRODUCT_LIST
}
