/*
 * Callbacks a host activity implements so the registration screens can close or move to email
 * validation.
 */
package es.welnonix.android.presentation.register

interface RegisteringActions {
    fun closeRegistration()
    fun navigateToEmailValidation()
}
