/*
 * Drives the home-delivery shopping list screen. It combines the cart's product and offer streams
 * into one ShoppingListState held in viewState, and rebuilds the list rows, the free optional
 * counts and the summer-campaign flag each time either stream emits. User actions such as quantity
 * changes, removals, suggested products and offer selection change the shared
 * HomeDeliveryShoppingCart. Unless offer migration is active, each of these then asks for a new
 * lock of the cart's offer, so its discount matches the new totals. In Spain, a failed lock
 * triggers an unlock, and each unlock removes the cart offer and reloads the offer carousel. Group
 * orders branch on OrderTypePreferences and GroupOrderPreferences to choose the footer, lock the
 * owner's order or send a guest's products as JSON.
 */
package es.welnonix.android.presentation.orders.main.shoppingList

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belrabex.mo.base.model.IRepository
import com.belrabex.mo.model.domain.loyalty.LockOfferData
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferType
import com.belrabex.mo.navigation.MainActivityCallbacks
import com.welnonix.loyalty_api.body.body.LoyaltyKeys
import com.google.gson.Gson
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.facebook.FacebookEventLogger
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.salesforce.SalesforceAnalyticsManagerProvider
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.bkcore.HomeDeliveryMenuManager
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.bkcore.IHomeDeliveryMenuManager
import es.welnonix.android.bkcore.loyalty.IOffersClient
import es.welnonix.android.bkcore.loyalty.OffersClient
import es.welnonix.android.bkcore.shopping.OptionalProductCalculator
import es.welnonix.android.bkcore.shopping.TotalFlag
import es.welnonix.android.business.loyalty.GetHDLoyaltyStoreIdUseCase
import es.welnonix.android.business.order.OrderRules
import es.welnonix.android.business.order.SetGroupOrderOwnerProductIdsUseCase
import es.welnonix.android.business.sessionm.SessionMRules
import es.welnonix.android.business.usecase.GetOffersForHDCartUseCase
import es.welnonix.android.data.HomeDeliveryMenuRepository
import es.welnonix.android.data.IHomeDeliveryMenuRepository
import es.welnonix.android.data.offersCategories.IOffersCategoriesRepository
import es.welnonix.android.data.offersCategories.OffersCategoriesFirebaseRepository
import es.welnonix.android.data.orders.GroupOrderRepository
import es.welnonix.android.data.orders.group.GroupOrder
import es.welnonix.android.data.orders.main.OrderMainRepository
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.data.promotions.PromotionsRepository
import es.welnonix.android.data.summerCampaign.SummerCampaignPromoRules
import es.welnonix.android.domain.model.GroupOrderHeaderProduct
import es.welnonix.android.domain.model.GroupOrderProduct
import es.welnonix.android.domain.model.RepeatOrderMatch
import es.welnonix.android.domain.model.belrabex.Optional
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.ShoppingListItem
import es.welnonix.android.domain.model.homeria.OrderProduct
import es.welnonix.android.domain.model.homeria.ProductOffer
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.preferences.order.GroupOrderPreferences
import es.welnonix.android.preferences.order.OrderType
import es.welnonix.android.preferences.order.OrderTypePreferences
import es.welnonix.android.presentation.main.promotions.offer.selection.MultipleChoiceOfferSelectionBottomSheet
import es.welnonix.android.presentation.menus.MenuActivity
import es.welnonix.android.presentation.orders.main.OrderMainActivity
import es.welnonix.android.presentation.orders.main.sumup.OrderFooterState
import es.welnonix.android.provider.RemoteValuesProvider
import es.welnonix.android.usecase.ComputeSuggestedProductsUsecase
import es.welnonix.android.usecase.HeaderOffersDataUseCase
import es.welnonix.android.usecase.IsMigrationOfferUseCase
import es.welnonix.android.util.mappers.offers.HomeDeliverySessionMItemMapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

/**
 * Collaborators are passed in through the primary constructor. The no-argument constructor below
 * fills them with the shared singletons plus fresh instances of the session manager, the owner-id
 * use case and the offers-categories repository.
 */
