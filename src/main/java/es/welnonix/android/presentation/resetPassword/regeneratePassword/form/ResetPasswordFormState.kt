package es.welnonix.android.presentation.resetPassword.regeneratePassword.form

import es.welnonix.android.base.viewModel.AbstractState

/**
 * State class for [ResetPasswordFormVM].
 */
data class ResetPasswordFormState (

    var isInputValid: Boolean,
    var resetPasswordStatus: Boolean

) : AbstractState()
