/*
 * Promo code details, where every field is nullable and may be absent.
 */
package es.welnonix.android.domain.model.belrabex

data class UserPromoCode (
    val promoCode: String?,
    val promoDiscount: Float?,
    val promoType: Int?,
    val validity: String?,
    val description:String?,
    val name:String?
)
