/*
 * Wraps a payment URL as a regular or a secure variant so callers can branch on which one they
 * hold; also holds PayPal's payment method id.
 */
package es.welnonix.android.presentation.orders.main.sumup

sealed class PaymentUrlContent(url: String) {
    data class RegularPaymentUrl(val url: String) : PaymentUrlContent(url)
    data class SecurePaymentUrl(val url: String) : PaymentUrlContent(url)

    companion object {
        /**
         * Payment method ID of PayPal.
         */
        const val PAYPAL_PAYMENT_METHOD_ID = 20
    }
}
