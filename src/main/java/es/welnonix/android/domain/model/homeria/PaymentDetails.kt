/*
 * Holds the payment settings for an order: the method, the stored card, the store and merchant
 * codes, and whether to save the card. getType turns the numeric paymentType into an enum.
 */
package es.welnonix.android.domain.model.homeria

data class PaymentDetails(
        var paymentMethodId: Int = 0,
        var cardId: Int? = null,
        var storeCode: String,
        val payLegal: String,
        val paySecure: Int,
        val payErrorMessage: String?,
        var shouldSaveCard: Boolean? = null,
        var merchantCode: String? = null,
        var paymentType: Int? = null,
        var cardNumber: String? = null


) {
    enum class PaymentType {
        UNIVERSAL,
        PAYCOMET
    }
    /**
     * Only a paymentType of 2 gives UNIVERSAL; null or any other value, such as 1, gives PAYCOMET.
     */
    fun getType(): PaymentType = when(paymentType){
        2 -> PaymentType.UNIVERSAL
        else -> PaymentType.PAYCOMET
    }
}
