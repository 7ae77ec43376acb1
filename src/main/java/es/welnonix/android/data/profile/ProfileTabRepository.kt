/*
 * Handles the profile tab's data: email and social login, Google code exchange, email validation,
 * logout, push-token updates, loyalty offers and the headline news item, all built on injected
 * REST, session, selections and loyalty clients. A login request runs as a chain: the stored
 * session is cleared, the login call is made, analytics are logged, the session and loyalty flags
 * are stored, then the user's data is loaded and stored and the push token is sent before a User
 * is emitted. Social login maps the server's answer to a bounce code and may retry once.
 * Favourites and passbooks are held in BehaviorSubjects that are filled when the repository is
 * built, and offers and the loyalty profile are read from subjects owned by the loyalty clients.
 */
package es.welnonix.android.data.profile

import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.facebook.FacebookEventLogger
import es.welnonix.android.analytics.firebase.Event
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.api.Constants
import es.welnonix.android.api.belrabex.client_extras.ExtrasRestClient
import es.welnonix.android.api.belrabex.client_extras.IExtrasRestClient
import es.welnonix.android.api.google.GoogleAccessTokenRestClient
import es.welnonix.android.api.google.IGoogleAccessTokenRestClient
import es.welnonix.android.api.google.body.GetAccessTokenBody
import es.welnonix.android.api.homeria.client_user.IUserRestClient
import es.welnonix.android.api.homeria.client_user.UserRestClient
import es.welnonix.android.api.homeria.client_user.body.LoginUserBody
import es.welnonix.android.api.homeria.client_user.body.SocialLoginBody
import es.welnonix.android.api.homeria.client_user.body.UpdateUserTokenBody
import es.welnonix.android.api.homeria.client_user.body.ValidateUserEmailBody
import es.welnonix.android.api.homeria.client_user.response.LoginResponse
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.bkcore.loyalty.ILoyaltyClient
import es.welnonix.android.bkcore.loyalty.IOffersClient
import es.welnonix.android.bkcore.loyalty.LoyaltyClient
import es.welnonix.android.bkcore.loyalty.OffersClient
import es.welnonix.android.business.location.GeocodeProvider
import es.welnonix.android.business.usecase.ShouldChangePhoneNumberUseCase
import es.welnonix.android.data.loyaltyMigration.LoyaltyMigrationFirebaseRepository
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.News
import es.welnonix.android.domain.model.belrabex.Passbook
import es.welnonix.android.domain.model.belrabex.SocialLoginForm
import es.welnonix.android.domain.model.homeria.User
import es.welnonix.android.domain.model.view.ProfileFavourite
import es.welnonix.android.preferences.IUserSelections
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.map.LocationService
import es.welnonix.android.util.BKPersistentCookieStore
import es.welnonix.android.util.MockObjects
import es.welnonix.android.util.mappers.main.NewsMapper
import es.welnonix.android.util.removeStartingFromCharacter

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * Takes all of its collaborators through the constructor, and getInstance is the single place that
 * wires up the app's own implementations, so tests can pass other implementations of the same
 * interfaces.
 */
