/*
 * Holds the state for the reset-password result screen. It starts with an empty email and no
 * loading, then subscribes to the repository's email stream so each emitted address is written
 * into the state. sendResetPasswordRequest asks the repository to send the request again and keeps
 * isLoading true until it finishes. Errors from either stream go to setError.
 */
package es.welnonix.android.presentation.resetPassword.regeneratePassword.result

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.resetPassword.IResetPasswordRepository
import es.welnonix.android.data.resetPassword.ResetPasswordRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ResetPasswordResultVM(resetPasswordRepository: IResetPasswordRepository):
        AbstractViewModel<IResetPasswordRepository, ResetPasswordResultState>(resetPasswordRepository) {

    /**
     * Lets the view-model provider's default factory build this class without arguments, using the
     * repository singleton.
     */
    constructor(): this(ResetPasswordRepository.getInstance())

    init {
        // Set before the subscription so setEmail and copy find a non-null state. If the value
        // were null, every copy here would leave it null.
        viewState.value = ResetPasswordResultState("", false)
        getDefaultContentStream()
    }

    fun sendResetPasswordRequest() {
        // Returns early while a request is in flight, so repeated taps send only one request at a
        // time.
        if (viewState.value?.isLoading == true) return
        viewState.value = viewState.value?.copy(isLoading = true)

        disposable.add(
                repository.sendResetPasswordRequest()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { viewState.value = viewState.value?.copy(isLoading = false) },
                                {
                                    // Loading is cleared on failure as well, so the try-again link
                                    // works again after an error.
                                    viewState.value = viewState.value?.copy(isLoading = false)
                                    setError(it)
                                }
                        )
        )
    }

    private fun getDefaultContentStream() {
        disposable.add(
                repository.getResetPasswordEmailSubject()
                        .subscribe(
                                { setEmail(it) },
                                { setError(it) }
                        )
        )
    }

    private fun setEmail(email: String) {
        viewState.value = viewState.value?.copy(email = email)
    }
}
