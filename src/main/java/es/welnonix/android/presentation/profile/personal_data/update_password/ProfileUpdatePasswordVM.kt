/*
 * Backs a password-change screen. validateInput recomputes the strength level and the form's
 * validity, and requestUpdatePassword sends the password through the repository on the io
 * scheduler and delivers the result on the main thread. Success and failure both update the single
 * viewState seeded in init.
 */
package es.welnonix.android.presentation.profile.personal_data.update_password

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.base.viewModel.setIsError
import es.welnonix.android.business.validation.ValuesValidation
import es.welnonix.android.data.profile.IProfileDataRepository
import es.welnonix.android.data.profile.ProfileDataRepository
import es.welnonix.android.presentation.common.widgets.password_strength.PasswordStrengthView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileUpdatePasswordVM private constructor(repository: IProfileDataRepository) : AbstractViewModel<IProfileDataRepository, ProfileUpdatePasswordState>(repository) {

    constructor() : this(ProfileDataRepository.getInstance())

    init {
        viewState.value = ProfileUpdatePasswordState(false, false, PasswordStrengthView.Level.LOW)
    }

    fun requestUpdatePassword(newPassword: String) {
        disposable.add(repository.requestUpdatePassword(newPassword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::setSuccessOperation, this::setError)
        )
    }

    fun validateInput(newPassword: String, newPasswordConfirmation: String) {
        val passwordStrength: PasswordStrengthView.Level = ValuesValidation.getPasswordStrength(newPassword)

        // Every check must pass, so mismatched inputs such as "abc" and "abd" give false whatever
        // validatePassword returns.
        val isFormOk: Boolean = (newPassword.isNotEmpty()
                && newPasswordConfirmation.isNotEmpty()
                && newPassword == newPasswordConfirmation
                && ValuesValidation.validatePassword(newPassword)
                && ValuesValidation.validatePassword(newPasswordConfirmation))

        // The second positional value is reset to false on each edit, and a null state stays null.
        viewState.value = viewState.value?.copy(isFormOk, false, passwordStrength)
    }

    private fun setSuccessOperation() {
        val value = viewState.value
        // Changes the held object in place, then assigns it back with the error cleared.
        value?.isUpdateSuccess = true
        viewState.value = value?.setIsError(false)
    }

}
