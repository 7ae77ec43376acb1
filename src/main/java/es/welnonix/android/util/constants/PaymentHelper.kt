/*
 * Holds the key names and fixed values for an online card payment request, and computes its
 * merchant signature from the request fields and the merchant password.
 */
package es.welnonix.android.util.constants

import es.welnonix.android.api.EncryptUtils

object PaymentHelper {

    const val ONLINE_PAYMENT_ACTION_SELECT: String = "opa_select"

    const val ONLINE_PAYMENT_ACTION_ADD: String = "opa_add"

    const val MERCHANT_MERCHANTCODE: String = "MERCHANT_MERCHANTCODE"

    const val MERCHANT_TERMINAL: String = "MERCHANT_TERMINAL"

    const val OPERATION: String = "OPERATION"

    const val LANGUAGE: String = "LANGUAGE"

    const val MERCHANT_ORDER: String = "MERCHANT_ORDER"

    const val MERCHANT_AMOUNT: String = "MERCHANT_AMOUNT"

    const val MERCHANT_CURRENCY: String = "MERCHANT_CURRENCY"

    const val MERCHANT_MERCHANTSIGNATURE: String = "MERCHANT_MERCHANTSIGNATURE"

    const val IDUSER: String = "IDUSER"

    const val TOKEN_USER: String = "TOKEN_USER"

    const val SECURE3D: String = "3DSECURE"

    const val URLOK: String = "URLOK"

    const val URLKO: String = "URLKO"

    const val VHASH: String = "VHASH"

    const val OPERATION_CODE_VALID: Int = 109

    /********* CALCULATE HASH *********/
    fun generateMerchantSignature(merchantCode: String, merchantTerminal: String, merchantPassword: String, merchantOrder: String, cardId: String, cardToken: String, merchantAmount: String, merchantCurrency: String, operation: String): String {

        // Fields are joined without separators in this order: code, card id, card token, terminal,
        // operation, order, amount, currency; reordering or reformatting any field, such as an
        // amount of 10 versus 10.00, changes the signature.
        val milestoneConcatenation = StringBuilder()

        milestoneConcatenation.append(merchantCode)
        milestoneConcatenation.append(cardId)
        milestoneConcatenation.append(cardToken)
        milestoneConcatenation.append(merchantTerminal)
        milestoneConcatenation.append(operation)
        milestoneConcatenation.append(merchantOrder)
        milestoneConcatenation.append(merchantAmount)
        milestoneConcatenation.append(merchantCurrency)

        /*  MD5 (Merchant password): Calculates MD5 value of merchant pass. */
        val milestoneMD5 = EncryptUtils.encryptMD5(merchantPassword)

        /* Concatenation of MD5 and partial result line. */
        milestoneConcatenation.append(milestoneMD5)

        /* SHA2: Calculates SHA2 value of partial result. */
        val milestoneSHA = EncryptUtils.encryptSHA512(milestoneConcatenation.toString())

        // Returns the SHA-512 result over the fields plus the MD5 of the password, in whatever
        // text form EncryptUtils produces.
        return milestoneSHA
    }

    //////////////////////////////////////////////// Secure 3D
    const val SECURE_PAYMENT_RESPONSE_SUCCESS: String = "https://payok"

    /**
     * Paired with SECURE_PAYMENT_RESPONSE_SUCCESS as the two fixed 3-D Secure result addresses.
     */
    const val SECURE_PAYMENT_RESPONSE_FAIL: String = "https://payko"
}
