package es.welnonix.android.business.usecase

import es.welnonix.android.BKApplication
import es.welnonix.android.business.validation.ValuesValidation

/**
 * Determines whether the user needs to be prompted to update their phone number.
 *
 * A phone prompt is required when:
 * - The app is running for Spain, AND
 * - A phone number is provided, AND
 * - That phone number fails [ValuesValidation.validatePhone]
 */
object ShouldChangePhoneNumberUseCase {

    /**
     * @param phoneNumber The phone number to validate, or null to skip phone-specific logic.
     * @return true if the user must update their phone number before proceeding.
     */
    operator fun invoke(phoneNumber: String?) = BKApplication.isSpain() &&
            phoneNumber != null && !ValuesValidation.validatePhone(phoneNumber)
}
