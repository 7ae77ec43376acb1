/*
 * Holds the register screen's validity, consent, password and outcome flags. Its fields are var,
 * so callers can change an instance in place.
 */
package es.welnonix.android.presentation.register

import es.welnonix.android.base.viewModel.AbstractState

data class RegisterState(
    var isInputValid: Boolean,
    var isLegalAccepted: Boolean,
    var isNewsletterAccepted: Boolean,
    var registerStatus: Boolean,
    var registeredUserEmail: String,

    var isNewsletterDialogShown: Boolean = false,
    var passwordState: RegisterPasswordState
    ) : AbstractState()
