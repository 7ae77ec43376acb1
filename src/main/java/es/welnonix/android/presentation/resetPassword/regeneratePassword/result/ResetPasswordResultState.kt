/*
 * Holds the screen's state: the email shown and whether a request is running.
 */
package es.welnonix.android.presentation.resetPassword.regeneratePassword.result

import es.welnonix.android.base.viewModel.AbstractState

data class ResetPasswordResultState(var email: String, var isLoading: Boolean = false): AbstractState()
