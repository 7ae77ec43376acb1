/*
 * Contract for configuring a gateway, attaching a purchase payload and producing its secure
 * payment page URL.
 */
package es.welnonix.android.bkcore.payment

import es.welnonix.android.domain.model.paytpv.PurchasePayload

interface SecureWebPayment {
    fun setConfig(user: String, password: String, terminal: String)
    fun setPayload(purchasePayload: PurchasePayload)
    fun hasConfig(): Boolean
    fun generateSecureUrl(): String
}
