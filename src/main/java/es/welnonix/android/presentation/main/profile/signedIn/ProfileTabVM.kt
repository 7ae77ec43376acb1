/*
 * Keeps the signed-in profile tab's screen state in one ProfileTabState and rebuilds it with
 * copy() whenever a source changes. At creation it seeds that state from the session. It then
 * subscribes to the repository's favourites, passbooks and loyalty profile, plus hot news when
 * loyalty is available, and each loyalty profile emission also triggers an offer fetch. In
 * Portugal it also listens to two Firebase Realtime Database nodes to decide whether a new-user
 * campaign applies to the current user. Logout, offer purchase and offer cancellation go through
 * the repository and report back via callbacks or state, and the Firebase listeners are detached
 * in onCleared.
 */
package es.welnonix.android.presentation.main.profile.signedIn

import com.belrabex.mo.model.domain.loyalty.LoyaltyMigrationHeaderData
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile
import com.belrabex.mo.usecase.loyalty.GetOffersForProfileTabUseCase
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.bkcore.loyalty.LoyaltyClient
import es.welnonix.android.business.loyalty.UpdateOffersAddedToCartUseCase
import es.welnonix.android.business.offer.OfferActivationUseCase
import es.welnonix.android.data.loyaltyMigration.LoyaltyMigrationFirebaseRepository
import es.welnonix.android.data.profile.IProfileTabRepository
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.data.profile.loyaltyqr.QRCode
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.Passbook
import es.welnonix.android.domain.model.view.ProfileFavourite
import es.welnonix.android.preferences.IUserSelections
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.usecase.HeaderOffersDataUseCase
import es.welnonix.android.usecase.IsMigrationOfferUseCase
import es.welnonix.android.util.mappers.profile.ProfileMapper
import es.welnonix.android.util.widget.CollapsingToolbarHelper
import es.welnonix.android.util.widget.CollapsingToolbarState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Every collaborator has a default value, so the view model can be built without arguments while
 * other implementations can still be passed in.
 */
