/*
 * Holds the promotions screen's state, meaning offers, coupons, loyalty profile, session and
 * toolbar data, in one mutable PromotionsState published through viewState. Setters change that
 * object in place and then reassign it to viewState so observers are notified. Offer loading waits
 * for the combined loyalty stream to report that the user is logged in and has loyalty. Each
 * fetched offer list is sorted, split into affordable and unaffordable sections with headers, and
 * used to derive the category filters that filterOffers applies later. Purchase, cancel and offer
 * loading share isFetchingOffersLoading as a guard, so only one of them runs at a time.
 */
package es.welnonix.android.presentation.main.promotions

import androidx.lifecycle.MutableLiveData

import com.belrabex.mo.data.ordering.MobileOrderCart
import com.belrabex.mo.data.ordering.MobileOrderCartActions
import com.belrabex.mo.model.domain.loyalty.LoyaltyMigrationHeaderData
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferHeader
import com.belrabex.mo.model.domain.loyalty.OfferListItem
import com.belrabex.mo.model.domain.loyalty.OfferListItemType
import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile

import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.bkcore.loyalty.LoyaltyClient
import es.welnonix.android.bkcore.loyalty.OffersClient
import es.welnonix.android.business.loyalty.UpdateOffersAddedToCartUseCase
import es.welnonix.android.business.offer.OfferActivationUseCase
import es.welnonix.android.business.usecase.IsOfferForTierUsecase
import es.welnonix.android.data.experiences.ExperienceManager
import es.welnonix.android.data.loyaltyMigration.LoyaltyMigrationFirebaseRepository
import es.welnonix.android.data.profile.loyaltyqr.QRCode
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.data.promotions.IPromotionsRepository
import es.welnonix.android.data.promotions.PromotionsRepository
import es.welnonix.android.domain.model.belrabex.Coupon
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.main.promotions.common.categoryFilter.CategoryFilter
import es.welnonix.android.usecase.HeaderOffersDataUseCase
import es.welnonix.android.usecase.IsMigrationOfferUseCase
import es.welnonix.android.util.mappers.profile.ProfileMapper
import es.welnonix.android.util.widget.CollapsingToolbarHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Collections

/**
 * The private constructor takes its dependencies directly, and the public no-arg constructor fills
 * them with the repository singleton and managers built over the application preferences.
 */
