/*
 * Flags for a valid email input and a successful resend request.
 */
package es.welnonix.android.presentation.validateEmail

import es.welnonix.android.base.viewModel.AbstractState

data class ValidateEmailState(
   var isInputValid: Boolean,
   var isValidationSuccess: Boolean
) : AbstractState()
