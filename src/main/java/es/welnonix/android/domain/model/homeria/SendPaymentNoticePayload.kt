/*
 * Carries the merchant order, card identifiers and store code for a payment notice.
 */
package es.welnonix.android.domain.model.homeria

data class SendPaymentNoticePayload(
        val merchantOrder: String,
        val cardId: String,
        val cardToken: String,
        val storeCode: String
)
