/*
 * Keeps the signed-in user's profile and children list in memory and publishes them through
 * BehaviorSubjects. It also relays profile, password, children, loyalty, legal and
 * account-deletion requests to the user REST client and the loyalty client. Reading
 * userProfileSubject starts a background fetch: a successful result is mapped, written to the
 * session manager, cached and emitted, while a failure terminates both subjects and replaces them.
 * Profile updates copy fields onto the cached profile, so a fetch must have happened first, except
 * in requestUpdatePassword, which fetches one itself when none is cached. Children are added or
 * removed locally only after the server confirms, and logout clears local session state whether
 * the server call succeeds or fails.
 */
package es.welnonix.android.data.profile

import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.Constants.BUILD_LOCALE
import es.welnonix.android.api.homeria.base.response.BaseResponse
import es.welnonix.android.api.homeria.client_user.IUserRestClient
import es.welnonix.android.api.homeria.client_user.UserRestClient
import es.welnonix.android.api.homeria.client_user.response.UserDataResponse
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.bkcore.loyalty.LoyaltyClient
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.homeria.Child
import es.welnonix.android.domain.model.homeria.UserProfile
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.util.BKPersistentCookieStore
import es.welnonix.android.util.flatMapHomeriaResult
import es.welnonix.android.util.flatMapCompletableHomeriaResult
import es.welnonix.android.util.mappers.profile.ProfileMapper
import es.welnonix.android.util.widget.CollapsingToolbarHelper

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * The collaborators are passed in here; getInstance supplies the production ones built from
 * application-wide preferences and clients.
 */
