/*
 * Keeps the app's list of loyalty offers and wraps the loyalty, offer-selection and order REST
 * clients used to buy, lock, unlock, redeem and submit offers. A fetch loads the user's store and
 * owned offers, then the home-delivery and mobile-order transactions still processing, and merges
 * them into one list. Each offer is marked with affordability, POS blocking and cart status, and
 * the list is sorted and pushed to a BehaviorSubject held in the companion object, so every
 * instance shares it. A subscription to the loyalty profile keeps the point balance current and
 * re-marks affordability whenever points change. Lookups and the in-place updates from purchase,
 * cart and sorting read the subject's latest value, so they see offers only after a fetch has
 * emitted.
 */
package es.welnonix.android.bkcore.loyalty

import com.belrabex.mo.api.order.MobileOrdersRestClient
import com.belrabex.mo.api.order.MobileOrdersRestContract
import com.belrabex.mo.api.order.response.MobileOrderProcessingTransactionsResponse
import com.belrabex.mo.model.domain.OrderType
import com.belrabex.mo.model.domain.loyalty.LockOfferData
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferCategory
import com.belrabex.mo.model.domain.loyalty.OfferType
import com.belrabex.mo.model.domain.loyalty.UserOffer
import com.belrabex.mo.model.domain.loyalty.UserOfferCustomData
import com.belrabex.mo.model.domain.loyalty.getExclusiveOfferCategory
import com.belrabex.mo.model.domain.loyalty.getOfferCategory
import com.belrabex.mo.usecase.loyalty.CheckOfferChannelUseCase
import com.belrabex.mo.utils.roundHalfDown
import com.welnonix.loyalty_api.body.body.Item
import com.welnonix.loyalty_api.body.body.SmTicket
import com.welnonix.loyalty_api.body.body.Transaction

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.Constants
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.IUserLoyaltyRestClient
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.UserLoyaltyRestClient
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.multiselection.IOfferSelectionRestClient
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.multiselection.OfferSelectionRestClient
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.multiselection.response.OfferChildrenResponse
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response.LockOfferOverviewResponse
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response.OffersOverviewResponse
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response.PurchaseOfferOverviewResponse
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response.UserOfferResponse
import es.welnonix.android.api.homeria.client_order.IOrderRestClient
import es.welnonix.android.api.homeria.client_order.OrderRestClient
import es.welnonix.android.api.homeria.client_order.response.ProcessingTransactionsResponse
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.data.offersCategories.IOffersCategoriesRepository
import es.welnonix.android.data.offersCategories.OffersCategoriesFirebaseRepository
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.util.BKPersistentCookieStore
import es.welnonix.android.util.flatMapHomeriaResult
import es.welnonix.android.util.mappers.offers.CustomDataParser

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.Locale

/**
 * All collaborators come in through the constructor; getInstance wires the app-wide instance with
 * real clients.
 */