class PromotionsVM private constructor(
        repository: IPromotionsRepository,
        userSessionManager: UserSessionManager,
        userSelectionsManager: UserSelectionsManager
) : AbstractViewModel<IPromotionsRepository, PromotionsState>(repository) {
    constructor() : this(PromotionsRepository.instance, UserSessionManager(BKApplication.getBKPreferences()), UserSelectionsManager(BKApplication.getBKPreferences()))

    /**
     * Tracks the last loyalty state seen by loyaltyChanges, so a change is reported only when the
     * state differs from the previous emission.
     */
    private enum class LoyaltyStatus {
        NOT_INITIALIZED, HAS_LOYALTY, NO_LOYALTY
    }


    private val userSessionManager: UserSessionManager = userSessionManager
    private val userSelectionsManager: UserSelectionsManager = userSelectionsManager
    var isLoyaltyAvailable: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts as NOT_INITIALIZED, so the first emission always counts as a change.
     */
    private var lastLoyaltyStatus = LoyaltyStatus.NOT_INITIALIZED
    private val loyaltyClient: LoyaltyClient = LoyaltyClient.getInstance()
    private val offersClient: OffersClient = OffersClient.getInstance()

    private val isOfferForTierUsecase = IsOfferForTierUsecase()

    private val shoppingCart: HomeDeliveryShoppingCart = HomeDeliveryShoppingCart.getInstance()
    private val moShoppingCart: MobileOrderCartActions = MobileOrderCart.getInstance()
    private val offersUseCase: OfferActivationUseCase = OfferActivationUseCase
    private val updateOffersAddedToCartUseCase = UpdateOffersAddedToCartUseCase()

    var activeFilter: CategoryFilter = CategoryFilter.allFilter

    /**
     * blockingFirst blocks construction until the loyalty profile subject has emitted, so the
     * first state already carries a toolbar built from that profile.
     */
    init {
        viewState.value = PromotionsState(CollapsingToolbarHelper.getState(userSessionManager.isUserLoggedIn,
                userSessionManager.name, userSessionManager.id, repository.getLoyaltyProfileSubject().blockingFirst()))
    }

    /**
     * The loyalty profile subject must already hold a value, or the non-null assertion throws.
     */
    fun getLoyaltyQRCode(): QRCode {
        return QRCode(loyaltyClient.loyaltyProfileSubject.value!!.loyaltyQRCode)
    }
    
    /**
     * Appends the session's salesforceId and the session QR id as query parameters, and a missing
     * QR id becomes an empty parameter.
     */
    fun getWebViewLink(): String {
        val loyaltySalesforceId = userSessionManager.sessionMQrId ?: ""
        return "https://promotions.example/cualificacion-app?sk=" + userSessionManager.salesforceId +
                "&loyaltyID=" + loyaltySalesforceId
    }

    /**
     * The subscription is added to the shared disposable, so it lives until that disposable is
     * cleared.
     */
    fun observeLoyaltyAvailability() {
        disposable.add(observeLoyaltyStatus().subscribe { t -> isLoyaltyAvailable.value = t })
    }

    /**
     * Clears the repository as well, since this view model holds the repository singleton.
     */
    override fun onCleared() {
        super.onCleared()
        repository!!.clear()
    }

    val isUserLoggedIn: Boolean
        get() = userSessionManager.isUserLoggedIn

    val isOfferMigrationPhase1: Boolean =
            (BKApplication.isSpain() && IsMigrationOfferUseCase.isLoyaltyMigrationPhase1())

    val loyaltyMigrationHeaderData: LoyaltyMigrationHeaderData =
            LoyaltyMigrationFirebaseRepository.mediumLoyaltyMigrationHeaderData

    fun userHasLoyalty(): Boolean {
        return userSessionManager.isUserLoggedIn && userSessionManager.loyaltyAvailability
    }

    val experienceTabTitle: String
        get() = ExperienceManager.experienceTabTitle

    val isExperienceTabVisible: Boolean
        get() = ExperienceManager.isExperienceTabVisible

    /**
     * combineLatest emits only after both sources have emitted at least once, then on each later
     * change of either; the result is true only when loyalty is available and the user is logged
     * in.
     */
    private fun observeLoyaltyStatus(): Observable<Boolean> {
        return Observable.combineLatest(userSessionManager.isLoyaltyAvailableObservable,
                userSessionManager.isUserLoggedInObservable,
                BiFunction { loyaltyAvailability: Boolean, isUserLoggedIn: Boolean ->
                        loyaltyAvailability && isUserLoggedIn
                })
    }

    /**
     * Does nothing while an offer operation is in flight or when nobody is logged in.
     */
    fun getOffers() {
        if (viewState.value!!.isFetchingOffersLoading || !userSessionManager.isUserLoggedIn)
            return

        viewState.value!!.isError = false
        viewState.value!!.isFetchingOffersLoading = true
        // Reassigning the same object makes the LiveData dispatch again, so the UI sees the
        // loading flag right away.
        viewState.value = viewState.value

        // The list is cleared without publishing; the next publish comes from setOffers or
        // setError.
        viewState.value!!.offers = emptyList()

        // False emissions are dropped, so the fetch waits until the user has loyalty, and each
        // later true emission starts a new fetch.
        disposable.add(observeLoyaltyStatus()
                .filter { hasLoyalty -> hasLoyalty }
                .flatMap { _ -> repository!!.getAllOffers() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({offers -> setOffers(offers)}) { throwable ->
                    viewState.value!!.retryApiCall = {getOffers()}
                    // On failure the retry hook re-runs this method, and the loading flag is
                    // cleared so the guard no longer blocks it.
                    viewState.value!!.isFetchingOffersLoading = false
                    setError(throwable)
                }
        )

    }

    /**
     * Each read of this property subscribes once more to the loyalty stream, so repeated reads add
     * parallel subscriptions to the disposable.
     */
    val loyaltyChanges: Unit
        get() {
            disposable.add(observeLoyaltyStatus()
                    .subscribe({ hasLoyalty ->
                        val status = if (hasLoyalty) LoyaltyStatus.HAS_LOYALTY else LoyaltyStatus.NO_LOYALTY

                        // Only a real transition, for example NO_LOYALTY to HAS_LOYALTY, is
                        // flagged as true and published.
                        if (status != lastLoyaltyStatus) {
                            lastLoyaltyStatus = status
                            setLoyaltyStatusHasChanged(true)
                        } else {
                            // An unchanged status resets the flag to false without publishing.
                            setLoyaltyStatusHasChanged(false)
                        }

                    }) { throwable -> setError(throwable) }
            )
        }

    /**
     * A null offerId makes the non-null assertion throw once the loading guard has passed.
     */
    fun purchaseOffer(offerId: String?, successCallback: () -> Unit) {
        if (viewState.value!!.isFetchingOffersLoading)
            return

        viewState.value!!.isError = false
        viewState.value!!.isFetchingOffersLoading = true
        viewState.value = viewState.value

        repository!!.purchaseOffer(offerId!!,
                {
                    viewState.value!!.isFetchingOffersLoading = false
                    repository!!.getAllOffers()
                    successCallback.invoke()
                },
                {error ->
                    viewState.value!!.isFetchingOffersLoading = false
                    // The retry hook reloads the offer list; it does not repeat the purchase.
                    viewState.value!!.retryApiCall = {getOffers()}
                    setError(Throwable(error))
                }
        )
    }

    /**
     * Unlocks the offer for the current user id, and on success onCancelOfferSuccess also takes
     * the offer out of both carts.
     */
    fun cancelOffer(offer: Offer, successCallback: () -> Unit) {
        if (viewState.value!!.isFetchingOffersLoading)
            return

        viewState.value!!.isError = false
        viewState.value!!.isFetchingOffersLoading = true
        viewState.value = viewState.value

        repository!!.unlockOffer(offer, userSessionManager.id,
                {
                    viewState.value!!.isFetchingOffersLoading = false
                    onCancelOfferSuccess(offer, successCallback)
                },
                {error ->
                    viewState.value!!.isFetchingOffersLoading = false
                    viewState.value!!.retryApiCall = {getOffers()}
                    setError(error)

                }
        )

    }

    fun getCoupons() {
        // Returns when the state is missing (the comparison against false yields true for null) or
        // when coupons are already loading.
        if (viewState.value?.isFetchingCouponsLoading != false)
            return

        val state = viewState.value
        state?.isFetchingCouponsLoading = true
        viewState.value = state

        // Work runs on the io scheduler and results come back on the main thread, which LiveData
        // assignment needs.
        disposable.add(repository!!.getCoupons().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ coupons: List<Coupon> -> setCoupons(coupons) }
                ) { throwable ->
                    setError(throwable)
                    // An error clears the loading flag so that a later call can try again.
                    state?.apply {
                        isFetchingCouponsLoading = false
                    }
                    viewState.value = state
                }
        )

        // Highlight coupons are fetched in parallel with the regular ones under the same loading
        // flag.
        disposable.add(repository!!.getHighlightCoupons().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ coupons: List<Coupon> -> setHighlightCoupons(coupons) }
                ) { throwable ->
                    setError(throwable)
                    state?.apply {
                        isFetchingCouponsLoading = false
                    }
                    viewState.value = state
                }
        )
    }

    /**
     * Refreshes login and name, subscribes again to the loyalty profile, then rebuilds the toolbar
     * from the profile's first value, blocking until one exists.
     */
    fun updateSessionStatus() {
        setSessionStatus(userSessionManager.isUserLoggedIn)
        getLoyaltyProfileStatus()
        viewState.value?.toolbarState = CollapsingToolbarHelper.getState(userSessionManager.isUserLoggedIn,
                userSessionManager.name, userSessionManager.id, repository!!.getLoyaltyProfileSubject().blockingFirst())
        viewState.value = viewState.value
    }

    /**
     * Needs a non-null offerId and an already loaded offer list, or the assertions throw.
     */
    fun shouldPurchaseOffer(offerId: String?) : Boolean {
        return offersUseCase.shouldPurchaseOffer(offerId!!, viewState.value!!.offers!!)
    }

    /**
     * Every emission of the profile subject updates the state, not only the first.
     */
    private fun getLoyaltyProfileStatus() {
        disposable.add(
            repository!!
                    .getLoyaltyProfileSubject()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { result: UserLoyaltyProfile ->
                                setLoyaltyProfile(result)
                            }) { throwable -> setError(throwable) }
        )
    }

    /**
     * Splits coupons by type into regular and autoking lists; a coupon that matches neither type
     * is dropped.
     */
    private fun setCoupons(coupons: List<Coupon>) {
        viewState.value?.apply {
            val regularCoupons : MutableList<Coupon> = ArrayList()
            val autoKingCoupons : MutableList<Coupon> = ArrayList()
            coupons.forEach { coupon: Coupon ->
                if (PromotionType.AUTOKING.promotionType == coupon.type)
                    autoKingCoupons.add(coupon)
                else if (PromotionType.REGULAR.promotionType == coupon.type)
                    regularCoupons.add(coupon)
            }
            this.regularCoupons = regularCoupons
            autokingCoupons = autoKingCoupons
            isError = false
        }
        // The loading flag is cleared here after a successful regular coupon fetch.
        viewState.value?.apply {
            isFetchingCouponsLoading = false
        }
        viewState.value = viewState.value
    }

    /**
     * The tier id is read from the current loyalty profile, which must already hold a value.
     */
    private fun setOffers(offers: List<Offer>) {
        // The header use case receives the offers before they are sorted.
        HeaderOffersDataUseCase.setOffersData(offers)

        val tierId = loyaltyClient.loyaltyProfileSubject.value!!.tierId

        val offerList = ArrayList<OfferListItem>()
        val unaffordableOffersList = ArrayList<Offer>()
        val affordableOffersList = ArrayList<Offer>()

        // Order the offer list. Items without order go to end.
        Collections.sort(offers) { o1: Offer, o2: Offer ->
            val xmasOrderResult = o2.isXmas().compareTo(o1.isXmas())

            // Xmas offers come first, because true compares above false and the comparison is
            // reversed; within the same xmas group, offers sort by ascending order with nulls
            // last, so orders 3, null and 1 become 1, 3, null.
            if (xmasOrderResult == 0) {
                if (o1.customData!!.order == null) {
                    return@sort if (o2.customData!!.order == null) 0 else 1
                }
                if (o2.customData!!.order == null) {
                    return@sort -1
                }
                o1.customData!!.order!!.compareTo(o2.customData!!.order!!)
            } else {
                xmasOrderResult
            }
        }
        // The tier check and the split below work on the list this use case returns, not on the
        // sorted input.
        val updatedOfferList = updateOffersAddedToCartUseCase.invoke(offers)

        updatedOfferList.forEach { offer ->
            offer.isAvailableForTier = isOfferForTierUsecase.invoke(offer, tierId)
            // An offer goes to the affordable section only if it is affordable or owned and also
            // available for the user's tier; an affordable offer outside the tier goes to the
            // unaffordable section.
            if ((offer.isAffordable || offer.isOwned) && offer.isAvailableForTier) {
                affordableOffersList.add(offer)
            } else {
                unaffordableOffersList.add(offer)
            }
        }
        if (!affordableOffersList.isEmpty()) {
            if (affordableOffersList.size > 1) {
                // sortByDescending is stable, so owned offers move to the front and keep their
                // xmas and order ranking within each group.
                affordableOffersList.sortByDescending { it.isOwned }
            }
            // A header is added only to a section that has items, so an empty section shows no
            // header.
            offerList.add(OfferHeader(OfferListItemType.AFFORDABLE_OFFER_HEADER))
            offerList.addAll(affordableOffersList)
        }
        if (!unaffordableOffersList.isEmpty()) {
            offerList.add(OfferHeader(OfferListItemType.UNAFFORDABLE_OFFER_HEADER))
            offerList.addAll(unaffordableOffersList)
        }

        viewState.value?.apply {
            val allOffers = affordableOffersList + unaffordableOffersList
            // Filters are built from every offer, without headers, so each category present in
            // either section gets a filter.
            offerFilters = getOfferFilters(allOffers)
            this.offers = offerList
        }


        viewState.value!!.apply {
            isFetchingOffersLoading = false
        }
        viewState.value = viewState.value
    }

    /**
     * Works on the offer list already in the state, which holds headers, so headers are skipped
     * and rebuilt around the matching offers. The all filter returns the stored list unchanged.
     */
    fun filterOffers(filter: CategoryFilter): List<OfferListItem> {
        val allOffers = viewState.value?.offers ?: listOf()
        activeFilter = filter

        if (filter.id == CategoryFilter.allFilterId) return allOffers

        val offerList = ArrayList<OfferListItem>()
        val unaffordableOffersList = mutableListOf<OfferListItem>()
        val affordableOffersList = ArrayList<OfferListItem>()

        allOffers.forEach { offerListItem ->
            if (offerListItem is Offer) {
                val offerCategory = offerListItem.offerCategory?.keyName
                // An offer without a category has a null key and matches only a filter whose
                // keyName is null.
                if (offerCategory == filter.keyName) {
                    if ((offerListItem.isAffordable || offerListItem.isOwned) && offerListItem.isAvailableForTier) {
                        affordableOffersList.add(offerListItem)
                    } else {
                        unaffordableOffersList.add(offerListItem)
                    }
                }
            }

        }
        if (!affordableOffersList.isEmpty()) {
            if (affordableOffersList.size > 1) {
                // The cast holds because only Offer instances are added to this list.
                affordableOffersList.sortByDescending { (it as Offer).isOwned }
            }
            offerList.add(OfferHeader(OfferListItemType.AFFORDABLE_OFFER_HEADER))
            offerList.addAll(affordableOffersList)
        }

        if (!unaffordableOffersList.isEmpty()) {
            offerList.add(OfferHeader(OfferListItemType.UNAFFORDABLE_OFFER_HEADER))
            offerList.addAll(unaffordableOffersList)
        }

        return offerList
    }

    /**
     * Always starts with the all filter, then adds one filter per distinct category keyName,
     * keeping the first offer seen for each key and using the category order as its id.
     */
    private fun getOfferFilters(offers: List<Offer>): List<CategoryFilter> {
        val filters = mutableListOf<CategoryFilter>(CategoryFilter.allFilter)

        offers.forEach { offer ->
            val filter = offer.offerCategory?.let{
                CategoryFilter(
                        it.order.toLong(),
                        it.name,
                        "",
                        false,
                        it.keyName)
            }
            // The null check comes after the keyName lookup; an offer without a category adds
            // nothing.
            if (!filters.any { it.keyName == filter?.keyName } && filter != null ) {
                filters.add(filter)
            }
        }

        // The filter whose keyName equals the active filter's keyName is marked active, which
        // keeps the selection after a reload.
        filters.forEach { it.isActive = it.keyName == activeFilter.keyName }

        // Sorting by id orders the categories by their order value, and the all filter's place
        // depends on its own id.
        return filters.sortedBy { it.id }
    }

    private fun setLoyaltyProfile(loyaltyProfile: UserLoyaltyProfile) {
        viewState.value?.loyaltyProfile = loyaltyProfile
        viewState.value?.toolbarState = CollapsingToolbarHelper.getState(
                userSessionManager.isUserLoggedIn,
                userSessionManager.name,
                userSessionManager.id,
                loyaltyProfile)
        viewState.value = viewState.value
    }

    /**
     * A missing state is ignored, and a false flag is stored without notifying observers.
     */
    private fun setLoyaltyStatusHasChanged(hasLoyaltyStatusChanged: Boolean) {
        val state = viewState.value ?: return
        state.hasLoyaltyStatusChanged = hasLoyaltyStatusChanged
        if (hasLoyaltyStatusChanged)
            viewState.value = state
    }

    private fun setHighlightCoupons(coupons: List<Coupon>) {
        viewState.value?.highlightCoupons = coupons
        viewState.value?.isError = false
        viewState.value = viewState.value
    }

    /**
     * The displayed name is reformatted from the session name each time the session status is
     * refreshed.
     */
    private fun setSessionStatus(isLoggedIn: Boolean) {
        viewState.value?.isUserLoggedIn = isLoggedIn
        viewState.value?.userName =
            ProfileMapper.getFormattedUserName(userSessionManager.name)
        viewState.value?.isError = false
        viewState.value = viewState.value
    }

    /**
     * Marks the offer as no longer owned, then removes it from any cart whose current offer shares
     * its root offer id.
     */
    private fun onCancelOfferSuccess(offer: Offer, successCallback: () -> Unit) {
        offer.isOwned = false
        // Blocks for the first value of the home delivery cart's offer subject, and the non-null
        // assertion requires that value to exist.
        if (shoppingCart.offerSubject.take(1).singleElement().blockingGet()!!.rootOfferId == offer.rootOfferId)
            shoppingCart.removeOffer()

        // The mobile order cart is checked for null first, so an empty cart is left alone.
        if (moShoppingCart.getOffer().value != null && moShoppingCart.getOffer().value!!.rootOfferId == offer.rootOfferId) {
            moShoppingCart.removeCurrentOffer(true)
        }

        // The offers are requested again, and then the caller's callback runs.
        repository!!.getAllOffers()
        successCallback.invoke()
    }

    /**
     * Returns the province name stored in the user's selections.
     */
    fun getCurrentProvinceName(): String{
        return userSelectionsManager.provinceSelectionName
    }
}
