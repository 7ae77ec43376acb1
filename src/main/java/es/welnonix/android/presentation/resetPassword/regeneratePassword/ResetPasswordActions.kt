/*
 * Host callbacks that page fragments use to advance the reset-password flow or close it.
 */
package es.welnonix.android.presentation.resetPassword.regeneratePassword

interface ResetPasswordActions {

    fun nextPage()
    fun finishResetPassword()

}
