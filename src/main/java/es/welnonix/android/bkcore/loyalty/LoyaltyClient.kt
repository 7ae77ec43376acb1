/*
 * Keeps the user's loyalty state for the app as one shared client: a local active flag and
 * availability flag, and a BehaviorSubject that always holds the latest UserLoyaltyProfile.
 * Turning loyalty on fetches the profile on an IO thread, and mapProfileData turns the reply into
 * a profile on the main thread. Along the way it persists the returned identifiers through the
 * session manager. Turning it off, a suspended user, or clear() pushes the empty placeholder
 * profile (false, -1, -1, -1, 0). Requests are held in one CompositeDisposable so clear() can
 * cancel any that are still pending.
 */
package es.welnonix.android.bkcore.loyalty

import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile
import com.google.firebase.crashlytics.FirebaseCrashlytics

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.Constants
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.IUserLoyaltyRestClient
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.UserLoyaltyRestClient
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.CustomUserProfileResponse
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.IdentifierResponse
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.TierLevelResponse
import es.welnonix.android.api.homeria.rbi.rbi_loyalty.IRbiUserLoyaltyRestClient
import es.welnonix.android.api.homeria.rbi.rbi_loyalty.RbiUserLoyaltyRestClient
import es.welnonix.android.api.homeria.rbi.rbi_loyalty.response.CustomRbiUserProfileResponse
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.presentation.profile.crowns.levels.TierLevel
import es.welnonix.android.usecase.IsMigrationOfferUseCase
import es.welnonix.android.util.BKPersistentCookieStore

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * Built through getInstance() in the app; the constructor takes the REST clients and session
 * manager as interfaces.
 */
