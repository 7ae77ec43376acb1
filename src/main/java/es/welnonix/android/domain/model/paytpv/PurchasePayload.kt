/*
 * Builds the request fields for a card purchase and derives a merchant signature and a
 * verification hash from them. The secondary constructor turns an order into a payload, converting
 * its total price into an integer amount string. merchantSignature must be set, for example from
 * generateMerchantSignature, before getFieldsAsHashMap or generateVHash is called, because
 * building the map throws while the signature is null.
 */
package es.welnonix.android.domain.model.paytpv

import es.welnonix.android.api.EncryptUtils
import es.welnonix.android.domain.model.homeria.OrderPayload
import es.welnonix.android.util.constants.PaymentHelper
import java.math.BigDecimal
import java.math.MathContext

data class PurchasePayload(
    val language: String,
    val operation: Int,
    var merchantSignature: String? = null,
    val merchantPassword: String,
    val merchantCode: String,
    val merchantTerminal: String,
    val merchantOrder: String,
    val merchantAmount: String,
    val merchantCurrency: String,
    val cardId: String,
    val cardToken: String,
    val secure: Int = 1,
    val urlok: String = "https://payok",
    val urlko: String = "https://payko"
) {

    /**
     * The price is multiplied by 100 with no rounding, so 12.5 becomes "1250". If a fractional
     * part remains after that, setScale(0) without a rounding mode throws ArithmeticException.
     */
    constructor(
        language: String,
        operation: Int,
        merchantOrder: String,
        currency: String,
        orderPayload: OrderPayload
    ) : this(
        language = language,
        operation = operation,
        // Merchant credentials are left empty here
        merchantPassword = "",
        merchantCode = "",
        merchantTerminal = "",
        merchantOrder = merchantOrder,
        merchantAmount = orderPayload.totalPrice.toBigDecimal(MathContext.DECIMAL32)
            .times(BigDecimal(100))
            .setScale(0).toPlainString(),
        merchantCurrency = currency,
        cardId = "",
        cardToken = "",
        secure = orderPayload.paymentDetails.paySecure
    )

    @Throws(Exception::class)
    fun getFieldsAsHashMap(): HashMap<String, String> {
        with (HashMap<String, String>()) {
            this["MERCHANT_MERCHANTCODE"] = merchantCode
            this["MERCHANT_TERMINAL"] = merchantTerminal
            this["OPERATION"] = operation.toString()
            this["LANGUAGE"] = language
            this["MERCHANT_ORDER"] = merchantOrder
            this["MERCHANT_AMOUNT"] = merchantAmount
            this["MERCHANT_CURRENCY"] = merchantCurrency
            this["IDUSER"] = cardId
            this["TOKEN_USER"] = cardToken
            this["3DSECURE"] = secure.toString()
            this["URLOK"] = urlok
            this["URLKO"] = urlko
            // The signature is the only field checked for null, and a missing one fails the whole
            // map.
            this["MERCHANT_MERCHANTSIGNATURE"] = merchantSignature
                ?: throw Exception("Merchant signature was not set")
            return this
        }
    }

    @Throws(Exception::class)
    fun generateMerchantSignature(): String {
        // Only operation code 109 can be signed; any other code throws before the helper is
        // called.
        if (operation != 109) {
            throw Exception("Wrong operation code")
        }

        return PaymentHelper.generateMerchantSignature(
            merchantCode, merchantTerminal, merchantPassword, merchantOrder,
            cardId,
            cardToken,
            merchantAmount,
            merchantCurrency,
            operation.toString()
        )
    }

    @Throws(Exception::class)
    fun generateVHash(): String {
        // Appends the MD5 of the password to the field string, then returns the SHA-512 of the MD5
        // of that combined text.
        val temp = generateUrlString() + EncryptUtils.encryptMD5(merchantPassword)
        return EncryptUtils.encryptSHA512(EncryptUtils.encryptMD5(temp))
    }

    @Throws(Exception::class)
    private fun generateUrlString(): String {
        val data = getFieldsAsHashMap()
        val urlStringBuilder = StringBuilder()
        // HashMap does not keep insertion order, so pairs are joined in the map's iteration order
        // rather than the order they were put in.
        for (key in data.keys) {
            if (urlStringBuilder.isNotEmpty()) urlStringBuilder.append('&')
            urlStringBuilder.append(key).append('=')
                .append(data[key])
        }
        return urlStringBuilder.toString()
    }

    companion object
}
