/*
 * Recognises the PayPal redirect URIs. Success and failure each have their own callback prefix,
 * and the prefix differs between production and development builds.
 */
package es.welnonix.android.business.paypal

import es.welnonix.android.BKApplication

object PayPalHandler {

    val PAYPAL_SCHEME_OK: String
        get() = if (BKApplication.isProduction()) "app.es.welnonix.android.business.paypal.prod.ok://ok"
        else "app.es.welnonix.android.business.paypal.dev.ok://ok"
    val PAYPAL_SCHEME_KO: String
        get() = if (BKApplication.isProduction()) "app.es.welnonix.android.business.paypal.prod.ko://ko"
        else "app.es.welnonix.android.business.paypal.dev.ko://ko"

    fun isPayPalUri(uri: String): Boolean {
        return uri.startsWith(PAYPAL_SCHEME_OK) || uri.startsWith(PAYPAL_SCHEME_KO)
    }

    /**
     * True only for the success prefix. A failure URI and any non-PayPal URI both give false, so
     * test with isPayPalUri first.
     */
    fun getPayPalSchemeResult(uri: String): Boolean {
        return uri.startsWith(PAYPAL_SCHEME_OK)
    }
}
