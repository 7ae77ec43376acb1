package com.belrabex.mo.base.viewModel

/**
 * With no arguments it holds the message "Error" and type 1.
 */
data class ErrorContainer(
    var errorMessage: String = "Error",
    var errorType: Int = 1
) {


}
