/*
 * Holds the state of the reset form, which starts with invalid input and no completed reset, and
 * passes the email and the reset request on to IResetPasswordRepository.
 */
package es.welnonix.android.presentation.resetPassword.regeneratePassword.form

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.validation.ValuesValidation
import es.welnonix.android.data.resetPassword.IResetPasswordRepository
import es.welnonix.android.data.resetPassword.ResetPasswordRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ResetPasswordFormVM constructor(resetPasswordRepository: IResetPasswordRepository) :
    AbstractViewModel<IResetPasswordRepository, ResetPasswordFormState>(resetPasswordRepository) {

    init {
        viewState.value = ResetPasswordFormState(false, false)
    }

    /**
     * ViewModelProvider's default factory creates the view model through this no-argument
     * constructor, which passes in ResetPasswordRepository.getInstance().
     */
    constructor() : this(ResetPasswordRepository.getInstance())

    fun validateInput(email: String) {
        // Empty text fails without calling validateMail. The existing state object is changed in
        // place and then assigned again, so observers still receive an emission.
        val isEmailValid = email.isNotEmpty() && ValuesValidation.validateMail(email)
        viewState.value = viewState.value?.apply { this.isInputValid = isEmailValid }
    }

    fun updateEmailForm(email: String) {
        repository.applyEmail(email)
    }

    fun sendResetPasswordRequest() {
        // The repository work runs on an io thread and the result comes back on the main thread,
        // where handleResetPassword or setError updates the state; the subscription is kept in
        // disposable.
        disposable.add(
            repository.sendResetPasswordRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { handleResetPassword(it) },
                    { setError(it) }
                )
        )
    }

    fun clearResetPasswordStatus() {
        viewState.value = viewState.value?.copy(resetPasswordStatus = false)
    }

    private fun handleResetPassword(success: Boolean) {
        viewState.value = viewState.value?.copy(resetPasswordStatus = success)
    }

}
