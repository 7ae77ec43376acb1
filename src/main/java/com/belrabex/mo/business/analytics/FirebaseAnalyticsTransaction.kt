/*
 * Carries one order's purchase figures for an analytics transaction; currency defaults to EUR, and
 * the offer and promo fields are optional.
 */
package com.belrabex.mo.business.analytics

data class FirebaseAnalyticsTransaction(
    val orderId: String,
    val affiliation: String?,
    val totalPrice: Double,
    val taxesPrice: Double,
    val deliveryPrice: Double,
    val promoCode: String?,
    val currency: String = "EUR",
    val offerId: String? = null,
    val offerName: String? = null,
    val offerDiscount: Double? = null,
    val hasOffer: Boolean = false,
    val hasPromo: Boolean = false,
    val promoDiscount: Double? = 0.0,
)
