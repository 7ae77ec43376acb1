/*
 * Lint limits @ErrorType Ints to these four constants; SOURCE retention keeps the annotation out
 * of compiled code, so nothing checks them at runtime.
 */
package com.belrabex.mo.utils

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(ErrorType.GENERIC, ErrorType.NO_INTERNET, ErrorType.MALFORMED_RESPONSE, ErrorType.MO_RESTAURANT_IS_CLOSED)
annotation class ErrorType {
    companion object {
        const val NO_INTERNET = 0
        const val GENERIC = 1
        const val MALFORMED_RESPONSE = 2
        const val MO_RESTAURANT_IS_CLOSED = 100
    }
}
