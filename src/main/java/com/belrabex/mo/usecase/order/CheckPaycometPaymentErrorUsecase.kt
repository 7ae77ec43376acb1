package com.belrabex.mo.usecase.order

import android.content.Context
import android.net.Uri
import com.belrabex.mo.R

/**
 * Reads the error code Paycomet puts in the query of its failure redirect and turns it into the
 * message shown to the user.
 */
object CheckPaycometPaymentErrorUsecase {

    /**
     * The value of the first query parameter whose name contains "error" (matched without case,
     * since callers may pass the URL lowercased), or null when there is none, e.g.
     * "https://payko.example/?order=5&errorid=1004" gives "1004".
     */
    fun getErrorParamCode(url: String): String? {
        val uri = Uri.parse(url)
        val name = uri.queryParameterNames.firstOrNull { it.lowercase().contains("error") }
            ?: return null
        return uri.getQueryParameter(name)?.takeIf { it.isNotBlank() }
    }

    /**
     * The generic payment error, followed by the Paycomet code when there is one, e.g.
     * "... (1004)".
     */
    fun getLocalizedMessageForError(context: Context, code: String?): String {
        val message = context.getString(R.string.generic_error_message)
        return if (code.isNullOrBlank()) message else "$message ($code)"
    }
}
