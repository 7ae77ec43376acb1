package es.welnonix.android.util.helpers

import com.google.gson.JsonParseException
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import java.io.EOFException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Classifies the errors that reach the view models and gives the text to show for them.
 * A repository error carries the user-facing text as its message and the backend error key as the
 * message of its cause.
 */
object ErrorHelper {

    /** No connection (or it timed out): the screens offer to retry. */
    const val NO_INTERNET = 0
    const val GENERIC = 1
    /** The answer could not be read. */
    const val MALFORMED_RESPONSE = 2
    /** The order was refused because the user has no loyalty ticket yet: refresh it and retry. */
    const val LOYALTY_NOT_AVAILABLE = 50

    private const val KEY_LOYALTY_NOT_AVAILABLE = "loyalty-not-available"

    fun getErrorType(t: Throwable): Int {
        return if (t.cause?.message == KEY_LOYALTY_NOT_AVAILABLE) {
            LOYALTY_NOT_AVAILABLE
        } else when (t) {
            is UnknownHostException, is SocketTimeoutException, is ConnectException -> NO_INTERNET
            is EOFException, is JsonParseException -> MALFORMED_RESPONSE
            else -> GENERIC
        }
    }

    /**
     * The throwable's own message, except for connection and parse problems, which get the
     * app's texts. Never null.
     */
    fun getParsedErrorMessage(t: Throwable): String {
        return when (getErrorType(t)) {
            NO_INTERNET -> BKApplication.getStringResource(R.string.error_message_internet_missing)
            MALFORMED_RESPONSE -> BKApplication.getStringResource(R.string.generic_error_message)
            else -> t.message ?: BKApplication.getStringResource(R.string.generic_error_message)
        }
    }
}