class ProfileDataRepository(private val userClient: IUserRestClient, private val sessionManager: ISessionManager,
                            private val loyaltyClient: LoyaltyClient) : AbstractRepository(), IProfileDataRepository {

    /**
     * Null until a fetch succeeds; while it is null, requestUpdateUserProfile fails with "Invalid
     * user body sent".
     */
    private var profile: UserProfile? = null
    /**
     * Declared var because setError swaps in a new subject, so anyone holding the old reference
     * sees only its error.
     */
    private var userProfileBehavior: Subject<UserProfile> = BehaviorSubject.create()
    private var childrenBehavior: Subject<List<Child>> = BehaviorSubject.create()
    /**
     * The same list object is emitted on every change, so subscribers receive a reference to this
     * mutable list rather than a snapshot.
     */
    private var children: ArrayList<Child> = arrayListOf()

    override val userProfileSubject: Subject<UserProfile>
        get() {
            // Each read of this property fires a new network request, and the getter returns
            // whichever subject is current, which replays the last emitted profile.
            getUserProfile()
            return userProfileBehavior
        }

    override fun requestUpdateUserProfile(profile: UserProfile): Completable {
        // Only these six editable fields come from the argument; ids, news, children and the rest
        // stay as cached.
        val updatedProfile = this@ProfileDataRepository.profile?.copy(
            name = profile.name,
            surname = profile.surname,
            mail = profile.mail,
            phone = profile.phone,
            birthday = profile.birthday,
            password = profile.password
        )
        // The cache is overwritten before the request is sent, so it keeps these values whatever
        // the server answers.
        this@ProfileDataRepository.profile = updatedProfile

        return updatedProfile?.let {
            val body = ProfileMapper.mapProfileUpdateResponse(it, sessionManager.id)

            // Only a news value of 1 counts as active; 0, any other number or null persists false,
            // and this is stored before the server replies.
            val isNewsActive = body.news?.let { newsValue ->
                newsValue == 1
            } ?: false

            sessionManager.persistNewsletterActive(isNewsActive)

            userClient.updateUser(body).flatMapCompletable {
                when (it.ok) {
                    true -> {
                        val updatedPassword = it.password
                        // The session is re-persisted only when the server returns a password,
                        // pairing it with the updated name.
                        if (updatedPassword != null) {
                            sessionManager.persistSession(updatedProfile.name, updatedPassword)
                        }
                        userProfileBehavior.onNext(updatedProfile)
                        Completable.complete()
                    }
                    false -> Completable.error(Throwable(it.error.message))
                }
            }
        } ?: Completable.error(Throwable("Invalid user body sent"))
    }

    override fun requestUpdatePassword(password: String): Completable {
        // With a cached profile, the new password is applied to a copy and the normal update path
        // is reused.
        profile?.copy(password = password)?.let {
            return requestUpdateUserProfile(it)
        }

        // With no cached profile, the current data is fetched and cached first so that the update
        // below has a base to copy from.
        return userClient.listUserData(sessionManager.id).flatMapCompletable {
            when (it.ok) {
                true -> {
                    val responseProfile = ProfileMapper.mapProfileResponse(it)
                    profile = responseProfile

                    responseProfile.news?.let { newsValue ->
                        sessionManager.persistNewsletterActive(newsValue == 1)
                    }

                    sessionManager.persistSession(
                        name = responseProfile.name,
                        password = responseProfile.password)

                    // requestUpdateUserProfile reads the profile cached just above, and this copy
                    // replaces only its password with the new one.
                    requestUpdateUserProfile(responseProfile.copy(password = password))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                }

                // The error may be null here, giving a Throwable whose message is null.
                false -> Completable.error(Throwable(it.error?.message))
            }
        }
    }

    override fun requestAccountDeletion(): Completable {
        // The response value is dropped; callers learn only completion or failure.
        return userClient.deleteAccount(sessionManager.id)
            .flatMapHomeriaResult()
            .toCompletable()
    }

    override val childrenSubject: Observable<List<Child>>
        get() = childrenBehavior

    override fun getLoyaltyAvailability(): Single<Boolean> {
        return loyaltyClient.getLoyaltyAvailability()
    }

    override fun getChild(id: Int): Child? {
        // Linear search over the local list; returns null when no child has that id.
        return children.firstOrNull { it.id == id }
    }

    override fun requestAddChild(child: Child): Completable {
        // On success the server's id is written into the caller's own Child object before it is
        // added to the list.
        return userClient.newUserBirthday(sessionManager.id, ProfileMapper.mapChildRequestDate(child.date), child.name).flatMapCompletable {
            when (it.ok) {
                true -> {
                    child.id = it.userBirthdayOid
                    Completable.complete()
                }
                false -> Completable.error(Throwable(it.error.message))
            }
        }.doOnComplete {
            addChild(child)
        }
    }

    override fun requestRemoveChild(id: Int): Completable {
        return userClient.deleteUserBirthday(sessionManager.id, id).flatMapCompletable {
            when(it.ok) {
                true -> Completable.complete()
                false -> Completable.error(Throwable(it.error.message))
            }
        }.doOnComplete {
            // Runs only after the server accepts the deletion.
            removeChild(id)
        }
    }

    override fun requestUpdateLoyaltyStatus(value: Boolean, userId: Int): Single<Boolean>{
        // On an ok response mapLoyaltyResponse also stores the same value locally through the
        // loyalty client.
        return userClient.requestUpdateLoyaltyStatus(userId, value)
                .flatMap { mapLoyaltyResponse(it, value) }
    }

    override fun requestAcceptLoyaltyLegal(userId: Int): Completable {
        return userClient.acceptLoyaltyLegal(userId).flatMapCompletableHomeriaResult()
    }

    override fun requestAcceptPrivacyPolicy(userId: Int, optin: Boolean): Completable {
        return userClient.acceptPrivacyPolicy(userId, optin).flatMapCompletableHomeriaResult()
    }

    override fun requestUpdateTermsLegal(value: Boolean, userId: Int): Single<Boolean>{
        return userClient.requestUpdateTermsLegal(userId, value)
                .flatMap {
                    when (it.ok) {
                        true -> {
                                    // Only the "SPAIN" build follows accepted terms with a second
                                    // request that switches loyalty on; other builds report true
                                    // at once.
                                    if (BUILD_LOCALE == "SPAIN")
                                        this.requestUpdateLoyaltyStatus(true, userId)
                                    else
                                        Single.just(true)
                        }
                        false -> Single.error(Throwable(it.error.message))
                    }
                }
    }

    override val loyaltyProfileSubject: BehaviorSubject<UserLoyaltyProfile>
        get() = loyaltyClient.loyaltyProfileSubject

    override fun getLoyaltySwitchState(): Single<Boolean>{
        // Outside the "SPAIN" build the switch is always reported off without contacting the
        // loyalty client.
        return if (BUILD_LOCALE == "SPAIN")
            loyaltyClient.getLoyaltyActiveStatus()
                else
            Single.just(false)
    }

    private fun mapLoyaltyResponse(response: BaseResponse, loyaltyStatus: Boolean?): Single<Boolean> {
        return if (response.ok) {
            // The only caller passes a non-null Boolean, so the forced unwrap holds for current
            // use.
            loyaltyClient.requestSetLocalLoyaltyStatus(loyaltyStatus!!)
            Single.just(true)
        } else Single.error(Throwable(response.error.message))
    }

    /**
     * Requests the latest information for the user profile
     */
    private fun getUserProfile() {
        // The request runs on the io scheduler and the results arrive on the main thread, so
        // subject emissions from this fetch happen there.
        disposable.add(userClient.listUserData(sessionManager.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            when(it.ok) {
                true -> setProfileData(it)
                false -> setError(Throwable(it.error.message))
            }
        }, this::setError))
    }

    private fun setProfileData(responseProfile: UserDataResponse) {
        val profile = ProfileMapper.mapProfileResponse(responseProfile)

        // Children are emitted before the profile, so children subscribers see the new list first.
        setChildren(profile.children)

        profile.news?.let { newsValue ->
            sessionManager.persistNewsletterActive(newsValue == 1)
        }

        // The server's name and password replace whatever the session manager held.
        sessionManager.persistSession(
            name = profile.name,
            password = profile.password
        )
        profile.userPersonalId?.let {
            sessionManager.persistPersonalId(it)
        }

        // Caching before emitting means subscribers reacting to the emission already find the
        // updated profile stored.
        this.profile = profile
        userProfileBehavior.onNext(profile)
    }

    /**
     * Both subjects are terminated here and fresh ones swapped in. After onError, RxJava subjects
     * deliver no more values, so later fetches and child changes reach only those who subscribe
     * again.
     */
    private fun setError(throwable: Throwable) {
        userProfileBehavior.onError(throwable)
        childrenBehavior.onError(throwable)
        userProfileBehavior = BehaviorSubject.create()
        childrenBehavior = BehaviorSubject.create()
    }

    private fun setChildren(children: List<Child>) {
        // Clearing and refilling keeps the same list instance that subscribers already reference.
        this.children.clear()
        this.children.addAll(children)
        this.childrenBehavior.onNext(this.children)
    }

    private fun addChild(child: Child) {
        this.children.add(child)
        this.childrenBehavior.onNext(this.children)
    }

    private fun removeChild(id: Int) {
        // If several children share the id, only the last is removed; if none match, remove(null)
        // leaves the list as is, but subscribers still get an emission.
        this.children.remove(this.children.findLast { it.id == id })
        this.childrenBehavior.onNext(this.children)
    }

    fun requestLogout(logoutCallback: () -> Unit) {
        disposable.add(
            userClient.logoutUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { clearUserSession(); logoutCallback() },
                    {
                        // The error branch repeats the success branch, so local logout and the
                        // callback happen even when the server call fails.
                        clearUserSession(); logoutCallback()
                    }
                )
        )
    }

    private fun clearUserSession() {
        // Clears the analytics user id and the bk_user_id property so later events are not tied to
        // this user.
        with(BKApplication.getFirebaseAnalyticsClient()) {
            setUserId(null)
            setUserProperty("bk_user_id", null)
        }
        // Resets the local loyalty status to false.
        LoyaltyClient.getInstance()
            .requestSetLocalLoyaltyStatus(false)
        CollapsingToolbarHelper.clearCachedBitmap()
        sessionManager.cleanSession()
        HomeDeliveryShoppingCart.getInstance().clearShoppingCart()
        UserSelectionsManager.setOrderInitiatedStatus(false)
        // A new UserSelectionsManager over the app preferences clears the stored home-delivery
        // order oid.
        UserSelectionsManager(BKApplication.getBKPreferences()).currentOrderOidHD = null
    }

    companion object {
        @Volatile
        private var instance: ProfileDataRepository? = null

        fun getInstance(): ProfileDataRepository {
            // Double-checked locking: the volatile read skips the lock once built, and the second
            // check inside the lock stops two threads from each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: ProfileDataRepository(
                    UserRestClient(
                        BKPersistentCookieStore(),
                        AutoLoginManager.getAutoLoginBody(),
                        BKApplication.getStringResource(R.string.generic_error_message)),
                    UserSessionManager(BKApplication.getBKPreferences()),
                    LoyaltyClient.getInstance()
                ).also { instance = it }
            }
        }

        /**
         * The next getInstance call builds a new repository; callers already holding the old one
         * keep using it.
         */
        fun banishInstance() {
            instance = null
        }
    }

}
