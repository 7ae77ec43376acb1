/*
 * Sends the user's commercial-communications choice, together with the session user id, to the
 * profile repository, and keeps the screen's flags in viewState. Each change copies the current
 * state and assigns the copy, so observers receive one value per step. The request is subscribed
 * on the io scheduler, results are observed on the main thread, and the subscription is kept in
 * disposable.
 */
package es.welnonix.android.presentation.loyalty.terms

import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.profile.IProfileDataRepository
import es.welnonix.android.data.profile.ProfileDataRepository
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UpdateLegalsVM(
    repository: IProfileDataRepository = ProfileDataRepository.getInstance(),
    private val userSessionManager: ISessionManager = UserSessionManager(BKApplication.getBKPreferences())
) : AbstractViewModel<IProfileDataRepository, UpdateLegalsState>(repository) {

    init {
        // Without this default every ?.copy would yield null and no state would ever reach the
        // activity.
        viewState.value = UpdateLegalsState()
    }

    fun requestUpdateStatusForTerms(option: Boolean) {
        viewState.value = viewState.value?.copy(isLoading = true)
        disposable.add(
            repository.requestUpdateTermsLegal(
                option,
                userSessionManager.id
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Two values are posted in a row: loading off first, then isTermsUpdated,
                    // which makes the activity finish.
                    viewState.value = viewState.value?.copy(isLoading = false)
                    viewState.value = viewState.value?.copy(isTermsUpdated = true)
                }) {
                    viewState.value = viewState.value?.copy(isLoading = false)
                    setError(it)
                }
        )
    }

    fun isCanceledTermsDialogShown(): Boolean {
        // Returns false while the state is null, which leads the activity to show the dialog.
        return viewState.value?.isCanceledTermsDialogShown ?: false
    }

    fun setCanceledTermsDialogShown() {
        viewState.value = viewState.value?.copy(isCanceledTermsDialogShown = true)
    }

    fun isNewsletterActive(): Boolean {
        return userSessionManager.isNewsletterActive
    }
}