class OffersClient(private val userLoyaltyRestClient: IUserLoyaltyRestClient,
                   private val offerSelectionRestClient: IOfferSelectionRestClient,
                   private val loyaltyClient: ILoyaltyClient,
                   private val orderRestClient: IOrderRestClient,
                   private val mobileOrderRestClient: MobileOrdersRestContract,
                   private val shoppingCart: HomeDeliveryShoppingCart,
                   private val sessionManager: UserSessionManager,
                   private val offersCategoriesRepository: IOffersCategoriesRepository) : IOffersClient {
    /**
     * Delegates to the companion subject, so the getter returns whichever subject fetchOffers last
     * created; a reference taken before a fetch keeps pointing at the replaced subject and gets no
     * further lists.
     */
    override val offersSubject: BehaviorSubject<List<Offer>>
        get() = Companion.offersSubject

    /**
     * Holds the purchase, loyalty-points and offers-fetch subscriptions so that
     * resetAllOffersSubject can cancel them together.
     */
    private var disposable = CompositeDisposable()
    /**
     * Kept apart so getLoyaltySubject can remove the previous points subscription before adding a
     * new one, leaving at most one.
     */
    private var loyaltyPointsDisposable: Disposable? = null
    /**
     * Kept apart so getOffersWithCategories can drop the previous fetch before starting another.
     */
    private var offersDisposable: Disposable? = null
    /**
     * Last point balance from the loyalty profile; it starts at 0, so before the profile emits,
     * mergeOffers treats only offers priced 0 or less as affordable.
     */
    private var availablePoints: Int = 0
    /**
     * Categories from the last successful repository read; reused by redeemAndGetNewOffer and by
     * the failure path of fetchOffers, and empty until a read succeeds.
     */
    private var existingOffersCategories = ArrayList<OfferCategory>()

    override fun getAllOffers() {
        fetchOffers()
    }

    override fun purchaseOffer(rewardStoreOfferId: String,
                               updateCall: (() -> Unit),
                               failureCall: ((String) -> Unit)) {
        val offer = getOfferByRewardStoreOfferId(rewardStoreOfferId)
        // Fails through failureCall without any request when the offer is unknown, not affordable
        // or already owned; the second lookup with != false also counts a missing offer as
        // failure.
        if (offer == null
            || !offer.isAffordable
            || getOfferByRewardStoreOfferId(rewardStoreOfferId)?.isOwned != false) {
            failureCall(BKApplication.getStringResource(R.string.generic_error_message_subtitle))
        } else {
            // The request runs on the io scheduler with callbacks on the main thread, and the
            // subscription is tracked so resetAllOffersSubject cancels it.
            disposable.add(userLoyaltyRestClient.purchaseOffer(sessionManager.id, rewardStoreOfferId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: PurchaseOfferOverviewResponse ->
                    val currentOffers = offersSubject.value ?: emptyList()
                    val updatedOffers = offersSubject.value ?: emptyList()
                    if (response.ok) {
                        val userOfferResponse = response.payload.userOfferResponse
                        val userOfferCustomData = CustomDataParser.parseUserOfferCustomData(userOfferResponse.offerCustomData)
                        //Update Offers List Owned Status
                        if (offersSubject.value != null) {
                            // Marks each matching offer owned in place and replaces its user
                            // offers with one entry built from the response, using the first media
                            // uri, then re-emits the same list object so subscribers see the
                            // change.
                            for (it in updatedOffers) {
                                if (rewardStoreOfferId == it.rewardStoreOfferId) {
                                    it.isOwned = true
                                    it.userOffers = listOf(UserOffer(userOfferResponse.lockId, userOfferResponse.name,
                                        userOfferResponse.media[0].uri, userOfferResponse.rootOfferId,
                                        userOfferResponse.offerId, userOfferResponse.rewardStoreParentId,
                                        userOfferResponse.userOfferParentId, userOfferResponse.description,
                                        userOfferCustomData, userOfferResponse.expirationDate))
                                    offersSubject.onNext(currentOffers)
                                }
                            }
                        }
                        // Called for every ok response, even when no offer in the current list
                        // matched the id.
                        updateCall()
                    } else {
                        // An error with no message reaches failureCall as an empty string.
                        failureCall(response.error?.message ?: "")
                    }
                }, {
                                                    failureCall(it.message ?: "") }))
        }
    }

    /**
     * Linear scan by rootOfferId over the latest emitted list; the first match wins, and the
     * result is null before any emission or when nothing matches.
     */
    override fun getOfferById(id: String): Offer? {
        offersSubject.value?.forEach {
            if (it.rootOfferId == id) return it
        }
        return null
    }

    /**
     * Returned without schedulers, so the caller picks the threads.
     */
    override fun getOfferChildren(userId: String, offerId: String): Single<OfferChildrenResponse> {
        return offerSelectionRestClient.getOfferChildren(userId, offerId)
    }

    /**
     * Same scan as getOfferById but matching rewardStoreOfferId.
     */
    override fun getOfferByRewardStoreOfferId(id: String): Offer? {
        offersSubject.value?.forEach {
            if (it.rewardStoreOfferId == id) return it
        }
        return null
    }

    override fun lockOffer(offerLookupCode: String, transactionId: String?, subtotal: String, taxTotal: String,
                           storeId: String?, items: List<Item>): Single<LockOfferData> {
        val discounts = listOf<String>()
        // The id is set on the caller's Item objects themselves, so the caller's list also holds
        // "0" afterwards.
        items.forEach {if (it.itemId.isNullOrEmpty()) it.itemId = "0"} // Items without an id are sent with id "0"
        // Sends the ticket with an empty discount list and the fixed "userofferid" literal,
        // unwraps the result with flatMapHomeriaResult and turns the payload into LockOfferData.
        return userLoyaltyRestClient.lockOffer(
            sessionManager.id, storeId,
            SmTicket(offerLookupCode, "userofferid", Transaction(transactionId, subtotal, taxTotal, items, discounts))
        )
            .flatMapHomeriaResult()
            .flatMap { getDiscountAmount(it) }
    }

    override fun unlockOffer(userId: Int, offer: Offer, storeId: String?): Completable {
        // Uses the lock id of the first user offer, or null when the offer has none.
        val lockId = if (offer.userOffers.isNullOrEmpty()) null else offer.userOffers?.get(0)?.lockId
        // An offer with storeOfferParentId is "sel" whatever its price; otherwise price 0 gives
        // "free" and, for example, price 150 gives "notfree".
        val freeType =  if (offer.storeOfferParentId != null) "sel" else if (offer.price == 0) "free" else "notfree"
        // The id sent is the parent store offer id when present, otherwise rewardStoreOfferId.
        return userLoyaltyRestClient.unlockOffer(userId, Locale.getDefault().language,
            lockId, offer.storeOfferParentId ?: offer.rewardStoreOfferId, freeType, storeId)
            .flatMapCompletable { response ->
                if (response.ok) {
                    // Asks the loyalty client to refresh the profile before completing, which is
                    // what updates availablePoints through the points subscription.
                    loyaltyClient.updateUserLoyaltyProfile()
                    Completable.complete()
                } else {
                    Completable.error(Throwable(response.error.message))
                }
            }
    }

    /**
     * Runs on io and delivers completion on the main thread.
     */
    override fun redeemOffer(userId: String, offerId: String, selectedOfferId: String): Completable =
        offerSelectionRestClient.redeemOffer(userId, offerId, selectedOfferId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

    /**
     * After the redeem completes, starts a full refresh through fetchOffers and separately fetches
     * and merges offers with selectedOfferId so the spawned child can be found; both defers put
     * this work after the redeem instead of at assembly time.
     */
    override fun redeemAndGetNewOffer(userId: String, offerId: String, selectedOfferId: String): Single<Offer> =
        redeemOffer(userId, offerId, selectedOfferId)
            .andThen(Completable.defer { Completable.fromAction { fetchOffers(selectedOfferId) } })
            .andThen(Single.defer {
                // Uses the cached categories, which are empty if no category read has succeeded.
                fetchAndMergeOffers(selectedOfferId, existingOffersCategories).flatMap { offersList ->
                    val offerWithSpawnedOfferId = offersList.firstOrNull { it.spawnedChildOffer }

                    if (offerWithSpawnedOfferId == null) {
                        // Without a spawned selection offer, falls back to the offer whose
                        // childOfferIdWhenWithoutParentOffer equals the selected id.
                        val offer = offersList.firstOrNull { it.childOfferIdWhenWithoutParentOffer == selectedOfferId }
                        if (offer != null) {
                            return@flatMap Single.just(offer)
                        }
                    }

                    val userOffer = offerWithSpawnedOfferId?.userOffers?.firstOrNull()
                    // Otherwise converts the spawned offer's first user offer; with no spawned
                    // offer or no user offer the Single still succeeds with Offer.NO_OFFER.
                    val offer = if (userOffer != null) Offer.fromUserOfferToOffer(userOffer, offerWithSpawnedOfferId, offerWithSpawnedOfferId.offerCategory)
                                else Offer.NO_OFFER
                    Single.just(offer) }
            })

    override fun isStockMbkOffer(userId: String, offerId: String, rewardStoreOfferId: String): Completable =
        userLoyaltyRestClient.isStockMbkOffer(userId, offerId)
            .flatMapCompletable { response ->
                if (response.ok)
                    // A stock check that fails errors with the server message, carrying the error
                    // key as the cause message (empty when the key is null).
                    redeemMerchantOffer(userId, rewardStoreOfferId)
                else
                    Completable.error(Throwable(response.error.message, Throwable(response.error?.key ?: "")))
            }

    private fun redeemMerchantOffer(userId: String, rewardStoreOfferId: String): Completable =
        userLoyaltyRestClient.redeemMbkOffer(userId, rewardStoreOfferId)
            .flatMapCompletable { response ->
                if (response.ok) {
                    // Refreshes through LoyaltyClient.getInstance() rather than the constructor's
                    // loyaltyClient, so an injected client does not receive this refresh.
                    LoyaltyClient.getInstance().updateUserLoyaltyProfile()
                    Completable.complete()
                } else {
                    Completable.error(Throwable(response.error.message))
                }
            }


    private fun getDiscountAmount(response: LockOfferOverviewResponse): Single<LockOfferData> {
        // Rounds with roundHalfDown(4) and wraps the amount with the applied time; this step never
        // errors.
        val amount = response.payload.amount.roundHalfDown(4)
        val appliedTime = response.payload.appliedTime
        return Single.just(LockOfferData(amount, appliedTime))
    }

    private fun mergeOffers(overviewResponse: OffersOverviewResponse,
                            currentlyPosBlockedOfferIds: List<String>,
                            selectedOfferId: String? = null,
                            offersCategories: ArrayList<OfferCategory>): Single<List<Offer>> {
        // Root ids of every store offer, used below to decide whether a user offer belongs to a
        // store offer or stands alone.
        val rootOfferIdList = HashSet<String>()
        val storeOffersList = arrayListOf<Offer>()
        val mergedList = arrayListOf<Offer>()

        overviewResponse.rewardStoreOfferResponse
                ?.map { response ->
                    rootOfferIdList.add(response.rootOfferId)
                    // Each store offer starts not owned, affordable by the points known at merge
                    // time, POS-blocked when its root id is among the processing transactions'
                    // discounts, and with its category from the passed list.
                    storeOffersList.add(response.run {
                        val storeOfferCustomData = CustomDataParser.parseStoreOfferCustomData(offerDetails.customData)
                        val fields = offerDetails
                        Offer(fields.title, fields.description, price, fields.storeMedia.uri, isOwned = false,
                                rootOfferId = rootOfferId, rewardStoreMediaId = fields.storeMedia.id, null, isAffordable = isOfferAffordable(price, availablePoints),
                                rewardStoreOfferId = purchaseId, customData = storeOfferCustomData, null, false, 0.0, false,
                                isBlockedInPos = currentlyPosBlockedOfferIds.contains(rootOfferId), null,
                                offerMediaId = fields.storeMedia.offerId, terms = fields.terms, internalName = fields.internalName,
                                offerCategory = offersCategories.getOfferCategory(response))
                    })
                }

        val distinctOfferList = storeOffersList.distinctBy { it.name }
        if (overviewResponse.userOfferResponse != null) {
            // With a selected child id, first attaches the user offer whose offerId equals it to
            // the matching selection store offers; those then count as spawned with user offers
            // and are skipped in the pass below.
            if (selectedOfferId!=null) mapChildOfferToUserOffer(overviewResponse, selectedOfferId)?.also {
                matchStoreOfferToSelectionUserOffer(storeOffersList, it)
            }
            // A user offer whose root id matches is appended to every store offer with that root
            // id, marking it owned; two user offers of one root leave that store offer holding
            // both.
            overviewResponse.userOfferResponse.map { userOfferResponse ->
                val offerMatch = rootOfferIdList.contains(userOfferResponse.rootOfferId)
                if (offerMatch) {
                    storeOffersList.map { offer ->
                        if (!offer.spawnedChildOffer || offer.userOffers.isNullOrEmpty()) {
                            val userOfferCustomData = CustomDataParser.parseUserOfferCustomData(userOfferResponse.offerCustomData)
                            if (offer.rootOfferId == userOfferResponse.rootOfferId) addUserOffer(userOfferResponse, userOfferCustomData, offer = offer)
                        }
                    }
                } else {
                    // A user offer with no matching store offer becomes an offer of its own in the
                    // exclusive category, linked as parent to the store offer whose options
                    // contain its custom data add id, and marked affordable by current points.
                    val userOfferCustomData = CustomDataParser.parseUserOfferCustomData(userOfferResponse.offerCustomData)
                    UserOffer(userOfferResponse.lockId, userOfferResponse.name, userOfferResponse.media[0].uri,
                            userOfferResponse.rootOfferId, userOfferResponse.offerId, userOfferResponse.rewardStoreParentId,
                            userOfferResponse.userOfferParentId, userOfferResponse.description, userOfferCustomData,
                            userOfferResponse.expirationDate, userOfferResponse.terms).also {
                        val parentId = userOfferCustomData.add?.id
                        Offer.fromUserOfferToOffer(it, findParent(storeOffersList, parentId), offersCategories.getExclusiveOfferCategory()).run {
                            isAffordable = isOfferAffordable(price, availablePoints)
                            mergedList.add(this)
                        }
                    }
                }
            }
        }
        // Store offers come first, then the standalone user offers; sorting is applied later in
        // fetchAndMergeOffers.
        return Single.just(storeOffersList + mergedList)
    }

    /**
     * First user offer whose offerId equals the child id, or null when there is none.
     */
    private fun mapChildOfferToUserOffer(response: OffersOverviewResponse, childOfferId: String): UserOfferResponse? =
        response.userOfferResponse.firstOrNull { it.offerId == childOfferId }

    private fun matchStoreOfferToSelectionUserOffer(list: ArrayList<Offer>, response: UserOfferResponse) {
        val userOfferCustomData = CustomDataParser.parseUserOfferCustomData(response.offerCustomData)
        // Visits every store offer; those of selection type with an option matching the user
        // offer's add id get that user offer as their only one and copy its add into their custom
        // data.
        list.map { storeOffer ->
            val isSelection = storeOffer.customData?.type == OfferType.SELECTION.typeName &&
                    (storeOffer.customData?.options?.any { option ->  option.id == userOfferCustomData.add?.id } == true)
            if (isSelection) {
                val userOffer = response.run {
                    UserOffer(lockId, name, media[0].uri, rootOfferId, offerId, rewardStoreParentId, userOfferParentId, description, userOfferCustomData, expirationDate, terms)
                }
                storeOffer.userOffers = arrayListOf(userOffer)
                storeOffer.customData?.run {
                    add = userOffer.customData.add
                }
            }
            // Resets the flag on every store offer, so after this call only the offers matched
            // here count as spawned children.
            storeOffer.spawnedChildOffer = isSelection
        }
    }

    private fun addUserOffer(response: UserOfferResponse, userOfferCustomData: UserOfferCustomData, offer: Offer) {
        // Builds a new list from the existing user offers plus this one, so earlier user offers of
        // the same root are kept.
        val userOffers = ArrayList<UserOffer>()
        userOffers.addAll(offer.userOffers ?: emptyList())
        val userOffer = UserOffer(response.lockId, response.name, response.media[0].uri, response.rootOfferId,
            response.offerId, response.rewardStoreParentId, response.userOfferParentId, response.description,
            userOfferCustomData, response.expirationDate, response.terms)
        userOffers.add(userOffer)
        offer.userOffers = userOffers
        offer.isOwned = true
        // Owned offers are marked affordable regardless of price, although the points subscription
        // in getOffersWithCategories later recomputes this flag from points.
        offer.isAffordable = true
    }

    /**
     * Returns the first offer having an option whose id equals parentId; a null parentId or no
     * match gives null.
     */
    private fun findParent (list :ArrayList<Offer>, parentId : String?) : Offer?{
        if (parentId==null) return null
        list.forEach { offer -> val options = offer.customData?.options ?: listOf()
            options.forEach { if (it.id == parentId) return offer }}
        return null
    }


    override fun updateAddedToCartOffer(offerId: String) {
        // Blocks the calling thread until the subject holds a value.
        val offers = offersSubject.take(1).singleElement().blockingGet()
        // Only offers with this rewardStoreOfferId end up flagged, and every other offer's flag is
        // cleared; the same list is then re-emitted.
        offers.forEach { it.isAddedToCart = it.rewardStoreOfferId == offerId }
        offersSubject.onNext(offers)
    }

    override fun refreshOffersSorting(orderStatus: Boolean, type: OrderType?) {
        // Does nothing before the first emission; otherwise re-emits the current list sorted by
        // the given status and type instead of the saved selections.
        if (offersSubject.hasValue()) {
            offersSubject.take(1).singleElement().blockingGet().also {
                offersSubject.onNext(it.sortOffers(orderStatus, type))
            }
        }
    }

    override fun submitLotteryOfferForm(userId: String, offerId: String, email: String, name: String, surname: String,
                                        address: String, number: String, postalCode: String, city: String,
                                        province: String, phone: String, subtype: String, offerName: String?): Completable {
        // Sends the form fields unchanged; success refreshes the loyalty profile, failure errors
        // with the message and the error key as the cause.
        return userLoyaltyRestClient.submitLotteryOfferForm(userId, offerId, email, name, surname,
            address, number, postalCode, city, province, phone, subtype, offerName)
            .flatMapCompletable { response ->
                if (response.ok) {
                    loyaltyClient.updateUserLoyaltyProfile()
                    Completable.complete()
                } else {
                    Completable.error(Throwable(response.error.message, Throwable(response.error?.key ?: "")))
                }
            }
    }

    override fun resetAllOffersSubject() {
        // Current subscribers get an empty list before every tracked subscription, including the
        // points one, is cancelled.
        offersSubject.onNext(emptyList())
        disposable.clear()
        disposable.dispose()
    }

    /**
     * Collects the root offer ids in the discounts of processing home-delivery transactions; a
     * failed request, a response with ok false or one with no transactions gives an empty list, so
     * this Single does not fail, while ok null still reads the transactions.
     */
    private fun getCurrentlyHDPosBlockedOfferIds(): Single<List<String>> = orderRestClient.getProcessingTransactions(sessionManager.id)
        .onErrorReturn { ProcessingTransactionsResponse() }
        .map { response ->
            if (response.transactions == null || response.ok == false) listOf()
            else {
                val offerIds = ArrayList<String>()
                response.transactions.map { ticket ->
                    ticket.smRequestPayload.offerDiscounts?.map {
                        if (it.rootOfferId != null) {
                            offerIds.add(it.rootOfferId)
                        }
                    }
                }
                offerIds
            }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Same collection for mobile orders; only missing transactions or a failed request give an
     * empty list, since the response's ok flag is not read here.
     */
    private fun getCurrentlyMOPosBlockedOfferIds(): Single<List<String>> = mobileOrderRestClient.getProcessingTransactions()
        .onErrorReturn { MobileOrderProcessingTransactionsResponse() }
        .map { response ->
            if (response.transactions == null) listOf()
            else {
                val offerIds = ArrayList<String>()
                response.transactions?.map { ticket ->
                    ticket.smRequestPayload.offerDiscounts?.map {
                        if (it.rootOfferId != null) offerIds.add(it.rootOfferId)
                    }
                }
                offerIds
            }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())


    private fun fetchOffers(selectedOfferId: String? = null) {
        // Replacing the subject first means old subscribers stop receiving and lookups return null
        // until the new list is emitted.
        Companion.offersSubject = BehaviorSubject.create()
        getLoyaltySubject()
        // Only the Spain build loads categories and offers; other builds stop here with an empty
        // new subject and a fresh points subscription.
        if (Constants.BUILD_LOCALE == "SPAIN") {
            offersCategoriesRepository.getOffersCategoriesOnce({
                existingOffersCategories = it
                it.getOffersWithCategories(selectedOfferId)
            }, {
                // When the category read fails, the cached categories from the last success are
                // used instead.
                existingOffersCategories.getOffersWithCategories(selectedOfferId)
            })
        }
    }

    private fun ArrayList<OfferCategory>.getOffersWithCategories(selectedOfferId: String?) {
        offersDisposable?.let { disposable.remove(it) }
        // The merged list is first emitted by doOnSuccess in fetchAndMergeOffers; after that, each
        // loyalty profile emission recomputes affordability on the same list and emits it again,
        // so the subject gets one emission per points change.
        offersDisposable = fetchAndMergeOffers(selectedOfferId, this)
            .flatMapObservable { list -> getLoyaltySubject().map { loyalty -> list.onEach { it.isAffordable = isOfferAffordable(it.price, loyalty.points) } } }
            .subscribe({
                offersSubject.onNext(it) },
                { offersSubject.onError(it) }).also { disposable.add(it) }
    }

    /**
     * Returns the loyalty subject itself. Each call replaces the single subscription that keeps
     * availablePoints current, and errors from it are ignored.
     */
    private fun getLoyaltySubject() = loyaltyClient.loyaltyProfileSubject
        .apply {
            loyaltyPointsDisposable?.let { disposable.remove(it) }
            // mergeOffers reads the balance this subscription stores at the moment it builds the
            // list.
            loyaltyPointsDisposable = loyaltyClient.loyaltyProfileSubject.subscribe(
                { availablePoints = it.points },
                { } ).also { disposable.add(it) }
        }

    private fun fetchAndMergeOffers(selectedOfferId: String? = null, offersCategories: ArrayList<OfferCategory>): Single<List<Offer>> {
        return userLoyaltyRestClient.getAllOffers(sessionManager.id, Locale.getDefault().language)
            .flatMap { offersOverViewResponse ->
                if (offersOverViewResponse.ok != true) Single.error<List<Offer>>(Throwable(offersOverViewResponse.error.message)) else
                getCurrentlyHDPosBlockedOfferIds()
                    .flatMap { hdBlockedOfferIds ->
                        getCurrentlyMOPosBlockedOfferIds()
                            .flatMap { moBlockedOfferIds ->
                                if (offersOverViewResponse.ok == true) {
                                    mergeOffers(offersOverViewResponse, hdBlockedOfferIds + moBlockedOfferIds, selectedOfferId, offersCategories)
                                } else Single.error(Throwable(offersOverViewResponse.error.message))
                            }
                        .onErrorResumeNext {
                            // If the mobile-order step or the merge with both id lists errors, the
                            // merge is retried with home-delivery ids only.
                            mergeOffers(offersOverViewResponse, hdBlockedOfferIds, selectedOfferId, offersCategories)
                        }
                    }
                    .onErrorResumeNext { mergeOffers(offersOverViewResponse, listOf(), selectedOfferId, offersCategories) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .mapOffersSorted()
            .doOnSuccess {
                it.also { offers ->
                    val offer = shoppingCart.offerSubject.take(1).singleElement().blockingGet()
                    offers.map { it.isAddedToCart = offer.rewardStoreOfferId == it.rewardStoreOfferId }
                    // Every successful fetch, including the one from redeemAndGetNewOffer, also
                    // pushes the list to the shared subject.
                    offersSubject.onNext(offers) } }
    }

    private fun Single<List<Offer>>.mapOffersSorted() = map { it.sortOffers() }

    private fun List<Offer>.sortOffers(isOrderStartedStatus: Boolean? = null, type: OrderType? = null): List<Offer> {
        // An explicit status wins over the saved one; without an order started, offers stay in
        // plain ascending price order.
        val isOrderInitiated = isOrderStartedStatus ?: UserSelectionsManager.isOrderInitiated
        val sortedOffers = this.sortedBy { it.price }
        return if (isOrderInitiated) {
            // With an order started but no order type given or saved, the price order is returned
            // unchanged.
            val orderType = type ?: UserSelectionsManager.orderType ?: return sortedOffers
            // Each group keeps its price order, and the group available on the order's channel
            // comes first. For a home-delivery order with prices 100 (MO only), 200 (HD) and 300
            // (MO only), the result is 200, 100, 300.
            return sortedOffers.groupBy {
                with(CheckOfferChannelUseCase) { if (orderType == OrderType.HOME_DELIVERY) it.isAvailableOnHD() else it.isAvailableOnMO() }
            }.entries.sortedByDescending { it.key }.flatMap { it.value }
        } else sortedOffers
    }

    /**
     * An offer costing exactly the balance counts as affordable: 200 points and price 200 gives
     * true.
     */
    private fun isOfferAffordable(price: Int, availablePoints: Int) = availablePoints >= price

    companion object {
        /**
         * Volatile so the unlocked first read in getInstance sees an instance written by another
         * thread.
         */
        @Volatile
        private var instance: OffersClient? = null

        /**
         * Shared by all instances and replaced by fetchOffers; it starts without a value.
         */
        private var offersSubject: BehaviorSubject<List<Offer>> = BehaviorSubject.create()
        /**
         * Built once when the companion loads and shared by the selection and order clients, while
         * the loyalty client gets its own cookie store built from app preferences.
         */
        private val cookieStore = BKPersistentCookieStore()
        private val autoLoginBody = AutoLoginManager.getAutoLoginBody()

        fun getInstance(): OffersClient {
            // Double-checked creation: the lock is taken only when no instance exists, and the
            // second check inside it keeps two threads from both building one.
            return instance ?: synchronized(this) {
                val errorMessage = BKApplication.getStringResource(R.string.generic_error_message)
                instance ?: OffersClient(
                    UserLoyaltyRestClient(BKPersistentCookieStore(BKApplication.getBKPreferences()), AutoLoginManager.getAutoLoginBody(), errorMessage),
                    OfferSelectionRestClient(cookieStore, autoLoginBody, errorMessage),
                    LoyaltyClient.getInstance(), OrderRestClient(cookieStore, autoLoginBody, errorMessage),
                    MobileOrdersRestClient(),
                    HomeDeliveryShoppingCart.getInstance(),
                    UserSessionManager(BKApplication.getBKPreferences()),
                    OffersCategoriesFirebaseRepository()
                ).also { instance = it }
            }
        }

        fun banishInstance(){
            // Only drops the reference; the old instance's subscriptions and the shared
            // offersSubject remain, and the next getInstance builds a new client that sees the
            // same subject.
            instance = null
        }
    }
}