class ProfileTabVM(
    repository: IProfileTabRepository = ProfileTabRepository.getInstance(),
    private val sessionManager: ISessionManager = UserSessionManager(BKApplication.getBKPreferences()),
    private val shoppingCart: HomeDeliveryShoppingCart = HomeDeliveryShoppingCart.getInstance(),
    private val loyaltyClient: LoyaltyClient = LoyaltyClient.getInstance(),
    private val getOffersForProfileTabUseCase: GetOffersForProfileTabUseCase = GetOffersForProfileTabUseCase(),
    private val updateOffersAddedToCartUseCase: UpdateOffersAddedToCartUseCase = UpdateOffersAddedToCartUseCase(),
    private val selectionsManager: IUserSelections = UserSelectionsManager(BKApplication.getBKPreferences())
) : AbstractViewModel<IProfileTabRepository, ProfileTabState>(repository) {

    /**
     * Each reference is kept next to its listener so onCleared can detach the exact listener from
     * the node it was added to; both stay null until the matching Firebase subscription starts.
     */
    private var campaignReference: DatabaseReference? = null
    private var campaignListener: ValueEventListener? = null
    private var usersReference: DatabaseReference? = null
    private var usersListener: ValueEventListener? = null

    /**
     * Everything loaded asynchronously starts as null or false, and isLogoutSuccessful starts true
     * when nobody is logged in, so a signed-out session already reads as logged out.
     */
    init {
        viewState.value = ProfileTabState(
            passbooks = null,
            favourites = null,
            isLogoutSuccessful = !sessionManager.isUserLoggedIn,
            userName = ProfileMapper.getFormattedUserName(sessionManager.name),
            loyaltyProfile = null,
            toolbarState = getHeaderState(),
            offers = null,
            hotNews = null,
            newUserCampaign = false,
            isUserValidForCampaign = false,
        )
        // Subscriptions start only after viewState holds a value, because every setter copies the
        // current state and would otherwise leave it null.
        getDefaultContentStream()
    }

    /**
     * When this is true, offer fetching and refreshing are switched off; it needs both the Spain
     * build and migration phase 1.
     */
    val isOfferMigrationPhase1 = BKApplication.isSpain() && IsMigrationOfferUseCase.isLoyaltyMigrationPhase1()
    private val loyaltyMigrationHeader = LoyaltyMigrationFirebaseRepository.shortLoyaltyMigrationHeaderData

    /**
     * Reads the latest cached loyalty profile without subscribing; when there is none, or it has
     * no QR value, orEmpty() is passed instead.
     */
    fun getLoyaltyQRCode(): QRCode =
        QRCode(loyaltyClient.loyaltyProfileSubject.getValue()?.loyaltyQRCode.orEmpty())

    /**
     * Appends the sk and loyaltyID parameters by plain concatenation without URL encoding, so the
     * session ids are inserted exactly as stored.
     */
    fun webViewLink(): String =
            "https://cloud.info.brand.example/cualificacion-app" +
                    "?" +
                    "sk" +
                    "=" +
                    sessionManager.salesforceId +
                    "&" +
                    "loyaltyID" +
                    "=" +
                    sessionManager.sessionMQrId.orEmpty()

    /**
     * Local user data is wiped whether the logout request succeeds or fails, so the user ends up
     * signed out on this device either way.
     */
    fun requestLogout() {
        disposable.add(repository.requestLogout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ removeUserData() }, { removeUserData() }))
    }

    fun getFirstLogin(): Boolean = BKApplication.getBKPreferences().firstLogin

    fun updateFirstLogin() {
        BKApplication.getBKPreferences().setFirstLogin()
    }

    /**
     * Refreshes only the name and header; getHeaderState() with no argument blocks until the
     * repository's loyalty profile subject has a value.
     */
    fun requestUpdatedSession() {
        viewState.value = viewState.value?.copy(
            userName = ProfileMapper.getFormattedUserName(sessionManager.name),
            toolbarState = getHeaderState())

    }

    /**
     * Re-marks which already loaded offers are in the cart; a missing or empty list is left
     * untouched and nothing is fetched.
     */
    fun refreshOffers() {
        if (isOfferMigrationPhase1) return

        viewState.value?.offers?.takeIf { it.isNotEmpty() }
                ?.let { offerList ->
                    viewState.value = viewState.value?.copy(
                            offers = updateOffersAddedToCartUseCase(offerList)
                    )
                }
    }

    /**
     * The default argument calls blockingFirst(), which waits on the calling thread for the
     * subject's first value; setLoyaltyProfile passes the profile it already has, so that path
     * does not wait.
     */
    private fun getHeaderState(loyaltyProfile: UserLoyaltyProfile = repository.loyaltyProfileSubject.blockingFirst()): CollapsingToolbarState =
        CollapsingToolbarHelper.getState(
            sessionManager.isUserLoggedIn,
            sessionManager.name,
            sessionManager.id,
            loyaltyProfile,
        )

    /**
     * Favourites and passbooks are delivered on whatever thread their subjects emit on, while the
     * loyalty profile and hot news are subscribed on io and delivered on the main thread; any
     * stream error goes to setError.
     */
    private fun getDefaultContentStream() {
        disposable.add(
            repository.favouritesSubject
                .subscribe(
                    ::setFavourites,
                    ::setError
                )
        )
        disposable.add(
            repository.passbooksSubject
                .subscribe(
                    ::setPassbooks,
                    ::setError
                )
        )
        disposable.add(
            repository.loyaltyProfileSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ::setLoyaltyProfile,
                    ::setError
                )
        )

        // Hot news is subscribed only if loyalty is available when the view model is created; a
        // later change does not start it.
        if(sessionManager.loyaltyAvailability) {
            disposable.add(
                repository.hotNewsItem
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { newsItem -> viewState.value = viewState.value?.copy(hotNews = newsItem) },
                        ::setError
                    )
            )
        }

        // The campaign listener is registered only in Portugal, so elsewhere newUserCampaign and
        // isUserValidForCampaign stay false.
        if (BKApplication.isPortugal()) {
            getNewUserCampaignStatus()
        }
    }

    /**
     * Skips the request when sessionMId is empty or during migration phase 1; this runs on every
     * loyalty profile emission, so each new profile issues a new fetch.
     */
    private fun getOffers() {
        if (sessionManager.sessionMId.length > 0 && !isOfferMigrationPhase1) {
            disposable.add(
                repository.getAllOffers(sessionManager.sessionMId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ::setOffers,
                        ::setError
                    )
            )
        }
    }

    private fun getNewUserCampaignStatus() {
        val mDatabase = FirebaseDatabase.getInstance()
        val mDatabaseReference = mDatabase.reference.child(PATH_CAMPAIGN)
        campaignReference = mDatabaseReference
        // addValueEventListener returns the listener it was given, which is stored for removal; it
        // fires once with the current value and again on every change.
        campaignListener = mDatabaseReference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // A missing value counts as false; cancellation errors are ignored and leave the
                // last state in place.
                setNewUsersCampaign(dataSnapshot.value as Boolean? ?: false)
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * Reads the whole users node and looks for the current user's id among its child keys.
     */
    private fun getIsUserValidForCampaign() {
        // setNewUsersCampaign may run many times while the campaign flag stays true; this guard
        // keeps a single listener on the users node.
        if (usersListener != null) return
        val mDatabase = FirebaseDatabase.getInstance()
        val mDatabaseReference = mDatabase.reference.child(PATH_USERS)
        usersReference = mDatabaseReference
        // Child keys are strings, so the id is converted before comparing.
        val userId = "" + sessionManager.id

        // The user is valid when their id is one of the child keys
        usersListener = mDatabaseReference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                var isUserValidForCampaign = false

                // Every child is scanned; with id 42 and keys "7" and "42", the match publishes
                // true and the false branch below is skipped, while keys "7" and "9" publish false
                // once.
                dataSnapshot.children.forEach {
                    if (it.key == userId) {
                        setIsUserValidForCampaign(true)
                        isUserValidForCampaign = true
                    }
                }

                if (!isUserValidForCampaign) {
                    setIsUserValidForCampaign(false)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * The cart-marked list is cached for the header only when a sessionMId exists, otherwise
     * stored user offers are cleared; in both cases the tab state receives the list filtered
     * through getOffersForProfileTabUseCase.
     */
    private fun setOffers(offers: List<Offer>) {
        val updatedOffers = updateOffersAddedToCartUseCase(offers)

        if (updatedOffers.isNotEmpty() && sessionManager.sessionMId.length > 0) {
            HeaderOffersDataUseCase.setOffersData(updatedOffers)
        } else {
            BKApplication.getBKPreferences().clearUserOffersData()
        }

        viewState.value = viewState.value?.copy(
                offers = getOffersForProfileTabUseCase(updatedOffers),
        )
    }

    private fun setFavourites(favouritesList: List<ProfileFavourite>) {
        viewState.value =
            viewState.value?.copy(
                favourites = favouritesList
            )
    }

    private fun setPassbooks(passbooksList: List<Passbook>) {
        viewState.value =
            viewState.value?.copy(
                passbooks = passbooksList
            )
    }

    private fun setLoyaltyProfile(loyaltyProfile: UserLoyaltyProfile) {
        // Each profile emission starts a fresh offer fetch before the header is rebuilt from this
        // same profile.
        getOffers()

        viewState.value =
            viewState.value?.copy(
                loyaltyProfile = loyaltyProfile,
                toolbarState = getHeaderState(loyaltyProfile)
            )
    }

    /**
     * Header bitmap, session, cookies, order flag and current order id, cart and stored offers are
     * all cleared before isLogoutSuccessful is published.
     */
    private fun removeUserData() {
        CollapsingToolbarHelper.clearCachedBitmap()
        sessionManager.cleanSession()
        repository.cleanInMemoryCookies()
        UserSelectionsManager.setOrderInitiatedStatus(false)
        UserSelectionsManager(BKApplication.getBKPreferences())
            .currentOrderOidHD = null
        shoppingCart.clearShoppingCart()
        BKApplication.getBKPreferences().clearUserOffersData()
        viewState.value = viewState.value?.copy(
            isLogoutSuccessful = true
        )
        // Ends the subscriptions held in disposable, so no later repository emission can overwrite
        // the logged-out state.
        disposable.clear()
        disposable.dispose()
    }

    fun getUserId(): String = sessionManager.id.toString()

    /**
     * Only the Firebase listeners are removed here; the null checks skip any listener that was
     * never registered.
     */
    override fun onCleared() {
        campaignListener?.let { campaignReference?.removeEventListener(it) }
        usersListener?.let { usersReference?.removeEventListener(it) }
        super.onCleared()
    }


    /**
     * A true flag starts the per-user check; false only updates newUserCampaign and leaves
     * isUserValidForCampaign and any existing users listener unchanged.
     */
    private fun setNewUsersCampaign(campaignStatus: Boolean) {
        if (campaignStatus) {
            getIsUserValidForCampaign()
        }

        viewState.value = viewState.value?.copy(
            newUserCampaign = campaignStatus
        )
    }

    internal fun setIsUserValidForCampaign(isUserValidForCampaign: Boolean) {
        viewState.value =
            viewState.value?.copy(isUserValidForCampaign = isUserValidForCampaign)
    }

    fun hasOngoingOrder(): Boolean =
            selectionsManager.currentOrderOidHD != null

    /**
     * A null id is checked as empty, against the offers currently in state or against an empty
     * list before offers load.
     */
    fun shouldPurchaseOffer(offerId: String?): Boolean? =
            OfferActivationUseCase.shouldPurchaseOffer(offerId.orEmpty(), viewState.value?.offers.orEmpty())

    /**
     * Success and failure both reach the caller through the callbacks; failures also go to
     * setError, and a null message is passed on as empty.
     */
    fun purchaseOffer(
            offerId: String,
            successCallback: () -> Unit,
            failureCallback: (String?) -> Unit
    ) {
        repository.purchaseOffer(
                offerId,
                {
                    repository.getAllOffers(sessionManager.sessionMId)
                    successCallback.invoke()
                },
                {
                    setError(Throwable(it))
                    failureCallback.invoke(it.orEmpty())
                }
        )
    }

    /**
     * Unlocks the offer for the current user id; the error's message, or empty when absent, is
     * passed to failureCallback.
     */
    fun cancelOffer(
            offer: Offer,
            successCallback: () -> Unit,
            failureCallback: (String?) -> Unit
    ) {
        repository.unlockOffer(
                offer,
                sessionManager.id,
                {
                    onCancelOfferSuccess(offer, successCallback)
                },
                {
                    setError(Throwable(it))
                    failureCallback.invoke(it?.message.orEmpty())
                }
        )
    }

    /**
     * Marks the offer as no longer owned, and drops the cart's offer only if it shares this
     * offer's root id.
     */
    private fun onCancelOfferSuccess(offer: Offer, successCallback: () -> Unit) {
        offer.isOwned = false
        // Blocks the calling thread until the cart's offer subject yields one value.
        if (shoppingCart.offerSubject.take(1).singleElement().blockingGet().rootOfferId ==
                offer.rootOfferId) {
            shoppingCart.removeOffer()
        }
        repository.getAllOffers(sessionManager.sessionMId)
        successCallback.invoke()
    }

    /**
     * Returns the header read from LoyaltyMigrationFirebaseRepository when this view model was
     * built.
     */
    fun getLoyaltyMigrationHeader(): LoyaltyMigrationHeaderData = loyaltyMigrationHeader


    /**
     * Child paths under the database root that the two campaign listeners attach to.
     */
    companion object {
        private const val PATH_CAMPAIGN = "new_user_campaign"
        private const val PATH_USERS = "new_users"
    }
}
