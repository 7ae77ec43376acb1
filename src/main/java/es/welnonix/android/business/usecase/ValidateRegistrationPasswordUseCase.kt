package es.welnonix.android.business.usecase

import es.welnonix.android.business.validation.ValuesValidation
import es.welnonix.android.presentation.register.RegisterPasswordState

/**
 * Use case for validating password strength in the registration form.
 *
 * Returns one of: EMPTY_PASSWORD, SHORT_PASSWORD, NOT_SECURE_PASSWORD, or SECURE_PASSWORD.
 *
 * Complexity is checked with [ValuesValidation.validatePassword].
 */
class ValidateRegistrationPasswordUseCase {

    /**
     * Same minimum as ValidateNewPasswordUseCase; change both together.
     */
    private val MINIMUM_PASSWORD_LENGTH = 8

    /**
     * Execute password validation for the registration form.
     *
     * @param password The password string to validate (user input during registration).
     * @return RegisterPasswordState indicating validation status.
     */
    operator fun invoke(password: String): RegisterPasswordState {
        // Same order as the new-password check: 7 characters gives SHORT_PASSWORD, and 8 moves on
        // to complexity.
        return when {
            password.isEmpty() -> RegisterPasswordState.EMPTY_PASSWORD
            password.length < MINIMUM_PASSWORD_LENGTH -> RegisterPasswordState.SHORT_PASSWORD
            ValuesValidation.validatePassword(password) -> RegisterPasswordState.SECURE_PASSWORD
            else -> RegisterPasswordState.NOT_SECURE_PASSWORD
        }
    }
}
