/*
 * Holds the validation dialog's state and runs the resend request through the profile repository.
 * validateInput changes only isInputValid. requestValidateEmail subscribes on the IO scheduler,
 * and its result becomes isValidationSuccess, or an error through setError.
 */
package es.welnonix.android.presentation.validateEmail

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.validation.ValuesValidation
import es.welnonix.android.data.profile.IProfileTabRepository
import es.welnonix.android.data.profile.ProfileTabRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ValidateEmailVM(repository: IProfileTabRepository)
    : AbstractViewModel<IProfileTabRepository, ValidateEmailState>(repository) {

    constructor(): this(ProfileTabRepository.getInstance())

    init {
        // Starts with the button disabled and no success pending.
        viewState.value = ValidateEmailState(isInputValid = false, isValidationSuccess = false)
    }

    fun validateInput(mail: String) {
        val isValid = mail.isNotEmpty() && ValuesValidation.validateMail(mail)
        // copy replaces only isInputValid, leaving any pending success flag intact.
        viewState.value = viewState.value?.copy(isInputValid = isValid)
    }

    fun requestValidateEmail(newEmail: String?, oldEmail: String?, userId: Int?) {
        // Null or empty addresses return without a request or any state change.
        if (newEmail.isNullOrEmpty()) return

        // Work runs on the IO scheduler and results arrive on the main thread, where viewState is
        // written; the subscription is kept in disposable.
        disposable.add(
            repository.requestValidateEmail(newEmail, oldEmail, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::handleValidateEmail, { error ->  setError(error)})
        )
    }

    private fun handleValidateEmail(validation: Boolean) {
        // Stores the repository's boolean; in the dialog, only true triggers the confirmation
        // alert.
        viewState.value = viewState.value?.copy(isValidationSuccess = validation)
    }
}
