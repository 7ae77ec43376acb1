/*
 * Runs the account deletion request and publishes its progress as DeleteAccountState. The request
 * is made on an io thread and its result is handled on the main thread. Success clears the stored
 * session, while failure goes to setError.
 */
package es.welnonix.android.presentation.profile.personal_data.account.delete

import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.setIsError
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.profile.IProfileDataRepository
import es.welnonix.android.data.profile.ProfileDataRepository
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeleteAccountVM(repository: IProfileDataRepository = ProfileDataRepository.getInstance(),
                      private val sessionManager: ISessionManager = UserSessionManager(BKApplication.getBKPreferences())) :
        AbstractViewModel<IProfileDataRepository, DeleteAccountState>(repository) {
    init {
        // Seeds the state so the copy calls below have a value; otherwise they would leave it
        // null.
        viewState.value = DeleteAccountState()
    }

    fun requestDeleteAccount() {
        // Sets loading and clears any earlier error before the request starts.
        viewState.value = viewState.value?.copy(isLoading = true)?.setIsError(false)

        disposable.add(repository.requestAccountDeletion()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doAfterTerminate { viewState.value = viewState.value?.copy(isLoading = false) }
                .subscribe({
                    // The session is cleared before the success flag is published, so the activity
                    // finishes without a session.
                    sessionManager.cleanSession()
                    viewState.value = viewState.value?.copy(deletionIsSuccessful = true)
                }, { throwable -> setError(throwable) }))
    }
}
