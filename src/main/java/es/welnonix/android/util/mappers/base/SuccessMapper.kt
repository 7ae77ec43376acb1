/*
 * Reduces a success response to its isSuccess flag as a Boolean.
 */
package es.welnonix.android.util.mappers.base

import es.welnonix.android.api.belrabex.response.SuccessResponse

object SuccessMapper {

    fun wasSuccessful(response: SuccessResponse): Boolean =
        response.isSuccess
}
