package es.welnonix.android.presentation.profile.personal_data.update_password

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.presentation.common.widgets.password_strength.PasswordStrengthView

/**
 * State of the change password screen. Every validation resets isUpdateSuccess, so a success is
 * handled once; the view model sets it in place when the update request succeeds.
 */
data class ProfileUpdatePasswordState(
    var isInputValid: Boolean,
    var isUpdateSuccess: Boolean,
    var passwordStrength: PasswordStrengthView.Level
) : AbstractState()
