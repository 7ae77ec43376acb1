/*
 * Drives the new-password screen: it validates the two password fields, checks the reset token,
 * resets the password and then logs in with the new credentials. Field states, overall validity,
 * busy state, errors and final success are published as LiveData for the view. One shared busy
 * flag lets only one request run at a time. A successful reset feeds straight into the login
 * request. Every failure goes through setError, which clears the busy flag and pairs the error
 * with a lambda that repeats the failed call.
 */
package es.welnonix.android.presentation.resetPassword.newPassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import es.welnonix.android.business.usecase.ValidateNewPasswordUseCase
import es.welnonix.android.data.SingleLiveEvent
import es.welnonix.android.data.profile.IProfileTabRepository
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.data.resetPassword.ResetPasswordRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The use case can be swapped through the constructor, for example in tests; by default the
 * ValidateNewPasswordUseCase object is used.
 */
class NewPasswordVM(private val validateNewPasswordUseCase: ValidateNewPasswordUseCase = ValidateNewPasswordUseCase) :
    ViewModel() {

    private val resetPasswordRepository: ResetPasswordRepository = ResetPasswordRepository.getInstance()
    private val profileTabRepository: IProfileTabRepository = ProfileTabRepository.getInstance()

    private val disposable = CompositeDisposable()

    /**
     * Each error is paired with a retry lambda that repeats the failed call with the same
     * arguments.
     */
    private val _onError = SingleLiveEvent<Pair<Throwable, () -> Unit>>()
    val onError: LiveData<Pair<Throwable, () -> Unit>> get() = _onError

    /**
     * This starts as false because the request guards treat both null and true as busy, and would
     * never run otherwise.
     */
    private val _isBusy = MutableLiveData(false)
    val isBusy: LiveData<Boolean> get() = _isBusy

    private val _isInputValid = SingleLiveEvent<Boolean>()
    val isInputValid: LiveData<Boolean> get() = _isInputValid

    private val _newPasswordFieldState = MutableLiveData<NewPasswordFieldState>()
    val newPasswordFieldState: LiveData<NewPasswordFieldState> get() = _newPasswordFieldState

    private val _repeatPasswordFieldState = MutableLiveData<NewPasswordFieldState>()
    val repeatPasswordFieldState: LiveData<NewPasswordFieldState> get() = _repeatPasswordFieldState

    private val _onSuccessfulResetPassword = SingleLiveEvent<Boolean>()
    val onSuccessfulResetPassword: LiveData<Boolean> get() = _onSuccessfulResetPassword


    override fun onCleared() {
        super.onCleared()
        // Disposing pending subscriptions here stops their callbacks from writing LiveData after
        // the ViewModel is cleared.
        disposable.clear()
    }

    fun validatePasswords(password: String, repeatPassword: String) {

        val newPasswordState = validateNewPasswordUseCase.validateNewPassword(password)
        val repeatPasswordState = validateNewPasswordUseCase.validateRepeatPassword(password, repeatPassword)

        _newPasswordFieldState.value = newPasswordState
        _repeatPasswordFieldState.value = repeatPasswordState

        val newPasswordCheck: Boolean = newPasswordState == NewPasswordFieldState.SECURE_PASSWORD
        val inputCheck: Boolean = repeatPasswordState == NewPasswordFieldState.EMPTY_PASSWORD
        val repeatCheck: Boolean = repeatPassword.isNotEmpty()

        // The input is valid only if the new password is SECURE_PASSWORD, the repeat state is
        // EMPTY_PASSWORD, and the repeat text is non-empty.
        _isInputValid.value = newPasswordCheck && inputCheck && repeatCheck

    }

    fun checkTokenExpiration(email: String, token: String, userId: String) {
        // If a request is already running, the call is dropped rather than queued.
        if (_isBusy.value == null || _isBusy.value!!) return
        _isBusy.value = true

        disposable.add(
            resetPasswordRepository.checkResetPasswordTokenValidity(email, userId, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    _isBusy.value = false
                }, {
                    // Any failure is reported as the same token-not-valid error, and the cause is
                    // not passed on.
                    setError(Throwable("token-not-valid")) { checkTokenExpiration(email, token, userId) }
                })
        )
    }

    fun resetUserPassword(email: String, password: String, token: String, userId: String) {
        if (_isBusy.value == null || _isBusy.value!!) return
        _isBusy.value = true

        disposable.add(
            resetPasswordRepository.resetUserPasswordRequest(email, password, userId, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Busy must be cleared before requestLogin, or its own guard would return and
                    // the login would never run.
                    _isBusy.value = false
                    requestLogin(email, password)
                }, {
                    setError(it) { resetUserPassword(email, password, token, userId) }
                })
        )
    }

    private fun requestLogin(email: String, password: String) {
        if (_isBusy.value == null || _isBusy.value!!) return
        _isBusy.value = true

        disposable.add(
            profileTabRepository.requestLogin(email, password, null, null, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    _isBusy.value = false
                    _onSuccessfulResetPassword.value = true
                }, {
                    setError(it) { requestLogin(email, password) }
                })
        )
    }

    /**
     * Clearing busy here lets the retry lambda get past the guard when the user triggers it.
     */
    private fun setError(throwable: Throwable, retryApiCall: () -> Unit) {
        _isBusy.value = false
        _onError.value = Pair(throwable, retryApiCall)
    }
}
