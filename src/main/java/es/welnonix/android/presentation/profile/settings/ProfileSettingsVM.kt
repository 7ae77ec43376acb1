/*
 * Backs the profile settings screen by keeping a ProfileSettingsState in viewState and saving each
 * user choice (province, notifications, biometrics, newsletter) through the session and preference
 * managers. The init block seeds the state, subscribes to the repository's provinces stream and
 * then lays the saved selections over it. When provinces arrive they are sorted by code, and the
 * saved province id is turned into a list position. Network and biometric checks run as Rx streams
 * on the io scheduler and deliver on the main thread; they are added to the shared disposable so
 * they end with the view model. Notification changes also fetch a push token when none is stored,
 * and switch push on or off in the Marketing Cloud SDK.
 */
package es.welnonix.android.presentation.profile.settings

import androidx.lifecycle.LiveData

import com.google.firebase.messaging.FirebaseMessaging
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk

import es.welnonix.android.BKApplication
import es.welnonix.android.analytics.UserDataTrackingClient
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.usecase.CheckMobileOrderingIsAvailableUseCase
import es.welnonix.android.business.usecase.SendFirebaseTokenUseCase
import es.welnonix.android.data.authentication.biometrics.BiometricsService
import es.welnonix.android.data.authentication.biometrics.IBiometricsService
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.data.profile.settings.IProfileSettingsRepository
import es.welnonix.android.data.profile.settings.ProfileSettingsRepository
import es.welnonix.android.domain.model.belrabex.Province
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.map.LocationService
import es.welnonix.android.repository.newsletter.NewsletterRepository
import es.welnonix.android.util.helpers.SalesforceSdkHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Default arguments build every collaborator except the repository and session manager from
 * application preferences, context or shared instances, so the public constructor only has to pass
 * those two.
 */
