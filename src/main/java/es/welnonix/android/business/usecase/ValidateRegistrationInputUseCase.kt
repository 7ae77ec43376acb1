package es.welnonix.android.business.usecase

import es.welnonix.android.business.validation.ValuesValidation

/**
 * Use case to validate all registration input fields together.
 *
 * Returns true if all fields are valid. Returns false if any field
 * is empty or fails individual validation checks (name, phone, email, password strength).
 */
class ValidateRegistrationInputUseCase {

    /**
     * Execute validation for all registration input fields.
     *
     * @param name The name
     * @param phone The phone
     * @param email The email
     * @param password The password
     * @return true if all inputs are valid, false otherwise
     */
    operator fun invoke(name: String, phone: String, email: String, password: String): Boolean = name.isNotEmpty() &&
            phone.isNotEmpty() &&
            email.isNotEmpty() && password.isNotEmpty() &&
            ValuesValidation.validateName(name) &&
            ValuesValidation.validatePhone(phone) && ValuesValidation.validateMail(email) &&
            ValuesValidation.validatePassword(password)
}
