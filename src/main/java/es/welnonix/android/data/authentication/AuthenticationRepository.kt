/*
 * Handles password login, auto-login, logout and biometric checks for the user session. Both login
 * paths send a body to the user REST client and map the LoginResponse. An ok response updates the
 * loyalty flags and migration phase through updateLoyaltyUser; any other response becomes an error
 * Single. Logout clears local state synchronously and then invokes its callback. The biometric
 * methods pass straight through to the injected service.
 */
package es.welnonix.android.data.authentication

import androidx.appcompat.app.AppCompatActivity

import es.welnonix.android.BKApplication
import es.welnonix.android.api.homeria.client_user.IUserRestClient
import es.welnonix.android.api.homeria.client_user.body.LoginUserBody
import es.welnonix.android.api.homeria.client_user.response.LoginResponse
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.bkcore.loyalty.ILoyaltyClient
import es.welnonix.android.bkcore.loyalty.LoyaltyClient
import es.welnonix.android.data.authentication.biometrics.IBiometricsService
import es.welnonix.android.data.loyaltyMigration.LoyaltyMigrationFirebaseRepository
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.util.removeStartingFromCharacter
import es.welnonix.android.util.widget.CollapsingToolbarHelper

import io.reactivex.Single

class AuthenticationRepository(private val biometricsService: IBiometricsService, private val userRestClient: IUserRestClient, private val userSessionManager: UserSessionManager, private val loyaltyClient: ILoyaltyClient) : IAuthenticationRepository {
    override fun requestLogin(password: String): Single<Boolean> {
        // Precondition: a stored email and a non-empty password. Otherwise the method fails at
        // once with no network call.
        return if (userSessionManager.email.isNotEmpty() && password.isNotEmpty()) {
            val body = LoginUserBody()
            body.setDeviceid(BKApplication.getDeviceId(BKApplication.getAppContext()))
            body.setUser(userSessionManager.email)
            body.setPass(password)
            body.setVersion(BKApplication.getAppVersionName().removeStartingFromCharacter("-"))
            val userSelectionsManager = UserSelectionsManager(BKApplication.getBKPreferences())
            // The push token is set only when a notifications token is stored. If it is null, the
            // field is left unset.
            userSelectionsManager.notificationsToken?.let { newValue -> body.setPushtoken(newValue) }
            // Client errors pass through unchanged, and mapLoginResponse runs only when the
            // request succeeds.
            userRestClient.loginUser(body).flatMap { response -> mapLoginResponse(response) }
        } else {
            Single.error(Throwable("Email or password must not be empty"))
        }
    }

    override fun requestLogout(callback: () -> Unit) {
        val firebaseAnalytics = BKApplication.getFirebaseAnalyticsClient()
        // Clears both the analytics user id and the bk_user_id property, so later events are no
        // longer tied to the signed-out user.
        firebaseAnalytics.setUserId(null)
        firebaseAnalytics.setUserProperty("bk_user_id", null)
        userRestClient.deleteInMemoryCookies()
        // Resets the loyalty status through the shared LoyaltyClient instance rather than the
        // injected loyaltyClient.
        LoyaltyClient.getInstance().requestSetLocalLoyaltyStatus(false)
        CollapsingToolbarHelper.clearCachedBitmap()
        userSessionManager.cleanSession()
        HomeDeliveryShoppingCart.getInstance().clearShoppingCart()
        UserSelectionsManager.setOrderInitiatedStatus(false)
        UserSelectionsManager(BKApplication.getBKPreferences()).currentOrderOidHD = null
        // Runs only after every clearing call above has returned, so callers can rely on those
        // steps having been issued.
        callback.invoke()
    }

    override fun requestAutoLogin(): Single<Boolean> {
        val body = AutoLoginManager.getAutoLoginBody()
        return userRestClient.autoLoginUser(body).flatMap { response -> mapAutoLoginResponse(response) }
    }

    /**
     * The service's result is returned as is, including null, so callers must handle a missing
     * Single.
     */
    override fun canAuthenticate(): Single<Boolean>? {
        return biometricsService.canAuthenticate()
    }

    override fun biometricAuthenticate(activity: AppCompatActivity,
                                       title: String,
                                       successCallback: () -> Unit,
                                       errorCallback: (Throwable) -> Unit) {
        biometricsService.authenticate(activity, title, successCallback, errorCallback)
    }

    private fun mapLoginResponse(response: LoginResponse): Single<Boolean> {
        return if (response.getOk()) {
            updateLoyaltyUser(response)
            Single.just(true)
        } else {
            // The error message becomes the Throwable's message, and the error key becomes its
            // cause's message, or "" when no key is present. Callers can read the key through
            // cause. If getError() is null, both messages are null.
            Single.error(Throwable(response.getError()?.getMessage(), Throwable(response.getError()?.getKey() ?: "")))
        }
    }

    private fun mapAutoLoginResponse(response: LoginResponse): Single<Boolean> {
        return if (response.getOk()) {
            updateLoyaltyUser(response)
            // Keeps the full auto-login response in a static field on UserSelectionsManager for
            // later readers.
            UserSelectionsManager.initialAutoLoginResponseBody = response
            // A missing opt-in flag is stored as false, so the newsletter dialog is not requested.
            userSessionManager.persistShouldShowNewsletter(response.getOptInDialog() ?: false)
            Single.just(true)
        } else {
            // Unlike mapLoginResponse, this error carries no cause holding the error key.
            Single.error(Throwable(response.getError()?.getMessage()))
        }
    }

    private fun updateLoyaltyUser(response: LoginResponse) {
        // Loyalty status is written only when the active flag is present and availability is true.
        // For example, active=false with availability=true calls
        // requestSetLocalLoyaltyStatus(false, true), while availability=false writes nothing.
        if (response.getLoyaltyActive() != null && response.getLoyaltyAvailability()) {
            loyaltyClient.requestSetLocalLoyaltyStatus(response.getLoyaltyActive(), response.getLoyaltyAvailability())
        }
        // When a migration phase is present, it is saved to preferences first, then the short and
        // medium header data for that phase are fetched. A null phase skips all three steps.
        if (response.getRbiMigrationPhase() != null) {
            BKApplication.getBKPreferences().setLoyaltyMigrationPhase(response.getRbiMigrationPhase())
            LoyaltyMigrationFirebaseRepository.fetchShortLoyaltyMigrationHeaderData(response.getRbiMigrationPhase())
            LoyaltyMigrationFirebaseRepository.fetchMediumLoyaltyMigrationHeaderData(response.getRbiMigrationPhase())
        }
    }
}
