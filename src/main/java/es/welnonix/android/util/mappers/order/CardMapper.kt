/*
 * Converts card data for display and storage: mapCard turns PTPVInfoUser details into a CreditCard
 * marked as a PAYCOMET payment, and getBrandIcon picks a drawable for a card brand name.
 */
package es.welnonix.android.util.mappers.order

import com.paytpv.androidsdk.Model.PTPVRequests.User.PTPVInfoUser

import es.welnonix.android.R
import es.welnonix.android.domain.model.homeria.CreditCard
import es.welnonix.android.domain.model.homeria.PaymentDetails

object CardMapper {

    @Deprecated("We no longer use this.")
    fun mapCard(id: Int, encryptedCard: PTPVInfoUser): CreditCard {
        return CreditCard(
            id = id,
            number = encryptedCard.number,
            expiryDate = encryptedCard.expiryDate,
            cardBrand = encryptedCard.cardBrand,
            cardType = encryptedCard.cardType,
            cardIso = encryptedCard.cardIso,
            paymentType = PaymentDetails.PaymentType.PAYCOMET
        )
    }

    /**
     * Matching is case-insensitive because the brand is lowercased first; a null or unrecognised
     * brand gets ic_card_empty.
     */
    fun getBrandIcon(brand: String?): Int {
        return when (brand?.lowercase()) {
            BRAND.MASTERCARD -> R.drawable.ic_mastercard
            BRAND.AMERICAN_EXPRESS -> R.drawable.ic_amex
            BRAND.VISA -> R.drawable.ic_visa
            BRAND.DISCOVER -> R.drawable.ic_discover
            BRAND.MAESTRO -> R.drawable.ic_maestro
            else -> R.drawable.ic_card_empty
        }
    }

    /**
     * Values are lowercase so they match the lowercased input, for example "American Express"
     * matches AMERICAN_EXPRESS.
     */
    object BRAND {
        const val MASTERCARD = "mastercard"
        const val AMERICAN_EXPRESS = "american express"
        const val VISA = "visa"
        const val DISCOVER = "discover"
        const val MAESTRO = "maestro"
    }
}
