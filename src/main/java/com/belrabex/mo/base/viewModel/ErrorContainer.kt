/*
 * Pairs an error message with its type; the defaults give a generic "Error".
 */
package com.belrabex.mo.base.viewModel

import com.belrabex.mo.utils.ErrorType

data class ErrorContainer(
    var errorMessage: String = "Error",
    var errorType: Int = ErrorType.GENERIC
) {


}
