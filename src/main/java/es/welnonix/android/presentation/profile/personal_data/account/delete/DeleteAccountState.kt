/*
 * Screen flags for account deletion; isError and errorMessage come from AbstractState.
 */
package es.welnonix.android.presentation.profile.personal_data.account.delete

import es.welnonix.android.base.viewModel.AbstractState

data class DeleteAccountState(
    var deletionIsSuccessful: Boolean = false,
    var isLoading: Boolean = false
) : AbstractState()
