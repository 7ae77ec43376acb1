/*
 * Recognises PayPal redirect URIs by prefix against an OK and a KO scheme string, each rebuilt on
 * every access according to whether the module reports production.
 */
package com.belrabex.mo.business.paypal

import com.belrabex.mo.MobileOrderingModule

object MobileOrderingPayPalHandler {

    val PAYPAL_SCHEME_OK: String
        get() = if (MobileOrderingModule.isProduction()) "mo.com.belrabex.mo.business.paypal.prod.ok://ok" else "mo.com.belrabex.mo.business.paypal.dev.ok://ok"

    val PAYPAL_SCHEME_KO: String
        get() = if (MobileOrderingModule.isProduction()) "mo.com.belrabex.mo.business.paypal.prod.ko://ko" else "mo.com.belrabex.mo.business.paypal.dev.ko://ko"

    /**
     * True only for the OK prefix, so a KO URI and an unrelated URI both give false.
     */
    fun getPayPalSchemeResult(uri: String): Boolean = uri.startsWith(PAYPAL_SCHEME_OK)

    fun isPayPalUri(uri: String): Boolean = uri.startsWith(PAYPAL_SCHEME_OK) || uri.startsWith(PAYPAL_SCHEME_KO)
}
