/*
 * Loads the province list and reports device details to the extras service. Construction starts
 * the province fetch on the io scheduler and delivers the result on the main thread. The mapped
 * list, or the error, goes into a BehaviorSubject. sendDeviceInfoRequest builds a DeviceInfoBody
 * from notification settings, build info and the session. It sends the body only when it differs
 * from the last one the server accepted. getInstance lazily creates and returns a single shared
 * instance.
 */
package es.welnonix.android.data.profile.settings

import android.os.Build

import es.welnonix.android.BKApplication
import es.welnonix.android.api.belrabex.body.DeviceInfoBody
import es.welnonix.android.api.belrabex.client_extras.ExtrasRestClient
import es.welnonix.android.api.belrabex.client_extras.IExtrasRestClient
import es.welnonix.android.api.belrabex.response.BelrabexBaseListResponse
import es.welnonix.android.api.belrabex.response.ProvinceResponse
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.Province
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.util.mappers.settings.ProvincesMapper

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class ProfileSettingsRepository(
    private val extrasClient: IExtrasRestClient,
    private val settingsClient: UserSelectionsManager,
    private val userSessionManager: UserSessionManager,
) : AbstractRepository(), IProfileSettingsRepository {

    /**
     * The BehaviorSubject replays its latest list to new subscribers. Once setError has run, the
     * subject is terminated, and later subscribers receive only that error. getProvinces runs only
     * from init, so this instance never fetches again.
     */
    override val provincesSubject: Subject<List<Province>> = BehaviorSubject.create()

    /**
     * Property initializers and init blocks run in source order, so provincesSubject already
     * exists when the fetch starts.
     */
    init {
        getProvinces()
    }

    private fun getProvinces() {

        // The subscription is kept in the inherited disposable container.
        disposable.add(
            extrasClient.getProvinces()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setProvinces, ::setError)
        )
    }

    override fun sendDeviceInfoRequest(): Single<Boolean> {
        val body = DeviceInfoBody()
        body.acceptNotification = settingsClient.notificationsSelection
        body.appVersion = BKApplication.getAppVersionName()
        body.deviceId = BKApplication.getDeviceId(BKApplication.getAppContext())
        body.deviceModel = Build.MANUFACTURER + " " + Build.MODEL
        // The same notifications token fills both fcmToken and token.
        body.fcmToken = settingsClient.notificationsToken
        body.osVersion = Build.VERSION.RELEASE
        body.token = settingsClient.notificationsToken
        // A logged-in user with id 42 sends "42". A logged-out user sends null.
        body.rsOId = if (userSessionManager.isUserLoggedIn) userSessionManager.id.toString() else null
        body.province = settingsClient.provinceSelectionGeocode

        // Skip the request when the stored device info is unchanged
        return if (body == settingsClient.userDeviceInfo) {
            // Nothing is sent, and the caller gets success.
            Single.just(true)
        } else {
            // When the response passes the check, the body becomes the new stored baseline, so an
            // identical next call is skipped. Otherwise the result is false and the old baseline
            // stays, so the next call sends again. Network failures are not turned into false;
            // they reach the caller as Single errors.
            extrasClient.setDeviceInfo(body)
                .flatMap {
                    return@flatMap if (it.error == null && it.error == null) {
                        settingsClient.userDeviceInfo = body
                        Single.just(true)
                    } else {
                        Single.just(false)
                    }
                }
        }
    }

    private fun setProvinces(provinces: BelrabexBaseListResponse<ProvinceResponse>) {
        // The raw response data is converted by ProvincesMapper before it is emitted.
        provincesSubject.onNext(ProvincesMapper.mapProvinces(provinces.data))
    }

    private fun setError(throwable: Throwable) {
        provincesSubject.onError(throwable)
    }

    companion object {
        @Volatile
        private var instance: ProfileSettingsRepository? = null

        fun getInstance(): ProfileSettingsRepository {
            return instance ?: synchronized(this) {
                instance ?: run {
                    val extrasClient: IExtrasRestClient = ExtrasRestClient()
                    // Both helpers are built over the same application preferences, and each is
                    // owned by this instance.
                    val settingsClient = UserSelectionsManager(BKApplication.getBKPreferences())
                    val userSessionManager = UserSessionManager(BKApplication.getBKPreferences())
                    ProfileSettingsRepository(extrasClient, settingsClient, userSessionManager).also {
                        instance = it
                    }
                }
            }
        }

    }

}