class LoyaltyClient(
    private val loyaltyRestClient: IUserLoyaltyRestClient,
    private val rbiLoyaltyRestClient: IRbiUserLoyaltyRestClient,
    private val userSessionManager: ISessionManager
) : ILoyaltyClient {

    /**
     * Holds the subscriptions started by the update methods; clear() empties it without disposing
     * it, so later requests can still be added.
     */
    private var disposable = CompositeDisposable()
    private var loyaltySubject: BehaviorSubject<UserLoyaltyProfile> = BehaviorSubject.create()
    private var rbiLoyaltySubject: BehaviorSubject<UserLoyaltyProfile> = BehaviorSubject.create()
    /**
     * Checked by the Spain update paths, so it must be set before those run.
     */
    private var hasLoyaltyActive = false
    private var loyaltyAvailability = false

    /**
     * Seeds the subject so every subscriber gets a value at once, even before any network reply.
     */
    init {
        loyaltySubject.onNext(UserLoyaltyProfile(false, -1, -1, -1, 0))
    }

    companion object {
        @Volatile
        private var instance: LoyaltyClient? = null

        fun getInstance(): LoyaltyClient {
            // Double-checked locking: the volatile field is read without a lock, and only a miss
            // enters synchronized and checks again, so at most one client is built.
            return instance ?: synchronized(this) {
                instance ?: LoyaltyClient(
                    loyaltyRestClient = UserLoyaltyRestClient(
                        BKPersistentCookieStore(
                            BKApplication.getBKPreferences()
                        ),
                        AutoLoginManager.getAutoLoginBody(),
                        BKApplication.getStringResource(R.string.generic_error_message)
                    ),
                    rbiLoyaltyRestClient = RbiUserLoyaltyRestClient(
                        BKPersistentCookieStore(
                            BKApplication.getBKPreferences()
                        ),
                        AutoLoginManager.getAutoLoginBody(),
                        BKApplication.getStringResource(R.string.generic_error_message)
                    ),
                    userSessionManager = UserSessionManager(
                        BKApplication.getBKPreferences()
                    )
                ).also { instance = it }
            }
        }
    }

    override fun requestSetLocalLoyaltyStatus(value: Boolean) {
        // The flag is assigned first because updateUserLoyaltyProfile returns early while it is
        // false.
        hasLoyaltyActive = value
        userSessionManager.persistLoyaltyAvailability(value)
        if (hasLoyaltyActive) {
            // Each update checks its own condition, so with loyalty on either one, both or neither
            // may send a request.
            updateUserLoyaltyProfile()
            updateRbiUserLoyaltyProfile()
        } else {
            disableLoyaltyStatus()
        }
        // The analytics user property is written only for the Spain build, whether the value is
        // true or false.
        if (BKApplication.isSpain()) {
            BKApplication.getFirebaseAnalyticsClient().setUserProperty(
                "has_loyalty",
                value.toString()
            )
        }
    }

    override fun requestSetLocalLoyaltyStatus(value: Boolean, loyaltyAvailability: Boolean) {
        // Stored before delegating, so it is already set when the status change runs.
        this.loyaltyAvailability = loyaltyAvailability
        requestSetLocalLoyaltyStatus(value)
    }

    override fun getLoyaltyAvailability(): Single<Boolean> {
        // Single.just takes the value when this method is called, not when the Single is
        // subscribed, so a later change is not seen by an existing Single.
        return Single.just(loyaltyAvailability)
    }

    override fun getLoyaltyActiveStatus(): Single<Boolean> {
        return Single.just(hasLoyaltyActive)
    }

    /**
     * Cancels pending profile requests and resets the subject, but leaves both flags and the
     * persisted session values as they are.
     */
    override fun clear() {
        disposable.clear()
        loyaltySubject.onNext(UserLoyaltyProfile(false, -1, -1, -1, 0))
    }

    override val loyaltyProfileSubject: BehaviorSubject<UserLoyaltyProfile>
        get() = loyaltySubject

    override fun updateUserLoyaltyProfile() {
        if (Constants.BUILD_LOCALE == "SPAIN" && hasLoyaltyActive) {
            // The request runs on an IO thread and its result is delivered on the main thread,
            // where mapProfileData may emit into the subject.
            disposable.add(this.loyaltyRestClient.getUserLoyaltyProfile(this.userSessionManager.id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    this.mapProfileData(it)
                }, {
                    // On failure the error is only recorded in Crashlytics, and the subject keeps
                    // its previous profile.
                    FirebaseCrashlytics.getInstance().recordException(it)
                })
            )
        }
    }

    override fun updateRbiUserLoyaltyProfile() {
        if (IsMigrationOfferUseCase.isLoyaltyMigrationPhase1() ||
            IsMigrationOfferUseCase.isLoyaltyMigrationPhase2()) {
            disposable.add(
                this.rbiLoyaltyRestClient.getRbiUserLoyaltyProfile(this.userSessionManager.id)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            this.mapRbiProfileData(it)
                        }, {
                            FirebaseCrashlytics.getInstance().recordException(it)
                        }
                    )
            )
        }
    }

    /**
     * Unlike updateUserLoyaltyProfile, this has no schedulers and is not added to the disposable,
     * so the caller chooses threads and owns the subscription.
     */
    override fun hasUpdatedUserLoyaltyProfile(): Single<Boolean> {
        return if (Constants.BUILD_LOCALE == "SPAIN" && hasLoyaltyActive) {
            this.loyaltyRestClient.getUserLoyaltyProfile(this.userSessionManager.id).flatMap {
                if (it.ok) {
                    // Passing false persists the identifiers without emitting a new profile. A
                    // suspended user still goes through disableLoyaltyStatus, which does emit.
                    this.mapProfileData(it, false)
                }
                // Returns the response's ok flag even if mapping emitted nothing, for example when
                // the tier list is empty.
                Single.just(it.ok)
            }
        } else {
            Single.just(false)
        }
    }

    /**
     * shouldCallSubject decides only the final emission; the persistence steps and the suspended
     * check run either way.
     */
    private fun mapProfileData(
        profileResponse: CustomUserProfileResponse,
        shouldCallSubject: Boolean = true
    ) {
        if (profileResponse.userResponse != null) {
            if (profileResponse.userResponse.suspended == true) {
                disableLoyaltyStatus()
                return
            }
            // Debug builds read the tiers from the nested tierDetails object, and other builds
            // read them from the top-level list.
            val tierLevelResponses: List<TierLevelResponse>? = if (BKApplication.isDebug()) {
                profileResponse.userResponse.tierDetails.tierLevelResponses
            } else {
                profileResponse.userResponse.tierLevelResponses
            }

            // Both identifiers are persisted before any tier check, so they are stored even when
            // no profile is emitted.
            val sMAccessToken = profileResponse.userResponse.externalId
            this.userSessionManager.persistSessionMId(sMAccessToken)
            val sMUserId = profileResponse.userResponse.id
            this.userSessionManager.persistSmTicketUserId(sMUserId)

            // Only the first tier entry is used. A null or empty list gives null, and then nothing
            // is emitted.
            val tierLevelResponse = if (tierLevelResponses != null && tierLevelResponses.isNotEmpty()) {
                tierLevelResponses[0]
            } else {
                null
            }

            if (tierLevelResponse != null && tierLevelResponse.tierOverviewResponse != null) {
                val tierOverviewResponse = tierLevelResponse.getTierOverviewResponse()
                if (tierOverviewResponse != null) {
                    // The rank maps to a TierLevel that supplies the rank id, title string and
                    // image for the profile, together with the available points.
                    val userTier = TierLevel.getByRankId(tierOverviewResponse.rank)
                    val loyaltyId = getIdentifierValueByType("loyalty_id", profileResponse)
                    this.userSessionManager.persistSessionMQrId(loyaltyId)

                    if (shouldCallSubject) {
                        loyaltySubject.onNext(UserLoyaltyProfile(true, userTier.rankId, userTier.titleStringId, userTier.tierImgId, profileResponse.userResponse.availablePoints, loyaltyId))
                    }
                }
            }
        }
    }

    /**
     * Returns the externalId of the first identifier whose type equals the argument. It returns an
     * empty string when the list is null, nothing matches, or the matched externalId is null.
     */
    private fun getIdentifierValueByType(type: String, profileResponse: CustomUserProfileResponse): String {
        val identifierResponses: MutableList<IdentifierResponse>? =
            profileResponse.userResponse.identifierResponses

        if (identifierResponses != null) {
            for (identifierResponse: IdentifierResponse in identifierResponses) {
                if (identifierResponse.externalIdType == type) {
                    return identifierResponse.externalId ?: ""
                }
            }
        }
        return ""
    }

    /**
     * Resets the in-memory flag and the persisted availability and pushes the placeholder profile.
     * Both the off switch and a suspended user go through here.
     */
    private fun disableLoyaltyStatus() {
        hasLoyaltyActive = false
        userSessionManager.persistLoyaltyAvailability(false)
        loyaltySubject.onNext(UserLoyaltyProfile(false, -1, -1, -1, 0))
    }

    private fun mapRbiProfileData(rbiProfileResponse: CustomRbiUserProfileResponse) {
    }
}
