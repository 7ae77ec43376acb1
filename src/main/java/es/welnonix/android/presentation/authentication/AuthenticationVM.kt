/*
 * Runs the sign-in screen's password and biometric login and its logout, and hands the results to
 * the view through LiveData. Each action checks and sets the isBusy flag, calls the repository,
 * and clears the flag in its callback. Rx login calls run on the io scheduler, deliver on the main
 * thread, and are kept in one CompositeDisposable. A password success resets the failed-attempt
 * counter and, in Spain, sends profile attributes to Marketing Cloud; a failure becomes either the
 * forgot-password alert or an error pair.
 */
package es.welnonix.android.presentation.authentication

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.bkcore.loyalty.LoyaltyClient
import es.welnonix.android.api.homeria.client_user.UserRestClient
import es.welnonix.android.business.usecase.CheckLoginAttemptsUseCase
import es.welnonix.android.data.SingleLiveEvent
import es.welnonix.android.data.authentication.AuthenticationRepository
import es.welnonix.android.data.authentication.IAuthenticationRepository
import es.welnonix.android.data.authentication.biometrics.BiometricsService
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.util.BKPersistentCookieStore
import es.welnonix.android.util.mappers.profile.ProfileMapper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlin.Pair

/**
 * The repository default is built from the userSessionManager parameter, so it shares that same
 * instance; this only works because userSessionManager is declared first.
 */
class AuthenticationVM(
    private val userSessionManager: UserSessionManager = UserSessionManager(BKApplication.getBKPreferences()),
    private val repository: IAuthenticationRepository = AuthenticationRepository(
        BiometricsService(
            BKApplication.getAppContext()
        ),
        UserRestClient(BKPersistentCookieStore(), null, BKApplication.getStringResource(R.string.generic_error_message)),userSessionManager,LoyaltyClient.getInstance()),
    private val loginAttemptUseCase: CheckLoginAttemptsUseCase = CheckLoginAttemptsUseCase
) : ViewModel() {

    private val _shouldAuthenticate = MutableLiveData<Boolean>()
    val shouldAuthenticate: LiveData<Boolean>
        get() = _shouldAuthenticate

    private val _shouldLogout = MutableLiveData<Boolean>()
    val shouldLogout: LiveData<Boolean>
        get() = _shouldLogout

    private val _shouldShowForgotPasswordAlert = SingleLiveEvent<Boolean>()
    val shouldShowForgotPasswordAlert: LiveData<Boolean>
        get() = _shouldShowForgotPasswordAlert

    /**
     * First holds the throwable's cause message and second its own message, each replaced by an
     * empty string when null.
     */
    private val _onError = MutableLiveData<Pair<String, String>>()
    val onError: LiveData<Pair<String, String>>
        get() = _onError

    /**
     * Starts at false because every guard treats null as busy; without this initial value no login
     * or logout could ever start.
     */
    private val _isBusy = MutableLiveData(false)
    val isBusy: LiveData<Boolean>
        get() = _isBusy

    private val disposable = CompositeDisposable()

    /**
     * Clearing the disposable cancels any login still pending, so its handlers never fire after
     * the ViewModel is gone; the failed-login counter is reset as well.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.clear()
        resetFailedLoginCounter()
    }
    //region Public properties
    fun getHeaderName(): String =
        ProfileMapper.getFormattedUserNameForAuthenticationScreen(userSessionManager.name)
    //end region
    //region Public methods

    fun authenticate(password: String) {

        // If a first request is still running, a second tap sees true and returns without sending
        // another request.
        if (_isBusy.value == null || _isBusy.value == true) return
        _isBusy.value = true
        disposable.add(
            repository.requestLogin(password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    this::handleAuthentication,
                    this::handleAuthenticationFailed
                )
        )
    }

    /**
     * Runs on the main thread, so the LiveData values can be set directly.
     */
    private fun handleAuthentication(shouldAuthenticate: Boolean) {
        loginAttemptUseCase.resetFailedLoginCounter()
        if (BKApplication.isSpain()) {
            setSalesforceProfile()
        }
        _isBusy.value = false
        _shouldAuthenticate.value = shouldAuthenticate
    }

    private fun handleAuthenticationFailed(throwable: Throwable) {
        _isBusy.value = false
        // On the last allowed attempt only the forgot-password alert is raised, and no error pair
        // is posted.
        if (loginAttemptUseCase.isLastLoginAttempt(throwable)) {
            _shouldShowForgotPasswordAlert.value = true
        } else {
            _onError.value = Pair(
                first = throwable.cause?.message.orEmpty(),
                second = throwable.message.orEmpty()
            )
        }
    }

    private fun setSalesforceProfile() {
        // Skips the SDK completely when no Salesforce id is stored.
        if (BKApplication.getBKPreferences().salesforceId.isNullOrEmpty()) return
        SFMCSdk.requestSdk { sdk: SFMCSdk ->
            sdk.identity.setProfileId(BKApplication.getBKPreferences().salesforceId)
            // The mp callback supplies the push module, which is cast so its registration manager
            // can be reached.
            sdk.mp {
                onSalesforceSdkReady(sdk = it as MarketingCloudSdk)
            }
        }
    }

    private fun onSalesforceSdkReady(sdk: MarketingCloudSdk) {
        val editor = sdk.registrationManager.edit()
        editor.setAttribute("LastName", BKApplication.getBKPreferences().userName)
        editor.setAttribute("bkApp", "BK_ANDROID")
        editor.setAttribute("bkEmail", BKApplication.getBKPreferences().userEmail)
        // None of the three attributes are applied until commit is called.
        editor.commit()
    }

    fun performBiometricAuthentication(
        activity: AppCompatActivity,
        promptTitle: String,
        shouldAuthenticate: Boolean = true
    ) {
        // With false, no biometric prompt is shown at all.
        if (!shouldAuthenticate) {
            return
        }
        // The first lambda runs after the biometric check succeeds. If a request is already busy,
        // it posts an empty error pair instead of starting a second auto-login.
        repository.biometricAuthenticate(activity, promptTitle, {
            if (_isBusy.value == null || _isBusy.value == true) {
                _onError.value = Pair("","")
                return@biometricAuthenticate
            }
            _isBusy.value = true
            disposable.add(repository.requestAutoLogin()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    _isBusy.value = false
                    // Unlike the password path, this success does not reset the attempt counter
                    // and does not send the Salesforce profile.
                    _shouldAuthenticate.value = result
                }, { e ->
                    _onError.value =
                        Pair(first = e.cause?.message ?: "", second = e.message ?: "")
                    _isBusy.value = false
                })
            )
        }, { throwable ->
            _onError.value = Pair(
                first = throwable.cause?.message.orEmpty(),
                second = throwable.message.orEmpty()
            )
        })
    }

    fun requestLogout() {
        if (_isBusy.value == null || _isBusy.value == true) return
        _isBusy.value = true
        // The logout callback is not added to the disposable, so it can still run after onCleared.
        repository.requestLogout {
            _isBusy.value = false
            _shouldLogout.value = true
        }
    }

    /**
     * Also called from onCleared, so leaving the screen resets the count.
     */
    fun resetFailedLoginCounter() {
        loginAttemptUseCase.resetFailedLoginCounter()
    }
    //endregion
}
