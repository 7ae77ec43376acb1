/*
 * Mutable card record for display and selection; the optional fields default to empty strings, an
 * empty-card icon and the home delivery source.
 */
package es.welnonix.android.domain.model.homeria

import es.welnonix.android.R

class CreditCard(
    val id: Int,
    val number: String,
    val expiryDate: String = "",
    val cardBrand: String?,
    val cardType: String = "",
    val cardIso: String = "",
    var isSelected: Boolean = false,
    var iconBrand: Int = R.drawable.ic_card_empty,
    var isPreSelected: Boolean = false,
    var source: CreditCardSource = CreditCardSource.HOME_DELIVERY,
    var paymentType: PaymentDetails.PaymentType
)