class ProfileSettingsVM private constructor(
    repository: IProfileSettingsRepository,
    private val sessionManager: UserSessionManager,
    private val settingsClient: UserSelectionsManager = UserSelectionsManager(BKApplication.getBKPreferences()),
    private val newsletterRepository: NewsletterRepository = NewsletterRepository.getDefaultInstance(),
    private val checkMobileOrderingIsAvailableUseCase: CheckMobileOrderingIsAvailableUseCase = CheckMobileOrderingIsAvailableUseCase(),
    private val biometricsService: IBiometricsService = BiometricsService(BKApplication.getAppContext()),
    private val sendFirebaseTokenUseCase: SendFirebaseTokenUseCase = SendFirebaseTokenUseCase(),
    private val locationClient: LocationService = LocationService
) : AbstractViewModel<IProfileSettingsRepository, ProfileSettingsState>(repository) {

    constructor() : this(
        ProfileSettingsRepository.getInstance(),
        UserSessionManager(BKApplication.getBKPreferences())
    )

    init {
        // Seeds the state with no provinces, notifications on, the stored biometrics flag and
        // position 0. This must run before the two calls below, because both copy viewState.value
        // and would change nothing while it is null.
        viewState.value = ProfileSettingsState(null, true, sessionManager.isBiometricsActive, 0)
        getDefaultContentStream()
        // At this point provinces are still null, so the position computed here is always 0 until
        // setProvinces recomputes it against the loaded list.
        getDefaultSelections()
    }

    /**
     * The default onError builds a generic error dialog instance from the throwable's message,
     * using an empty string when the message is null.
     */
    fun handleNewsletterChange(
        isNewsletterAccepted: Boolean,
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit = {
            BKOneOptionAlertDialog.newGenericErrorInstance(it.message ?: "")
        }
    ) {
        toggleNewsLetter(isNewsletterAccepted, onComplete, onError)
    }

    val debugModeStatus: Boolean get() = sessionManager.isDebugMode
    /**
     * Inverts the flag stored in the session manager, so each call toggles debug mode.
     */
    fun switchDebugMode() { sessionManager.isDebugMode = !debugModeStatus }
    fun getMobileOrderingAvailability(): LiveData<Boolean> = checkMobileOrderingIsAvailableUseCase.execute()

    private fun toggleNewsLetter(
        isToggleSwitchOn: Boolean,
        successToggledNewsletterRequest: () -> Unit,
        errorToggledNewsletterRequest: (Throwable) -> Unit
    ) {
        // The stored newsletter flag is written only after the request succeeds. On error it keeps
        // its previous value, and the caller's error callback gets the throwable.
        disposable.add(
            newsletterRepository.toggleNewsteller(isToggleSwitchOn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        sessionManager.persistNewsletterActive(isToggleSwitchOn)
                        successToggledNewsletterRequest()
                    },
                    {
                        errorToggledNewsletterRequest(it)
                    }
                )
        )
    }

    fun isNewsletterActive() = sessionManager.isNewsletterActive
    fun isBiometricsActive() = sessionManager.isBiometricsActive
    fun setTrackingEnabled(enabled: Boolean) = UserDataTrackingClient.setTrackingEnabled(enabled)
    /**
     * A null answer from the tracking client is reported as false.
     */
    val isTrackingEnabled get() = UserDataTrackingClient.isTrackingEnabled() ?: false
    val isUserLoggedIn get() = sessionManager.isUserLoggedIn

    /**
     * The state and the stored selection change at once. The push token is requested from Firebase
     * asynchronously, and only when no token is stored yet.
     */
    fun setNotificationsStatus(isEnabled: Boolean) {
        viewState.value = viewState.value?.copy(isNotificationsEnabled = isEnabled)
        settingsClient.notificationsSelection = isEnabled
        if (settingsClient.notificationsToken.isNullOrEmpty()) {
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { token ->
                    SalesforceSdkHelper.setFirebasePushToken(token)
                    // An empty token is still handed to the Salesforce helper, but it is neither
                    // stored nor sent to the backend. Device info is sent in both cases.
                    if (token.isNotEmpty()) {
                        settingsClient.notificationsToken = token
                        if (sessionManager.isUserLoggedIn) {
                            // The token is sent to the backend only for a logged-in user.
                            // Otherwise it stays in preferences only.
                            sendFirebaseTokenUseCase.execute()
                        }
                    }
                    updateDeviceInfo()
                }
        }
        // Disabling sends device info right away, and a second time from the token callback if no
        // token was stored. Enabling with a stored token sends no device info from this method.
        if (!isEnabled) {
            updateDeviceInfo()
            SFMCSdk.requestSdk { sdk ->
                sdk.mp {
                    it.pushMessageManager.disablePush()
                }
            }
        } else {
            SFMCSdk.requestSdk { sdk ->
                sdk.mp {
                    it.pushMessageManager.enablePush()
                }
            }
        }
    }

    /**
     * Saves id, code and name, reports the code to Firebase analytics, and moves the selected
     * position to the province's index in the loaded list. The position is 0 when the province is
     * absent or the list has not loaded yet.
     */
    fun selectProvince(province: Province) {
        settingsClient.provinceSelectionId = province.id
        settingsClient.provinceSelectionGeocode = province.code
        settingsClient.provinceSelectionName = province.name
        FirebaseEventLog.setUserProvince(province.code)
        val selectedProvincePosition = getPositionOfProvince(province.id, viewState.value?.provinces)
        viewState.value = viewState.value?.copy(lastSelectedProvincePosition = selectedProvincePosition)
    }

    /**
     * Each emission of provincesSubject replaces the list through setProvinces. An error goes to
     * setError and, under Rx rules, ends this subscription.
     */
    private fun getDefaultContentStream() {
        disposable.add(
            repository.provincesSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(::setProvinces, ::setError)
        )
    }

    /**
     * Sends device info through the repository. The boolean result is handed to setResp, and
     * errors go to setError.
     */
    private fun updateDeviceInfo() {
        disposable.add(
            repository.sendDeviceInfoRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ setResp(it) }, { setError(it) })
        )
    }

    private fun getDefaultSelections() {
        val selectedProvincePosition = getPositionOfProvince(
            settingsClient.provinceSelectionId,
            viewState.value?.provinces
        )
        viewState.value = viewState.value?.copy(
            isNotificationsEnabled = settingsClient.notificationsSelection,
            isBiometricsEnabled = sessionManager.isBiometricsActive,
            lastSelectedProvincePosition = selectedProvincePosition
        )
    }

    private fun setResp(value: Boolean) {
    }

    private fun setProvinces(provinces: List<Province>) {
        val orderedProvinces = orderProvinces(provinces)
        // The saved position is looked up in the sorted list, since that is the order the spinner
        // shows. For example, saved id 7 sitting first in the raw list but third after sorting by
        // code gives position 2.
        val selectedProvincePosition = getPositionOfProvince(
            settingsClient.provinceSelectionId,
            orderedProvinces
        )
        viewState.value = viewState.value?.copy(
            provinces = orderedProvinces,
            isBiometricsEnabled = sessionManager.isBiometricsActive,
            lastSelectedProvincePosition = selectedProvincePosition
        )
    }

    // Falls back to the first position when the id is unknown or not in the list
    private fun getPositionOfProvince(provinceId: Int?, provinces: List<Province>?): Int {
        return if(provinceId != null && provinces != null) {
            // For example, provinces [id 3, id 7] with provinceId 7 gives 1, while provinceId 9
            // gives 0.
            provinces.firstOrNull { it.id == provinceId }?.let { provinces.indexOf(it) } ?: 0
        } else {
            0
        }
    }

    /**
     * sortedBy returns a new list and keeps the original order for provinces with equal codes.
     */
    private fun orderProvinces(provinces: List<Province>)  = provinces.sortedBy { it.code }

    /**
     * When checked, both the stored flag and the state take the device check's answer. On error
     * only the stored flag is cleared and the state keeps its value. Unchecking clears both at
     * once without a check.
     */
    fun canUseBiometrics(isChecked: Boolean) {
        if(isChecked) {
            disposable.add(
                biometricsService.canAuthenticate()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        sessionManager.persistBiometricsActive(it)
                        viewState.value = viewState.value?.copy(isBiometricsEnabled = it)
                    }, {
                        setError(it)
                        sessionManager.persistBiometricsActive(false)
                    })
            )
        } else {
            viewState.value = viewState.value?.copy(isBiometricsEnabled = false)
            sessionManager.persistBiometricsActive(false)
        }
    }

    val isLocationPermissionGranted get() = locationClient.isLocationPermissionGranted()

    fun setupLocationAvailabilityListener(listener: LocationService.LocationProviderListener) {
        // The listener is registered before observation starts, so the first coordinate update can
        // reach it.
        locationClient.setLocationUpdateListener(listener)
        locationClient.observeNewCoordinates()
    }

    fun removeGPSListener() {
        // Clears the listener set by setupLocationAvailabilityListener.
        locationClient.setLocationUpdateListener(null)
    }
}