class ShoppingListVM(
    private val groupOrderRepository: GroupOrderRepository,
    private val promotionsRepository: PromotionsRepository,
    orderRepository: IRepository,
    private val menuManager: IHomeDeliveryMenuManager,
    private val offersClient: IOffersClient,
    private val userSessionManager: UserSessionManager,
    private val shoppingCart: HomeDeliveryShoppingCart,
    private val homeDeliveryMenuRepository: IHomeDeliveryMenuRepository,
    private val setGroupOrderOwnerProductIdsUseCase: SetGroupOrderOwnerProductIdsUseCase,
    private val offersCategoriesRepository: IOffersCategoriesRepository,

    ) : AbstractViewModel<IRepository, ShoppingListState>(orderRepository) {

    /**
     * Read once while the view model is built, so it holds whatever the cart property returned at
     * that moment.
     */
    val isScheduledOrder = shoppingCart.isScheduledOrder
    private val optionalProductsCalculator = OptionalProductCalculator()
    /**
     * Assigned at the end of init. When true, increaseQuantityFor, decreaseQuantityFor,
     * removeProduct and addSuggestedProduct skip requestOfferLock.
     */
    val isOfferMigration: Boolean

    constructor() : this(
        GroupOrderRepository.getDefault(),
        PromotionsRepository.instance,
        OrderMainRepository.getInstance(),
        HomeDeliveryMenuManager.getInstance(),
        OffersClient.getInstance(),
        UserSessionManager(BKApplication.getBKPreferences()),
        HomeDeliveryShoppingCart.getInstance(),
        HomeDeliveryMenuRepository.getInstance(),
        SetGroupOrderOwnerProductIdsUseCase(),
        OffersCategoriesFirebaseRepository()
    )

    init {
        // Every later update goes through viewState.value?.copy, which does nothing while the
        // value is null, so the state must exist before any subscription can emit.
        viewState.value = ShoppingListState()

        // startWith(emptyList) gives the product side an initial value, so combineLatest can emit
        // as soon as offerSubject emits. After that, each emission from either stream runs the
        // whole block again with the latest pair.
        disposable.add(
            Observable.combineLatest(
                shoppingCart.productsSubject.startWith(emptyList<Product>()),
                shoppingCart.offerSubject
            ) { t1, t2 ->
                Pair(t1, t2)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        val (first, second) = it
                        // A no-offer marker is passed as null, so no offer row is added and
                        // addedOffer is cleared in the state.
                        publishOfferAndProducts(first, if (second.isNoOffer) null else second)
                        // A changed quantity of 0 never adjusts the optional count upwards here.
                        // The count is only reset to 0 when the products have no main optional.
                        getNumberOfFreeOptionals(first, 0)
                        shouldShowOptionalDialog(first)
                        updateSummerCampaignViewState()
                    },
                    {
                        setError(it)
                    })
        )
        // Keeps minimumOrderInfo and the totals in step with the cart for as long as the view
        // model lives.
        subscribeToMinimumEvents()

        // The first suggestions are computed synchronously from the cart's current products, the
        // same way regenerateSuggestedProducts does it.
        viewState.value = viewState.value?.copy(
            suggestedProductsMap =
            ComputeSuggestedProductsUsecase().getMixedSuggestedProducts(
                menuManager.suggestedProducts,
                shoppingCart.products
            )
        )

        isOfferMigration = BKApplication.isSpain() && (IsMigrationOfferUseCase.isLoyaltyMigrationPhase2() || IsMigrationOfferUseCase.isLoyaltyMigrationPhase1())
    }

    /**
     * Reloads the offer carousel in Spain only. shouldManipulateLoading lets requestOfferLock
     * leave the spinner alone while its own lock request is still running, so the lock result is
     * what clears it.
     */
    private fun getOffersForCarousel(shouldManipulateLoading: Boolean = true) {
        if (!BKApplication.isSpain()) {
            return
        }
        if (shouldManipulateLoading) {
            viewState.value = viewState.value?.copy(isLoading = true)
        }
        disposable.add(
            promotionsRepository.getAllOffers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ offers: List<Offer> ->
                    if (offers.isNotEmpty()) {
                        // A non-empty result updates the header offers data. An empty one clears
                        // the stored user offers instead, so no stale header offers remain.
                        HeaderOffersDataUseCase.setOffersData(offers)
                    } else {
                        BKApplication.getBKPreferences().clearUserOffersData()
                    }
                    val offersResponse: List<Offer> =
                        GetOffersForHDCartUseCase.invoke(offers)
                    // isAddedToCart must be set before the list is published, so the carousel can
                    // mark the offer that is already in the cart.
                    checkIfOfferIsInCart(offersResponse)

                    setOffers(offersResponse)
                    if (shouldManipulateLoading) {
                        viewState.value = viewState.value?.copy(isLoading = false)

                    }
                }) { throwable: Throwable ->
                    viewState.value?.offers?.let { offers ->
                        checkIfOfferIsInCart(offers)
                        setOffers(offers)
                    }
                    if (shouldManipulateLoading) {
                        viewState.value = viewState.value?.copy(isLoading = false)
                    }
                    setError(throwable)
                }
        )
    }

    /**
     * Marks an offer as added only when the cart has an offer and its rootOfferId matches. For
     * example, a cart offer with root "A" flags only the offers whose root is "A". With no cart
     * offer, every flag becomes false.
     */
    private fun checkIfOfferIsInCart(offers: List<Offer>) {
        for (offer in offers) {
            offer.isAddedToCart = shoppingCart.getCurrentOffer() != null && (shoppingCart.getCurrentOffer()?.rootOfferId == offer.rootOfferId)
        }
    }

    /**
     * Called after each cart change so the suggestions are mixed against the cart's current
     * products.
     */
    fun regenerateSuggestedProducts() {
        viewState.value = viewState.value?.copy(
            suggestedProductsMap =
            ComputeSuggestedProductsUsecase().getMixedSuggestedProducts(
                menuManager.suggestedProducts,
                shoppingCart.products
            )
        )
    }

    /**
     * On success, suggestions are rebuilt and the carousel reload clears the loading flag. On
     * failure, the message is wrapped in a Throwable for setError and loading is cleared directly.
     */
    fun purchaseOffer(offerId: String) {
        viewState.value = viewState.value?.copy(isLoading = true)
        promotionsRepository.purchaseOffer(offerId, {
            regenerateSuggestedProducts()
            getOffersForCarousel()
        }, {
            setError(Throwable(it))
            viewState.value = viewState.value?.copy(isLoading = false)
        })
    }

    /**
     * The quantity is set before the optional product itself, then suggestions are rebuilt from
     * the changed cart.
     */
    fun updateOptionalProduct(number: Int, optional: Optional) {
        shoppingCart.updateOptionalQuantity(number)
        shoppingCart.updateOptionalProduct(optional)
        regenerateSuggestedProducts()
    }

    fun getCategoryIdForProduct(productId: Int): Int? =
        menuManager.getCategoryIdForProduct(productId)

    val optionalNumberCart: Int
        get() = shoppingCart.optionalNumber


    /**
     * Nothing happens until the caller runs the returned Runnable. The choice is made here:
     * NO_OFFER gives an error, a sessionMId opens the product menu flow, and without one the offer
     * goes to the selection flow when isSelectionOffer is true, or to the non-product lock flow
     * otherwise.
     */
    fun addOfferToCart(fragment: Fragment, offer: Offer): Runnable {
        return if (offer == Offer.NO_OFFER) {
            Runnable {
                setError(Throwable(BKApplication.getStringResource(R.string.offer_lock_failure_error_message)))
            }
        } else {
            val offerId = offer.rootOfferId
            when (val sessionMId = offer.sessionMId) {
                null -> when (offer.isSelectionOffer) {
                    true -> addSelectionOffer(offer, offerId, fragment)
                    else -> addNonProductOffer(offer)
                }
                else -> addProductOffer(sessionMId, fragment, offerId)
            }
        }
    }

    val isOfferInCart: Boolean
        get() = shoppingCart.getCurrentOffer() != null

    /**
     * Stores the offer as the fixed offer first. Then a SELECTION-type offer opens the choice
     * bottom sheet for offerId, while any other type opens OrderMainActivity. The fragment's
     * activity must implement MainActivityCallbacks, or the cast throws.
     */
    private fun addSelectionOffer(offer: Offer, offerId: String, fragment: Fragment): Runnable {
        return Runnable {
            oneTimeDisposable.add(
                promotionsRepository.updateFixedOffer(offer)
                    .subscribe({
                        when (offer.customData?.type) {
                            OfferType.SELECTION.typeName -> {
                                MultipleChoiceOfferSelectionBottomSheet.newInstance(offerId)
                                    .show(
                                        fragment.parentFragmentManager,
                                        "offer_selection"
                                    )
                            }
                            else -> {
                                val intent =
                                    android.content.Intent(
                                        fragment.requireActivity(),
                                        OrderMainActivity::class.java
                                    )
                                // REORDER_TO_FRONT brings an OrderMainActivity that is already in
                                // the task to the front instead of stacking a new one.
                                intent.flags = android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                (fragment.requireActivity() as MainActivityCallbacks).launch(
                                    intent
                                )
                                // Clears every subscription in oneTimeDisposable, this one
                                // included, once the activity has been launched.
                                oneTimeDisposable.clear()
                            }
                        }
                    }) { e -> setError(e) }
            )
        }
    }

    /**
     * Once the fixed offer is stored, a lock is requested right away so the discount is applied to
     * the current cart.
     */
    private fun addNonProductOffer(offer: Offer): Runnable {
        return Runnable {
            oneTimeDisposable.add(
                promotionsRepository.updateFixedOffer(offer)
                    .subscribe({ requestOfferLock() }) { e ->
                        setError(
                            e
                        )
                    }
            )
        }
    }

    /**
     * Loads the product tied to the offer's sessionMId and opens MenuActivity on it.
     * doAfterTerminate clears oneTimeDisposable after both success and error.
     */
    private fun addProductOffer(
        sessionId: String, fragment: Fragment, offerId: String
    ): Runnable {
        return Runnable {
            oneTimeDisposable.add(
                promotionsRepository.getProductFromSessionId(sessionId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doAfterTerminate { oneTimeDisposable.clear() }
                    .subscribe({ product: Product ->
                        fragment.startActivity(
                            createMenuOfferIntent(
                                fragment,
                                sessionId,
                                offerId,
                                product
                            )
                        )
                    }) { e ->
                        setError(
                            e
                        )
                    }
            )
        }
    }

    /**
     * offerIdLegacy receives the sessionMId and offerId receives the root offer id. The remaining
     * extras mark the menu content as an offer action and carry the product's combo flag, id and a
     * fixed color.
     */
    private fun createMenuOfferIntent(
        fragment: Fragment, offerIdLegacy: String, offerId: String, product: Product
    ): android.content.Intent {
        val intent =
            android.content.Intent(fragment.requireActivity(), MenuActivity::class.java)
        intent.putExtra(LoyaltyKeys.ARG_OFFERS_SESSIONM_ID, offerIdLegacy)
        intent.putExtra(LoyaltyKeys.ARG_OFFERS_OFFER_ID, offerId)
        intent.putExtra("ARG_MENU_CONTENT_IS_ACTION", "ARG_MENU_CONTENT_ACTION_OFFER")
        intent.putExtra("ARG_MENU_CONTENT_IS_COMBO", product.isCombo)
        intent.putExtra(
            "ARG_MENU_CONTENT_COLOR", BKApplication.getColorString(
                R.color.rouge
            )
        )
        intent.putExtra("ARG_MENU_CONTENT_ID", product.id)
        return intent
    }

    /**
     * The `when` covers every OrderType, so a new type must be added here. Keep the mapping in
     * step with getFooterAction, which chooses the matching action for each of these states.
     */
    fun getOrderFooterState(): OrderFooterState {
        return when (OrderTypePreferences.orderType) {
            OrderType.REGULAR -> {
                OrderFooterState.SEND_ORDER
            }

            OrderType.GROUP_OWNER -> {
                if (!GroupOrderPreferences.isOrderLocked)
                    OrderFooterState.LOCK_ORDER
                else
                    OrderFooterState.SEND_ORDER
            }

            OrderType.GROUP_GUEST -> {

                OrderFooterState.SEND_TO_GROUP_ORDER
            }
        }
    }

    /**
     * Mirrors getOrderFooterState: regular orders and locked owner orders go to the sum-up,
     * unlocked owner orders ask to lock first, and guests are asked to send to the group.
     */
    fun getFooterAction(
        navigateToSumUp: () -> Unit,
        showLockGroupOrderPopup: () -> Unit,
        showSendToGroupOrderPopup: () -> Unit,
    ) {
        when (OrderTypePreferences.orderType) {
            OrderType.REGULAR -> navigateToSumUp.invoke()

            OrderType.GROUP_OWNER -> {
                if (!GroupOrderPreferences.isOrderLocked)
                    showLockGroupOrderPopup.invoke()
                else
                    navigateToSumUp.invoke()
            }

            OrderType.GROUP_GUEST -> {
                showSendToGroupOrderPopup.invoke()
            }
        }

    }

    /**
     * Sends the group code and store code (empty strings when unset) with the owner's name, id and
     * products JSON.
     */
    fun lockGroupOffer() {
        viewState.value = viewState.value?.copy(isLoading = true)
        disposable.add(groupOrderRepository.lockOrder(
            GroupOrderPreferences.groupCode ?: "",
            GroupOrderPreferences.selectedStoreCode ?: "",
            getGroupOrderInfo()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The flag is set before the cart is refilled, so product emissions after this
                    // point are published grouped by owner. The re-emit lets the footer switch
                    // from LOCK_ORDER to SEND_ORDER.
                    GroupOrderPreferences.isOrderLocked = true
                    emitLockPerformedState()
                    // A non-empty response replaces the whole cart with the returned products. A
                    // null or empty one leaves the cart as it is.
                    if (!it.isNullOrEmpty()) {
                        shoppingCart.clearShoppingCart()
                        shoppingCart.addRepeatOrderProducts(it)
                    }
                    viewState.value = viewState.value?.copy(isLoading = false)
                }, {
                    setError(it)
                    viewState.value = viewState.value?.copy(isLoading = false)
                }
            ))
    }


    /**
     * A guest sends only the products JSON. onComplete runs before loading is cleared, and only on
     * success.
     */
    fun sendToGroupOrder(onComplete: () -> Unit) {
        viewState.value = viewState.value?.copy(isLoading = true)
        disposable.add(groupOrderRepository.sendGuestOrder(
            GroupOrderPreferences.groupCode ?: "",
            GroupOrderPreferences.selectedStoreCode ?: "",
            getProductsJSON()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onComplete.invoke()
                viewState.value = viewState.value?.copy(isLoading = false)
            }, {
                setError(it)
                viewState.value = viewState.value?.copy(isLoading = false)
            }))
    }


    fun endOrder() {
        shoppingCart.clearShoppingCart()
        UserSelectionsManager.setOrderInitiatedStatus(false)
    }

    fun shouldShowMaxQuantityPopup(categoryId: Int, productId: Int): Boolean {
        return !homeDeliveryMenuRepository.isQuantityBelowMax(categoryId, productId)
    }

    /**
     * In Spain, takes the cart's current offer and locks it against the current totals. The filter
     * lets the lock go ahead only for a real offer with a non-empty cart. If it does not go ahead,
     * checkout events are logged and the carousel reload clears the spinner. If it does, the
     * carousel reloads without touching loading, and the lock result clears the spinner.
     */
    fun requestOfferLock() {
        if (!BKApplication.isSpain()) {
            return
        }
        viewState.value = viewState.value?.copy(isLoading = true)
        disposable.add(
            shoppingCart.offerSubject.firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .filter { offer ->
                    val show = offer != Offer.NO_OFFER && shoppingCart.products.isNotEmpty()
                    if (!show) requestInitialEventLogging()
                    getOffersForCarousel(shouldManipulateLoading = !show)
                    return@filter show
                }
                .flatMap { offer ->
                    val transactionId =
                        if (UserSelectionsManager.transactionId.isNullOrEmpty()) SessionMRules.getTransactionId() else UserSelectionsManager.transactionId

                    // Uses the lockId of the first user offer. A null or empty userOffers list
                    // throws here, which ends in the error branch. The stored transactionId is
                    // reused, and a new one comes from SessionMRules only when it is null or
                    // empty.
                    return@flatMap offersClient.lockOffer(
                        offer.userOffers!![0].lockId,
                        transactionId,
                        shoppingCart.getTotalRounded(TotalFlag.FINAL_TOTAL).toString(),
                        shoppingCart.getTotalTaxes().toString(),
                        GetHDLoyaltyStoreIdUseCase.invoke(shoppingCart), HomeDeliverySessionMItemMapper.mapTaxesToItems(
                            shoppingCart.getTaxes(), HomeDeliverySessionMItemMapper.mapProductsToItems(
                                ArrayList(shoppingCart.products.map { Product(it) }),
                                arrayListOf()
                            )
                        )
                    ).subscribeOn(Schedulers.io())
                        .toMaybe()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data: LockOfferData ->
                    shoppingCart.updateOfferDiscount(data.lockAmount, data.lockTime)
                    // Checkout events are logged after a successful lock, just as they are when
                    // the filter drops the lock.
                    requestInitialEventLogging()
                    // The offer already in the state is changed in place and also placed in the
                    // new state, so both the row object and offerDiscountAmount carry the locked
                    // amount.
                    val offer = viewState.value?.addedOffer?.apply { discountAmount = data.lockAmount }
                    viewState.value =
                        viewState.value?.copy(isLoading = false, offerDiscountAmount = data.lockAmount, addedOffer = offer)
                }) {
                    // Any failure, including one from the lock id lookup, unlocks the offer, which
                    // removes it from the cart and shows the generic lock failure message.
                    requestUnlock()
                    setError(Throwable(BKApplication.getStringResource(R.string.offer_lock_failure_error_message)))
                }
        )
    }

    /**
     * Removing the offer goes through an unlock, so the server and the cart are released together.
     */
    fun removeOffer() {
        requestUnlock()
        updateSummerCampaignViewState()
    }

    /**
     * increaseQuantity returns false when the product's limit is reached, and the caller is then
     * told through the callback. The remaining steps still run against the unchanged cart.
     */
    fun increaseQuantityFor(product: Product, onLimitedQuantityReached: () -> Unit) {
        if (!shoppingCart.increaseQuantity(product, 1)) {
            onLimitedQuantityReached.invoke()
        }
        if(!isOfferMigration) {
            requestOfferLock()
        }
        updateSummerCampaignViewState()
        getNumberOfFreeOptionals(shoppingCart.products, 0)
        regenerateSuggestedProducts()
    }

    fun decreaseQuantityFor(product: Product) {
        shoppingCart.decreaseQuantity(product)
        if(!isOfferMigration) {
            requestOfferLock()
        }
        updateSummerCampaignViewState()
        // The removed product's optional count is passed as the changed quantity, so the cart's
        // optional number is recomputed whenever that count is above 0.
        getNumberOfFreeOptionals(shoppingCart.products, product.totalNumberOfOptionalsForSubproducts)
        regenerateSuggestedProducts()
    }

    fun removeProduct(product: Product) {
        shoppingCart.removeProduct(product)
        // The optional count is adjusted before the lock request, so the lock is sent with the
        // cart as it is after the removal.
        getNumberOfFreeOptionals(
            shoppingCart.products,
            product.totalNumberOfOptionalsForSubproducts
        )
        if(!isOfferMigration) {
            requestOfferLock()
        }
        updateSummerCampaignViewState()
    }

    fun setCurrentProduct(product: Product) {
        shoppingCart.setEditingProduct(product)
    }

    fun addSuggestedProduct(product: Product, onLimitedQuantityReached: () -> Unit) {
        // Owner ids are set before the product enters the cart, so group orders can attribute it.
        setGroupOrderOwnerProductIdsUseCase.invoke(product)
        if (!shoppingCart.addProduct(product)) {
            onLimitedQuantityReached.invoke()
        }
        if(!isOfferMigration) {
            requestOfferLock()
        }
        regenerateSuggestedProducts()
        // The message stays in the state until clearToastForSuggested resets it to null.
        viewState.value = viewState.value?.copy(
            messageForSuggestedProduct = BKApplication.getStringResource(R.string.sumup_suggested_product_added, product.name)
        )
    }

    fun clearToastForSuggested() {
        viewState.value = viewState.value?.copy(messageForSuggestedProduct = null)
    }

    /**
     * Returns the LiveData right away and fills it later. On success it gets the titles that could
     * not be matched, and on failure it gets null, so an empty list still means success.
     */
    fun requestAddRepeatOrderProducts(repeatOrderTimeStamp: String): LiveData<List<String>?> {
        viewState.value = viewState.value?.copy(isLoading = true)
        val unmatched = MutableLiveData<List<String>?>()
        disposable.add(
            menuManager.matchRepeatOrderProducts(userSessionManager.id, repeatOrderTimeStamp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ match: RepeatOrderMatch ->
                    shoppingCart.addRepeatOrderProducts(match.matchedProducts)
                    viewState.value = viewState.value?.copy(isLoading = false)
                    unmatched.value = match.unmatchedProductsTitles
                }) {
                    viewState.value = viewState.value?.copy(isLoading = false)
                    unmatched.value = null
                    setError(it)
                }
        )
        return unmatched
    }

    fun setLastOrderSummerCampaign() {
        BKApplication.getBKPreferences().setShowLastOrderSummerCampaign(viewState.value?.summerCampaignOffer)
    }

    /**
     * The state flag drives the dialog, while the cart flag decides whether
     * shouldShowOptionalDialog may raise it again.
     */
    fun updateShouldShowFreeOptionalStatus(value: Boolean) {
        viewState.value = viewState.value?.copy(shouldShowFreeOptionalDialog = value)
        shoppingCart.shouldShowOptionalDialog = value
    }

    fun requestCheckoutEventLogging() {
        FirebaseEventLog.sendHDCheckoutEvent(
            "home delivery",
            shoppingCart.getFinalTotal().toDouble(),
            shoppingCart.products
        )
    }

    private fun updateSummerCampaignViewState() {
        viewState.value = viewState.value?.copy(summerCampaignOffer = shouldShowSummerCampaign())
    }

    /**
     * The campaign is shown only when the total with the offer discount reaches the remote minimum
     * and the date rule agrees. For example, with a minimum of 15 a total of 14.99 compares as -1
     * and returns false without checking dates. A total of 15.00 compares as 0, because compareTo
     * ignores scale, so the dates are then checked.
     */
    private fun shouldShowSummerCampaign(): Boolean {
        return if (shoppingCart.shoppingTotalWithOfferDiscount.total.compareTo(
                BigDecimal.valueOf(
                    RemoteValuesProvider.getDefault().getSummerCampaignMinValue()
                )
            ) >= 0
        ) {
            SummerCampaignPromoRules.shouldShowSummerCampaignMessage(
                RemoteValuesProvider.getDefault().getSummerCampaignStartDate(),
                RemoteValuesProvider.getDefault().getSummerCampaignEndDate()
            )
        } else {
            false
        }
    }

    private fun setOffers(offers: List<Offer>) {
        viewState.value = viewState.value?.copy(offers = offers)
    }

    private fun getOfferProduct(): Product? {
        return shoppingCart.offerProduct
    }

    /**
     * copy() gives an equal new instance. Setting it still notifies LiveData observers, which
     * forces a redraw after something outside the state, such as GroupOrderPreferences, has
     * changed.
     */
    private fun reEmitState() {
        viewState.value = viewState.value?.copy()
    }

    /**
     * In Spain, clears the transaction id so the next lock gets a fresh one from SessionMRules. It
     * then unlocks the cart's offer, and with no offer it fails with "no user offer".
     * doAfterTerminate removes the cart offer and reloads the carousel on success and on error,
     * and that reload clears the loading flag set here.
     */
    private fun requestUnlock() {
        if (!BKApplication.isSpain()) {
            return
        }
        UserSelectionsManager.clearTransactionId()
        viewState.value = viewState.value?.copy(isLoading = true)
        // This local CompositeDisposable hides the class's disposable, so this subscription is not
        // held there and clears itself after it terminates.
        val disposable = CompositeDisposable()
        disposable.add(
            shoppingCart.offerSubject.firstOrError()
                .flatMapCompletable { offer ->
                    if (offer != Offer.NO_OFFER) {
                        offersClient.unlockOffer(
                            userSessionManager.id,
                            offer,
                            GetHDLoyaltyStoreIdUseCase.invoke(shoppingCart)
                        )
                    } else {
                        Completable.error(Throwable("no user offer"))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    shoppingCart.removeOffer()
                    getOffersForCarousel()
                    disposable.clear()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ }) {
                    setError(it)
                }
        )
    }

    private fun requestInitialEventLogging() {
        FacebookEventLogger.logBeginCheckout(shoppingCart)
        // Reports the sum of product quantities, and an empty string when there is no promo code.
        SalesforceAnalyticsManagerProvider.get().logCheckout(shoppingCart.products.map { it.quantity }
            .sum(), shoppingCart.promoCode ?: "")
    }

    /**
     * Once the group order is locked, rows are grouped by owner; otherwise the products are the
     * rows themselves. The offer row, with the cart's offer product, is always appended last.
     */
    private fun publishOfferAndProducts(products: List<Product>, offer: Offer?) {
        val updatedProduct = products.toCollection(ArrayList())

        val isGroupOrderLocked = GroupOrderPreferences.isOrderLocked

        var items = arrayListOf<ShoppingListItem>()
        if (!isGroupOrderLocked) {
            items.addAll(updatedProduct)
        } else {
            // Add products grouped by owner
            addGroupOrderOwnerItems(updatedProduct, items)
        }


        if (offer != null) {
            items.add(ProductOffer(offer, getOfferProduct()))
        }

        viewState.value = viewState.value?.copy(
            products = updatedProduct,
            shoppingListItems = items,
            addedOffer = offer,
        )
    }

    private fun addGroupOrderOwnerItems(
        updatedProducts: ArrayList<Product>,
        shoppingListItems: ArrayList<ShoppingListItem>
    ) {

        // groupBy keeps the order in which owners first appear. For example, [a(owner1), b(null),
        // c(owner1), d(owner2)] becomes header(owner1, a), GroupOrderProduct(c), b, header(owner2,
        // d). The header name is empty when the owner is missing from the owners map.
        val groupedByOwner = updatedProducts.groupBy { it.productOwnerId }
        groupedByOwner.forEach { (ownerId, products) ->
            if (ownerId != null && products.isNotEmpty()) {
                val owner = GroupOrderPreferences.owners?.get(ownerId) ?: ""
                val header = GroupOrderHeaderProduct(owner, products[0])
                shoppingListItems.add(header)
                if (products.size > 1) {
                    val subList = products.subList(1, products.size)
                    shoppingListItems.addAll(subList.map { GroupOrderProduct(it) })
                }
            } else {
                shoppingListItems.addAll(products)
            }
        }
    }

    /**
     * Finds the cart's main optional and, when the changed quantity is above 0, lets the
     * calculator update the cart's optional count from its free quantity. With no main optional
     * the count is reset to 0. The free count is zeroed when the store gives no free optional.
     */
    private fun getNumberOfFreeOptionals(products: List<Product>, productQuantityChanged: Int) {
        val addedOptionalProduct = optionalProductsCalculator.getMainOptionalForProducts(products)
        if (productQuantityChanged > 0 && addedOptionalProduct != null) {
            shoppingCart.optionalNumber =
                optionalProductsCalculator.getUpdatedOptionalCart(
                    shoppingCart.optionalNumber,
                    addedOptionalProduct.freeQuantity,
                    productQuantityChanged
                )
        }
        if (addedOptionalProduct == null) {
            shoppingCart.optionalNumber = 0
        }
        shoppingCart.updateOptionalProduct(addedOptionalProduct)
        var freeOptionalQuantity =
            optionalProductsCalculator.getQuantityOfFreeOptionals(products)

        if (addedOptionalProduct != null) {
            // Captured before the store check, so hasOptionals can be true while numberFreeKetchup
            // is 0.
            val optionalFreeQuantity = addedOptionalProduct.freeQuantity > 0
            if (!addedOptionalProduct.hasStoreOptionalFree()) {
                addedOptionalProduct.freeQuantity = 0
                freeOptionalQuantity = 0
            }
            viewState.value = viewState.value?.copy(
                numberFreeKetchup = freeOptionalQuantity,
                hasOptionals = optionalFreeQuantity,
                optionalProduct = addedOptionalProduct
            )
        } else {
            viewState.value = viewState.value?.copy(
                numberFreeKetchup = freeOptionalQuantity,
                hasOptionals = false,
                optionalProduct = addedOptionalProduct
            )
        }
    }

    /**
     * Only ever raises the dialog flag. updateShouldShowFreeOptionalStatus is the only way to
     * lower it.
     */
    private fun shouldShowOptionalDialog(products: List<Product>) {
        if (shoppingCart.shouldShowOptionalDialog) {
            if (optionalProductsCalculator.getQuantityOfFreeOptionals(products) > 0) {
                viewState.value = viewState.value?.copy(shouldShowFreeOptionalDialog = true)
            }
        }
    }


    /**
     * The owner's name falls back to an empty string, and the id is sent in its string form.
     */
    private fun getGroupOrderInfo(): GroupOrder {
        return GroupOrder(
            userSessionManager.name ?: "",
            userSessionManager.id.toString(),
            getProductsJSON(),
        )
    }

    private fun getProductsJSON(): String {
        val gson = Gson()
        // Products for which convertToOrderProduct returns null are left out of the JSON.
        return gson.toJson(shoppingCart.products.mapNotNull { toOrderProduct(it) })
    }

    private fun toOrderProduct(product: Product): OrderProduct? {
        return OrderRules.convertToOrderProduct(product, true)
    }

    private fun emitLockPerformedState() {
        reEmitState()
    }

    /**
     * productsTotal includes the offer discount, and finalTotal comes from the cart's own final
     * total.
     */
    private fun publishShoppingTotal(shoppingCart: HomeDeliveryShoppingCart) {
        viewState.value = viewState.value?.copy(
            productsTotal = shoppingCart.shoppingTotalWithOfferDiscount.total,
            finalTotal = shoppingCart.getFinalTotal()
        )
    }

    /**
     * Each minimum-order emission updates minimumOrderInfo and republishes the totals. Errors are
     * only printed, so the state keeps its last values.
     */
    private fun subscribeToMinimumEvents() {
        disposable.add(
            shoppingCart.isOrderOverMinimum
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.value = viewState.value?.copy(minimumOrderInfo = it)
                    publishShoppingTotal(shoppingCart)
                }) { t: Throwable -> t.printStackTrace() })
    }

}