class ProfileTabRepository(
    private val userClient: IUserRestClient,
    private val googleClient: IGoogleAccessTokenRestClient,
    private val sessionManager: ISessionManager,
    private val selectionsClient: IUserSelections,
    private val offersClient: IOffersClient,
    private val loyaltyClient: ILoyaltyClient,
    private val extrasClient: IExtrasRestClient,
    private val locationClient: LocationService
): AbstractRepository(), IProfileTabRepository {

    /**
     * A BehaviorSubject replays the latest list to every new subscriber. It is kept private and
     * typed as Subject so that only this class can push values.
     */
    private val favouritesBehavior: Subject<List<ProfileFavourite>> = BehaviorSubject.create()
    private val passbooksBehavior: Subject<List<Passbook>> = BehaviorSubject.create()

    companion object {
        // Volatile makes an instance written inside the synchronized block visible to threads that
        // read it on the lock-free fast path.
        @Volatile
        private var instance: ProfileTabRepository? = null

        fun getInstance(): ProfileTabRepository {
            // Double-checked locking: the first check skips the lock once an instance exists, and
            // the second check inside synchronized ensures that two threads racing here build only
            // one repository.
            return instance ?: synchronized(this) {
                instance ?: run {
                    // The generic error message passed here is the same string resource that
                    // requestSocialLogin compares against when it decides whether to retry.
                    val userImpl = UserRestClient(BKPersistentCookieStore(BKApplication.getBKPreferences()), AutoLoginManager.getAutoLoginBody(), BKApplication.getStringResource(R.string.generic_error_message))
                    val googleImpl = GoogleAccessTokenRestClient()
                    val sessionImpl = UserSessionManager(BKApplication.getBKPreferences())
                    val userSelections = UserSelectionsManager(BKApplication.getBKPreferences())
                    val offersClient = OffersClient.getInstance()
                    val loyaltyClient = LoyaltyClient.getInstance()

                    val extrasClient: IExtrasRestClient = ExtrasRestClient()
                    val locationService = LocationService
                    ProfileTabRepository(userImpl, googleImpl, sessionImpl, userSelections, offersClient, loyaltyClient, extrasClient, locationService).also { instance = it }
                }
            }
        }
    }

    /**
     * This block runs after the property initializers above, so both subjects already exist when
     * they are given their first lists; moving the subject declarations below this block would
     * make these calls hit null fields.
     */
    init {
        getProfileFavourites()
        getProfilePassbooks()
    }

    /**
     * Both getters return the subjects typed as Observable, so callers can subscribe but cannot
     * call onNext.
     */
    override val favouritesSubject: Observable<List<ProfileFavourite>> get() = favouritesBehavior
    override val passbooksSubject: Observable<List<Passbook>> get() = passbooksBehavior

    override val loyaltyProfileSubject: BehaviorSubject<UserLoyaltyProfile>
        get() = loyaltyClient.loyaltyProfileSubject

    /**
     * An empty externalId resets the shared offers subject instead of fetching. Either way the
     * same subject is returned, so its content depends on whichever call ran last.
     */
    override fun getAllOffers(externalId: String): BehaviorSubject<List<Offer>> {
        if (externalId.isEmpty()) {
            offersClient.resetAllOffersSubject()
        } else {
            offersClient.getAllOffers()
        }
        return offersClient.offersSubject
    }
    override fun purchaseOffer(rewardStoreOfferId: String, successCallback: () -> Unit, failureCallback: (String) -> Unit) {
        // On success the loyalty profile is refreshed before the caller is notified, and a failure
        // only forwards the error string.
        offersClient.purchaseOffer(rewardStoreOfferId, {
            loyaltyClient.updateUserLoyaltyProfile()
            successCallback()
        }, { error ->
            failureCallback(error)
        })

    }

    override fun unlockOffer(offer: Offer, sessionId: Int, successCallback: () -> Unit, failedCallback: (Throwable) -> Unit) {
        // Null when the current home-delivery cart has no restaurant info, and that null is passed
        // on to the unlock call.
        val loyaltyStoreId = HomeDeliveryShoppingCart.getInstance().orderRestaurantInfo?.loyaltyStoreId
        // subscribeOn runs the unlock request on the io scheduler and observeOn delivers both
        // callbacks on the main thread; subscribeOn works the same wherever it sits in the chain.
        offersClient.unlockOffer(sessionId, offer, loyaltyStoreId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                    // The subscription goes into the inherited disposable container, so it can be
                    // disposed along with the repository's other work.
                    disposable.add(d)
                }

                override fun onComplete() {
                    successCallback()
                }

                override fun onError(error: Throwable) {
                    failedCallback(error)
                }
            })
    }

    /**
     * Clears the loyalty profile, marks loyalty as locally inactive and empties the offers
     * subject, so any subscriber to offersSubject sees the reset.
     */
    override fun clearLoyaltyStatus() {
        loyaltyClient.clear()
        loyaltyClient.requestSetLocalLoyaltyStatus(false)
        offersClient.resetAllOffersSubject()

    }

    /** Service **/

    override fun requestLogin(
            mail: String,
            password: String?,
            socialKey: String?,
            socialUserId: String?,
            socialUserToken: String?,
            socialOriginalUserToken: String?
    ): Single<User> {
        val body = LoginUserBody().apply {
            deviceid = BKApplication.getDeviceId(BKApplication.getAppContext())
            user = mail
            pass = password
            version = BKApplication.getAppVersionName().removeStartingFromCharacter("-")
            this.socialKey = socialKey
            this.socialUserId = socialUserId
            this.socialUserToken = socialUserToken
            this.socialOriginalUserToken = socialOriginalUserToken
        }

        // This runs when requestLogin is called, not when the returned Single is subscribed, so
        // the session is cleaned even if nobody ever subscribes.
        sessionManager.cleanSession()

        // The push token is only set when one is known; otherwise the body keeps its default.
        if (selectionsClient.notificationsToken != null)
            body.pushtoken = selectionsClient.notificationsToken

        return userClient.loginUser(body)
                .flatMap {
                    // Firebase and Facebook both get a login event with the ok flag, so failed
                    // logins are logged too.
                    FirebaseEventLog.LoginBuilder(Event.LOGIN)
                        .addResult(it.ok)
                        .build()
                        .send()

                    FacebookEventLogger.logLogin(it.ok)

                    if (it.ok) {
                        // When ValidateRequired, don't overwrite the stored credentials.
                        if (it.bounceType != "ValidateRequired")
                            // A null salesforceId is stored as the literal text "null" and a null
                            // bounceType as an empty string.
                            sessionManager.persistSession(it.userOid.toInt(), it.userName, it.password, it.salesforceId ?: "null", it.bounceType ?: "")

                        // The local loyalty status is only updated in builds whose locale constant
                        // is "SPAIN".
                        if(Constants.BUILD_LOCALE == "SPAIN") {
                            loyaltyClient.requestSetLocalLoyaltyStatus(it.loyaltyActive,it.loyaltyAvailability)
                        }

                        // When the response carries a migration phase, it is saved in preferences
                        // and both the short and the medium migration header fetches are started
                        // with it.
                        if(it.rbiMigrationPhase != null) {
                            BKApplication.getBKPreferences().loyaltyMigrationPhase = it.rbiMigrationPhase
                            LoyaltyMigrationFirebaseRepository.fetchShortLoyaltyMigrationHeaderData(it.rbiMigrationPhase)
                            LoyaltyMigrationFirebaseRepository.fetchMediumLoyaltyMigrationHeaderData(it.rbiMigrationPhase)
                        }

                        val firebaseAnalyticsClient = BKApplication.getFirebaseAnalyticsClient()
                        firebaseAnalyticsClient.setUserId(it.userOid.toString())
                        firebaseAnalyticsClient.setUserProperty("bk_user_id", it.userOid.toString())

                        return@flatMap mapUser(it)
                    }
                    else {
                        // The server's error key travels as the message of the cause, so callers
                        // read it through error.cause?.message. A missing key becomes an empty
                        // string.
                        val message = it.error.message
                        val key = it.error?.key ?: ""
                        return@flatMap Single.error(Throwable(message = message, cause = Throwable(key)))
                    }
                }
                .flatMap {
                    // This second stage loads the user's data with the userOid from the first
                    // stage. It stores the newsletter flag (a news value of 1 means true), the
                    // name, the password and the phone, plus the personal id when there is one. It
                    // then sends the push token and finally emits the User from the first stage
                    // unchanged.
                    it.userOid?.let { userId ->
                        userClient.listUserData(userId).flatMap { userData ->
                            if (userData.ok){
                                if (userData.news != null)
                                    sessionManager.persistNewsletterActive(userData.news!!.toInt() == 1)

                                sessionManager.persistSession(userData.name, it.password, userData.phone)

                                if (userData.userPersonalId != null)
                                   sessionManager.persistPersonalId(userData.userPersonalId!!)

                                // The token body is built from the login body and given the
                                // userOid from the login response.
                                userClient.updateUserToken(UpdateUserTokenBody(body).apply {
                                    userOid = it.userOid
                                })
                                    .flatMap { _ -> Single.just(it) }
                            }
                            else Single.error(Throwable(message = userData.error.message))

                        }
                    }
                }
    }

    override fun requestGoogleSocialLogin(
        mail: String,
        name: String?,
        socialKey: String,
        socialUserId: String,
        serverAuthCode: String
    ): Single<SocialLoginForm> {
        // Exchanges the server auth code from Google sign-in for an access token, using the web
        // client id from resources.
        val body = GetAccessTokenBody().apply {
            code = serverAuthCode
            clientId = BKApplication.getStringResource(R.string.default_web_client_id)
        }

        return googleClient.getAccessToken(body)
            .flatMap {
                // Kotlin's error() throws an IllegalStateException inside flatMap, which RxJava
                // turns into onError. Its message is errorDescription, or the error code text when
                // there is no description.
                if (it.error == null)
                    Single.just(it.accessToken)
                else
                    error(it.errorDescription ?: "${it.error}")
            }
            .flatMap {
                // The one access token is passed as both the social user token and the original
                // token.
                requestSocialLogin(mail, name, socialKey, socialUserId, it, it)
            }
    }

    override fun requestSocialLogin(
        mail: String,
        name: String?,
        socialKey: String,
        socialUserId: String,
        socialUserToken: String,
        socialOriginalUserToken: String,
        shouldRetry: Boolean
    ): Single<SocialLoginForm> {
        // The constructor flag is true only when socialKey is exactly "google".
        val body = SocialLoginBody(socialKey == "google").apply {
            this.email = mail
            this.socialKey = socialKey
            this.socialUserId = socialUserId
            this.socialUserToken = socialUserToken
            this.socialOriginalUserToken = socialOriginalUserToken
        }

        return userClient.socialLogin(body)
            .flatMap {
                // An ok response maps to BOUNCE_OK, key "error-social-login" to BOUNCE_LINK and
                // key "error-social-login-unregistered" to BOUNCE_REGISTER. A response with the
                // generic error message and shouldRetry true is requested once more with
                // shouldRetry false, so at most two requests are made. Anything else becomes an
                // error.
                val bounce = when {
                    it.ok -> SocialLoginForm.BOUNCE_OK
                    it.error.key == "error-social-login" -> SocialLoginForm.BOUNCE_LINK
                    it.error.key == "error-social-login-unregistered" -> SocialLoginForm.BOUNCE_REGISTER
                    it.error.message == BKApplication.getStringResource(R.string.generic_error_message) && shouldRetry ->
                        return@flatMap requestSocialLogin(mail = mail, name = name, socialKey = socialKey, socialUserId = socialUserId, socialUserToken = socialUserToken, socialOriginalUserToken = socialOriginalUserToken, shouldRetry = false)
                    else -> error(it.error.message)
                }
                // The form echoes every input back together with the bounce code, so the caller
                // can link or register with the same social credentials.
                Single.just(mapSocialLoginResponse(mail, name, socialKey, socialUserId, socialUserToken, socialOriginalUserToken, bounce))
            }
    }

        /**
         * Emits true on success. A failure never emits false: it arrives as an error carrying the
         * server's message.
         */
        override fun requestValidateEmail(newEmail: String, oldEmail: String?, userId: Int?): Single<Boolean> {
        val body = ValidateUserEmailBody().apply {
                this.newEmail = newEmail
                this.oldEmail = oldEmail
                this.userOid = userId
        }

        return userClient.validateUserEmail(body).flatMap {
                if (it.ok)
                        Single.just(it.ok)
                else
                        error(it.error.message)
        }
    }

    /**
     * flatMapCompletable ignores what the logout response contains. Any successful response clears
     * the analytics user id and the bk_user_id property, then completes.
     */
    override fun requestLogout(): Completable {
        return userClient.logoutUser().flatMapCompletable {
            val firebaseAnalyticsClient = BKApplication.getFirebaseAnalyticsClient()
            firebaseAnalyticsClient.setUserId(null)
            firebaseAnalyticsClient.setUserProperty("bk_user_id", null)
            Completable.complete()
        }
    }

    /**
     * Only the in-memory cookies are deleted here, through the user client.
     */
    override fun cleanInMemoryCookies() {
        userClient.deleteInMemoryCookies()
    }

    /**
     * Each read of this property builds a new request for the current geocode. It emits the first
     * mapped news item, or null when the mapped list is empty.
     */
    override val hotNewsItem: Single<News?>
        get() = extrasClient.getNews(GeocodeProvider.getCurrentGeocode(selectionsClient, locationClient), listOf("TRENDS", "TRENDS"))
                .map {
                    NewsMapper.mapNews(it.data).firstOrNull()
                }

    /**
     * The userOid comes from the stored session rather than from a login response, so this relies
     * on a session that was saved earlier.
     */
    override fun updateUserToken(): Single<Boolean> {
        val body = UpdateUserTokenBody().apply {
            userOid = sessionManager.id
            deviceId = BKApplication.getDeviceId(BKApplication.getAppContext())

            if (selectionsClient.notificationsToken != null)
                pushToken = selectionsClient.notificationsToken
        }

        return userClient.updateUserToken(body).flatMap {
            if (it.ok)
                Single.just(it.ok)
                else
                error(it.error.message)
        }
    }

    /** Favourites **/

    private fun getProfileFavourites() {
        // Called only from init, so each subscriber receives this list at once.
        favouritesBehavior.onNext(MockObjects.getFavourites())
    }

    private fun getProfilePassbooks() {
        passbooksBehavior.onNext(MockObjects.passbooks)
    }

    /** Private mapper helper functions **/

    private fun mapUser(loginResponse: LoginResponse) = Single.just(User(
            userOid = loginResponse.userOid,
            userName = loginResponse.userName,
            password = loginResponse.password,
            bounceType = loginResponse.bounceType,
            shouldChangePassword = loginResponse.shouldChangePassword,
            shouldUpdatePhoneNumber = ShouldChangePhoneNumberUseCase(loginResponse.phoneNumber),
            shouldValidateLoyalty = loginResponse.shouldConfirmLoyaltyLegal ?: false,
            shouldUpdateLegal = loginResponse.shouldUpdateLegal ?: false,
            shouldAcceptPrivacyPolicy = loginResponse.checkPrivacyPolicy ?: false,
            shouldCheckOptin = loginResponse.checkOptin ?: false,
            userEmail = loginResponse.newEmail,
            userOldEmail = loginResponse.oldEmail,
            sessionMProfile = loginResponse.loyaltyAvailability,
            optInDialog = loginResponse.optInDialog,
                firstLogin = loginResponse.firstLogin)
        )


    /**
     * Only packs the arguments into a SocialLoginForm and does no lookups.
     */
    private fun mapSocialLoginResponse(
        mail: String,
        name: String?,
        socialKey: String,
        socialUserId: String,
        socialUserToken: String,
        socialOriginalUserToken: String,
        bounce: Int
    ) = SocialLoginForm(mail, name, socialKey, socialUserId, socialUserToken, socialOriginalUserToken, bounce)
}
