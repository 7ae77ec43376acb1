/*
 * Maps a Throwable to an ErrorType and a message for the user. Network exceptions and EOFException
 * get localized strings, and other errors keep the throwable's own message.
 */
package com.belrabex.mo.utils

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R

import java.io.EOFException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ErrorHelper {
    @ErrorType
    fun getErrorType(t: Throwable): Int {
        // The cause's message is checked first, so a network exception with this cause still
        // counts as MO_RESTAURANT_IS_CLOSED.
        return if (t.cause?.message == "store-not-available") {
            ErrorType.MO_RESTAURANT_IS_CLOSED
        } else when (t) {
            is UnknownHostException, is SocketTimeoutException, is ConnectException -> ErrorType.NO_INTERNET
            is EOFException -> ErrorType.MALFORMED_RESPONSE
            else -> ErrorType.GENERIC
        }
    }

    fun getParsedErrorMessage(t: Throwable): String {
        val errorType = getErrorType(t)
        var errorMessage: String? = t.message

        when (errorType) {
            ErrorType.NO_INTERNET -> errorMessage = MobileOrderingModule.getStringById(R.string.error_message_internet_missing)
            ErrorType.MALFORMED_RESPONSE -> errorMessage = MobileOrderingModule.getStringById(R.string.generic_error_message)
        }

        if (errorType == ErrorType.NO_INTERNET) {
            errorMessage = MobileOrderingModule.getStringById(R.string.error_message_internet_missing)
        }

        // GENERIC and MO_RESTAURANT_IS_CLOSED return t.message, or an empty string when it is
        // null.
        return errorMessage ?: ""
    }
}
