package es.welnonix.android.business.usecase

import es.welnonix.android.business.validation.ValuesValidation
import es.welnonix.android.presentation.resetPassword.newPassword.NewPasswordFieldState

object ValidateNewPasswordUseCase {

    private const val MINIMUM_PASSWORD_LENGTH = 8

    /**
     * Determine the password status based on passwords, and password requirements.
     *
     * Validates a new password with length and complexity rules.
     *
     * - INFORMATION_PASSWORD: input field is empty
     * - SHORT_PASSWORD: password is less than [MINIMUM_PASSWORD_LENGTH] characters
     * - SECURE_PASSWORD: password passes [ValuesValidation.validatePassword]
     * - NOT_SECURE_PASSWORD: password fails [ValuesValidation.validatePassword]
     *
     * @param password The password to be validated
     * @return NewPasswordFieldState indicates whether password meets requirements
     */
    fun validateNewPassword(password: String): NewPasswordFieldState {
        // Order matters: emptiness, then length, then complexity. A short password never reaches
        // validatePassword.
        return when {
            password.isEmpty() -> NewPasswordFieldState.INFORMATION_PASSWORD
            // E.g. a 7-character password is SHORT_PASSWORD even if it would pass the complexity
            // check; 8 characters moves on to that check.
            password.length < MINIMUM_PASSWORD_LENGTH -> NewPasswordFieldState.SHORT_PASSWORD
            ValuesValidation.validatePassword(password) -> NewPasswordFieldState.SECURE_PASSWORD
            else -> NewPasswordFieldState.NOT_SECURE_PASSWORD
        }
    }

    /**
     * Compare input repeat password with the input password required
     *
     * @param password The new password data
     * @param repeatPassword The repeat password data
     * @return NewPasswordFieldState indicates whether password match
     */
    fun validateRepeatPassword(password: String, repeatPassword: String): NewPasswordFieldState {
        // EMPTY_PASSWORD covers both an empty repeat and a matching one, so it does not by itself
        // mean the fields match.
        return if (repeatPassword.isNotEmpty() && repeatPassword != password) NewPasswordFieldState.NOT_MATCHING_PASSWORD
        else NewPasswordFieldState.EMPTY_PASSWORD
    }

}
