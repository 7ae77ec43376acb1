/*
 * Builds a signed URL for the PayCOMET bank-store iframe gateway from a PurchasePayload. It also
 * supplies a WebViewClient that lets only the gateway's result redirects load. Callers must call
 * setConfig and setPayload before generateSecureUrl. Missing credentials throw the exception
 * below, and a missing payload fails on the lateinit property.
 */
package es.welnonix.android.bkcore.payment

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import es.welnonix.android.domain.model.paytpv.PurchasePayload

class PayTPVWebClient : SecureWebPayment {

    lateinit var purchasePayload: PurchasePayload

    private var tpvuser: String? = null
    private var tpvpass: String? = null
    private var tpvTerminal: String? = null

    override fun setPayload(purchasePayload: PurchasePayload) {
        this.purchasePayload = purchasePayload
    }

    override fun setConfig(user: String, password: String, terminal: String) {
        tpvuser = user
        tpvpass = password
        tpvTerminal = terminal
    }

    override fun hasConfig(): Boolean {
        return tpvuser != null && tpvpass != null && tpvTerminal != null
    }

    override fun generateSecureUrl(): String {
        if(!hasConfig()) throw Exception("Configurations were not set. Set them using `fun setConfig(user: String, password: String, terminal: String)`")
        // Falls back to a single space when no signature is produced, so merchantSignature is
        // assigned a non-null value before the field map is read.
        val signature = purchasePayload.generateMerchantSignature()
        purchasePayload.merchantSignature = if(signature != null) signature else " "
        val secureUrl = Uri.parse("https://api.paycomet.com/gateway/ifr-bankstore?").buildUpon()
        val mapFields = purchasePayload.getFieldsAsHashMap()
        // Each payload field becomes a query parameter in the map's iteration order, and VHASH is
        // appended last, after all of them.
        for(key in mapFields.keys) {
            secureUrl.appendQueryParameter(key, mapFields[key])
        }
        secureUrl.appendQueryParameter("VHASH", purchasePayload.generateVHash())

        return secureUrl.build().toString()
    }

    /**
     * Nested rather than inner, so it holds no reference to the enclosing client or its payload.
     */
    class CustomWebViewClient(): WebViewClient(){
        override fun shouldOverrideUrlLoading(
            view: WebView?, request: WebResourceRequest?
        ): Boolean {
            val path = request?.url?.toString()
            // Returning false lets the WebView load the URL itself. Any other non-null URL
            // throws.
            return when {
                path == null ||
                path.startsWith("https://payok", true) ||
                path.startsWith("https://payko", true) -> {
                    false
                }
                else -> {
                    throw Exception("Unkown secure payment response in redirect")
                }
            }
        }
    }

}
