/*
 * Backs the order sum-up screen. `init` builds the first `SumUpViewState` from the cart and the
 * stored user selections. It then observes the cart's totals and promo `LiveData` forever and
 * copies them into `viewState`. Sending an order goes through `sendOnlineOrderDetails`, which sets
 * `orderDetailsSentResult`. `requestOrderValidation` and `requestOrderError` do nothing until that
 * result holds an id. A successful validation ends in `orderProcessedResult`, after which
 * `finalizeOrder(orderId)` reports analytics and clears the cart and selections. `onCleared`
 * detaches the observers added in `init`.
 */
package com.belrabex.mo.ux.ordering.shopping_sumup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.api.order.response.OrderSentResponse
import com.belrabex.mo.api.response.promo.Promo
import com.belrabex.mo.base.model.IRepository
import com.belrabex.mo.base.viewModel.AbstractViewModel
import com.belrabex.mo.base.viewModel.ErrorContainer
import com.belrabex.mo.business.analytics.FirebaseAnalyticsTransaction
import com.belrabex.mo.business.order.MobileOrderProductRules
import com.belrabex.mo.business.promo.GetPromoRequiresLock
import com.belrabex.mo.business.promo.ValidatePromoCodeUseCase
import com.belrabex.mo.data.ordering.MobileOrderCart
import com.belrabex.mo.data.ordering.MobileOrderCartActions
import com.belrabex.mo.data.ordering.MobileOrderingContract
import com.belrabex.mo.data.ordering.MobileOrderingRepository
import com.belrabex.mo.model.domain.MinimumOrderData
import com.belrabex.mo.model.domain.MobileOrderResult
import com.belrabex.mo.model.domain.MobileOrderingPaymentMethod
import com.belrabex.mo.selections.MobileOrderingSession
import com.belrabex.mo.utils.ErrorHelper
import com.belrabex.mo.utils.combineWith
import com.belrabex.mo.utils.flatMapBelrabexErrorWithCode
import com.belrabex.mo.utils.roundHalfEven
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.belrabex.mo.ux.ordering.MobileOrderFooterState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal

import kotlin.Triple

/**
 * The constructor defaults take the shared repository, cart and session. The
 * `getPromoRequiresLock` default is built from whichever `shoppingCart` was passed in, so it
 * checks the same cart.
 */
class MobileShoppingSumUpVM(
    override val repository: MobileOrderingContract = MobileOrderingRepository.getInstance(),
    private val shoppingCart: MobileOrderCartActions = MobileOrderCart.getInstance(),
    private val sessionClient: MobileOrderingSession = MobileOrderingSession(MobileOrderingModule.getPreferences()),
    private val validatePromoCodeUseCase: ValidatePromoCodeUseCase = ValidatePromoCodeUseCase,
    private val getPromoRequiresLock: GetPromoRequiresLock = GetPromoRequiresLock(shoppingCart)
) : AbstractViewModel<MobileOrderingContract, MobileShoppingSumUpState>(repository) {

    /**
     * Receives (final total, products total, minimum order data). It replaces `totalValuesState`
     * only when both prices are non-null. If either price is null, the previous totals stay on
     * screen. Minimum order data may be null and is passed through as is.
     */
    private val shoppingTotalObserver: Observer<Triple<BigDecimal?, BigDecimal?, MinimumOrderData?>> =
        Observer {
            val finalPrice = it.first
            val productsPrice = it.second
            val minimumOrderData = it.third
            if (finalPrice != null && productsPrice != null) {
                viewState.totalValuesState.value = OrderTotalValuesState(
                    totalPrice = finalPrice,
                    totalPriceFormatted = MobileOrderProductRules.getPriceToBeDisplayed(finalPrice),
                    productsTotalFormatted = MobileOrderProductRules.getPriceToBeDisplayed(productsPrice),
                    minimumOrderData = minimumOrderData,
                )
            }
        }

    /**
     * A null promo clears the shown code to null.
     */
    private val promoObserver: Observer<Promo?> = Observer {
        viewState.promoCode.value = it?.promoCode
    }

    // Kept so the same combined source can be unobserved in onCleared
    private val shoppingTotals = shoppingCart.getFinalTotal()
        .combineWith(
            shoppingCart.getProductsTotalSumUp(),
            shoppingCart.getMinimumOrderData()
        )

    // Kept so the same holder is unobserved in onCleared, even after clearCart replaces it
    private val promoData = shoppingCart.getPromoData()

    init {
        val totalProducts = shoppingCart.getTotalProductsAndOptionals()
        val orderTotal =
            MobileOrderingModule.getStringResource(R.string.order_number_products, totalProducts)
        // `viewState` is not assigned yet here, so `getActionButtonState` sees no payment method.
        // An offer-only cart gives `SUMUP_PAY`; any other cart gives
        // `SUMUP_REQUIRE_PAYMENT_METHOD`.
        val actionButtonState = getActionButtonState()
        val restaurantConfigurationDetails =
            MobileOrderUserSelections.restaurantConfigurationDetails
        val userOrderSelections = MobileOrderUserSelections.userOrderSelections
        val addons = shoppingCart.getAddons()

        // Offer-only orders are preset to `ONLINE`. Every other order starts with no method, so
        // the user must pick one.
        val selectedPayment = if (isOrderWithOfferProductOnly()) {
            MobileOrderingPaymentMethod.ONLINE
        } else {
            null
        }

        val orderState = SumUpViewState(
            orderTotal,
            addons,
            actionButtonState,
            restaurantConfigurationDetails,
            userOrderSelections,
            selectedPayment
        )
        // `totalValuesState` starts null and is filled by `shoppingTotalObserver` once both totals
        // exist.
        viewState = MobileShoppingSumUpState(
            orderState = MutableLiveData(
                orderState
            ),
            isNotificationEnabled = MutableLiveData(getNotificationStatus()),
            totalValuesState = MutableLiveData(null),
            isTimeoutError = MutableLiveData()
        )
        // Observing must come after `viewState` is assigned, because `observeForever` delivers any
        // current value at once and the observers write into `viewState`.
        shoppingTotals.observeForever(shoppingTotalObserver)
        promoData.observeForever(promoObserver)
        requestProgressCheckoutEventLogging()
    }

    private fun getNotificationStatus(): Boolean {
        return MobileOrderingModule.callbackContract.getNotificationsSelection()
    }

    fun isOrderWithOfferProductOnly(): Boolean = shoppingCart.isOrderWithOfferProductOnly()

    /**
     * Mutates the current `SumUpViewState` in place. It recomputes the button state, which now
     * reads the new method. It then reassigns the same object so observers are notified, since an
     * in-place change alone notifies no one. If `orderState` holds null, only the analytics event
     * is sent.
     */
    fun selectPaymentMethod(method: MobileOrderingPaymentMethod) {
        viewState.orderState.value?.selectedPaymentMethod = method
        viewState.orderState.value?.actionButtonState = getActionButtonState()
        viewState.orderState.value = viewState.orderState.value
        requestAddPaymentInfoEventLogging(method.analyticsName)
    }

    /**
     * With no selected method the order is sent as `ONLINE`. The request runs on the io scheduler
     * and results arrive on the main thread. Success goes to `handleOrderResult`; any error,
     * including those raised by `flatMapBelrabexErrorWithCode`, goes to `setError`. The
     * subscription lives in `disposable`, so `onCleared` cancels it.
     */
    private fun continueOnlineOrdering(
        cardId: Int? = null,
        shouldSaveNewCard: Boolean = false,
        cardNumber: String? = null,
        tillId: String? = null,
    ) {
        val paymentMethod = viewState.orderState.value?.selectedPaymentMethod
        disposable.add(
            repository.sendOrderDetails(
                cardId,
                shouldSaveNewCard,
                paymentMethod ?: MobileOrderingPaymentMethod.ONLINE,
                tillId,
                cardNumber,
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapBelrabexErrorWithCode()
                .subscribe(::handleOrderResult, ::setError)
        )
    }

    /**
     * Loading is switched on before any request. In a loyalty migration phase a transaction id is
     * fetched first, keyed by the restaurant id as a string. If that lookup fails, the order is
     * still sent, just without `tillId`.
     */
    fun sendOnlineOrderDetails(
        cardId: Int? = null,
        shouldSaveNewCard: Boolean = false,
        cardNumber: String? = null,
    ) {
        setLoadingState(true)
        if (MobileOrderingModule.callbackContract.isAnyLoyaltyMigrationPhase()) {
            disposable.add(
                MobileOrderingModule.callbackContract.getRbiTransactionId(MobileOrderUserSelections.restaurantConfigurationDetails?.id.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        continueOnlineOrdering(cardId, shouldSaveNewCard, cardNumber, it)
                    }, {
                        continueOnlineOrdering(cardId, shouldSaveNewCard, cardNumber)
                    })
            )
        } else {
            continueOnlineOrdering(cardId, shouldSaveNewCard, cardNumber)
        }
    }

    /**
     * Builds the result from the response plus the order and pick-up types stored in `orderState`.
     * Setting `orderDetailsSentResult` is what makes its id available to `requestOrderValidation`
     * and `requestOrderError`.
     */
    private fun handleOrderResult(response: OrderSentResponse) {
        setLoadingState(false)
        val selection = viewState.orderState.value?.userOrderSelections
        val result = MobileOrderResult(
            response.orderId.toInt(),
            response.paymentUrl,
            selection?.mobileOrderType,
            selection?.mobileOrderPickUpType
        )
        viewState.orderDetailsSentResult.value = result
    }

    /**
     * Only acts after an order has been sent; with no id in `orderDetailsSentResult`, nothing
     * happens and loading is untouched.
     */
    fun requestOrderValidation() {
        val externalId = MobileOrderingModule.callbackContract.getUserExternalId().toString()
        val orderUid = viewState.orderDetailsSentResult.value?.id
        if (orderUid != null) {
            setLoadingState(true)
            disposable.add(
                repository.awaitOrderProcessed(orderUid, externalId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::handleResult) {
                        // Error type 0 is reported as a timeout instead of a generic error
                        if (ErrorHelper.getErrorType(it) == 0) {
                            viewState.isTimeoutError.postValue(
                                ErrorContainer(
                                    errorMessage = it.message ?: "",
                                    errorType = ErrorHelper.getErrorType(it),
                                )
                            )
                            // This branch skips `setError`, so loading is cleared here.
                            viewState.isLoading.postValue(false)
                        } else setError(it)
                    }
            )
        }
    }

    /**
     * The Boolean result is not read. A remote promo product flags free fries first. When matching
     * products are in the cart, finalizing waits for the codes to be sent. If sending fails, the
     * message is wrapped in a `Throwable` for `setError` and `orderProcessedResult` is never set.
     */
    private fun handleResult(result: Boolean) {
        val callOfDutyQuantity = getNumberOfCallOfDutyProducts()
        if (shoppingCart.getRemotePromoMOProduct() != null) {
            MobileOrderingModule.callbackContract.setShouldAddFreeFriesInOrder()
        }
        if (callOfDutyQuantity > 0) {
            repository.sendCallOfDutyCodes(
                callOfDutyQuantity,
                { finalizeOrder() }
            ) {
                setError(Throwable(it))
            }
        } else {
            finalizeOrder()
        }
    }

    /**
     * Sums the quantities of cart lines whose key contains the remote key, and only while the
     * campaign date check passes. For example, matching lines with quantities 2 and 1 give 3.
     * Lines with a null key are skipped. An empty or null product list gives 0.
     */
    private fun getNumberOfCallOfDutyProducts(): Int {
        val callOfDutyKey = MobileOrderingModule.remoteValuesContract.getCallOfDutyProductKey()
        var quantity = 0
        if (MobileOrderingModule.remoteValuesContract.isDateForCallOfDutyCampaign()) {
            val products =
                shoppingCart.getShoppingProducts().value?.filter { it.key?.contains(callOfDutyKey) == true }
            products?.forEach { quantity += it.quantity }
        }
        return quantity
    }

    /**
     * Copying the sent result into `orderProcessedResult` is the signal that processing succeeded.
     * This private overload differs from the public `finalizeOrder(orderId)`.
     */
    private fun finalizeOrder() {
        setLoadingState(false)
        viewState.orderProcessedResult.value = viewState.orderDetailsSentResult.value
    }

    /**
     * Both outcomes end in `setError`. On success, the value the repository returns is wrapped in
     * a `Throwable` after loading is switched off.
     */
    fun requestOrderError(paycometErrorCode: String?) {
        val externalId = MobileOrderingModule.callbackContract.getUserExternalId().toString()
        val orderUid = viewState.orderDetailsSentResult.value?.id
        if (orderUid != null) {
            setLoadingState(true)
            disposable.add(
                repository.awaitOrderError(orderUid, externalId, paycometErrorCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        setLoadingState(false)
                        setError(Throwable(it))
                    }) {
                        setError(it)
                    }
            )
        }
    }

    fun notifyPaymentHasFailed() {
        setError(Throwable(MobileOrderingModule.getStringById(R.string.generic_error)))
    }

    /**
     * Analytics must run before `clearCart`, because `sendOrderSentAnalyticsEvents` reads the
     * cart's products, totals, offer and promo. Clearing first would report an empty order. The
     * ongoing order id is saved as a string so the session can find the order later.
     */
    fun finalizeOrder(orderId: Int) {
        sendOrderSentAnalyticsEvents(orderId)
        shoppingCart.clearCart(false)
        sessionClient.saveOngoingOrderId(orderId.toString())
        MobileOrderingModule.callbackContract.setStoppedMobileOrdering()
        MobileOrderUserSelections.clearSelections()
        MobileOrderingModule.callbackContract.requestUpdateLoyaltyProfile()
    }

    fun updateAddons() {
        // `copy` creates a new instance, so observers fire even though only some fields change. If
        // `orderState` holds null, it stays null.
        viewState.orderState.value = viewState.orderState.value?.copy(
            productsNumberText = MobileOrderingModule.getStringResource(
                R.string.order_number_products,
                shoppingCart.getNumberOfProducts()
            ),
            addOns = shoppingCart.getAddons(),
            actionButtonState = getActionButtonState()
        )
        // Re-sets an equal copy so observers redraw the totals with the current values; a null
        // value stays null.
        viewState.totalValuesState.value = viewState.totalValuesState.value?.copy()
    }

    fun isValidPromoCode(promoCode: String?): Boolean {
        return validatePromoCodeUseCase.isValid(promoCode)
    }

    /**
     * The promo code field follows whatever `promoData` emits, through `promoObserver`.
     * `updateAddons` refreshes the count, add-ons and button.
     */
    fun deletePromoCode() {
        shoppingCart.removePromo()
        updateAddons()
    }

    fun shouldGoBackOnPromoCodeRedemption(): Boolean {
        return getPromoRequiresLock.invoke()
    }

    fun setNotificationStatus(value: Boolean) {
        MobileOrderingModule.callbackContract.setNotificationsSelection(value)
        viewState.isNotificationEnabled.value = value
    }

    /**
     * `observeForever` is not bound to a lifecycle. Without these removals, the cart's `LiveData`
     * would keep this ViewModel referenced. `disposable.clear()` cancels requests still in flight.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.clear()
        shoppingTotals.removeObserver(shoppingTotalObserver)
        promoData.removeObserver(promoObserver)
    }

    private fun sendOrderSentAnalyticsEvents(orderId: Int) {
        val products =
            shoppingCart.getShoppingProducts().value?.toList().orEmpty()
        val transaction = generateAnalyticsPayload(orderId)
        // A missing discount counts as 0.0. For example, an offer discount of 1.50 with no promo
        // gives 1.5.
        val totalDiscounts = (shoppingCart.getOfferAppliedDiscount()?.toDouble()
            ?: 0.0) + (shoppingCart.getPromoAppliedDiscount()?.toDouble() ?: 0.0)
        // Shipping is always reported as 0.0, and tax is rounded half-even. Without restaurant
        // details, a fixed `bkCode` is sent.
        MobileOrderingModule.analyticsContract.sendPurchaseEvent(
            orderType = MobileOrderUserSelections.userOrderSelections?.mobileOrderType?.analyticsName,
            orderId = orderId.toString(),
            orderPrice = shoppingCart.getFinalTotal().value?.toDouble() ?: 0.0,
            shippingPrice = 0.0,
            taxPrice = shoppingCart.getTaxesAmount().roundHalfEven().toDouble(),
            discountAmount = totalDiscounts,
            promoCode = shoppingCart.getPromoData().value?.promoCode,
            loyaltyOffer = shoppingCart.getOffer().value?.name,
            orderProducts = products,
            bkCode = MobileOrderUserSelections.restaurantConfigurationDetails?.id
                ?: "0000"
        )
        MobileOrderingModule.analyticsContract.sendOrderPurchaseEvent(products, transaction)
    }

    /**
     * Checks run in order. An offer-only cart wins even with no method chosen. Next comes a
     * missing method, then an invalid cart. A valid cart with `ONLINE` gives `SELECT_CARD`, and
     * any other method gives `SUMUP_PAY`. For example, `ONLINE` with an invalid cart gives
     * `INVALID_ORDER`. The `isViewStateInitialized` guard is needed because `init` calls this
     * before `viewState` exists.
     */
    private fun getActionButtonState(): MobileOrderFooterState {
        val selectedPaymentMethod = when (isViewStateInitialized()) {
            true -> viewState.orderState.value?.selectedPaymentMethod
            false -> null
        }
        return when {
            isOrderWithOfferProductOnly() -> MobileOrderFooterState.SUMUP_PAY
            selectedPaymentMethod == null -> MobileOrderFooterState.SUMUP_REQUIRE_PAYMENT_METHOD
            !shoppingCart.isOrderValid() -> MobileOrderFooterState.INVALID_ORDER
            selectedPaymentMethod == MobileOrderingPaymentMethod.ONLINE -> MobileOrderFooterState.SELECT_CARD
            else -> MobileOrderFooterState.SUMUP_PAY
        }
    }

    /**
     * Sent once, from `init`, each time this ViewModel is created.
     */
    private fun requestProgressCheckoutEventLogging() {
        MobileOrderingModule.analyticsContract.sendCheckoutEvent(
            orderType = MobileOrderUserSelections.userOrderSelections?.mobileOrderType?.analyticsName,
            orderPrice = shoppingCart.getFinalTotal().value?.toDouble() ?: 0.0,
            orderProducts = shoppingCart.getShoppingProducts().value?.toList().orEmpty()
        )
    }

    /**
     * Called on every payment method selection, with the method's analytics name.
     */
    private fun requestAddPaymentInfoEventLogging(paymentType: String) {
        MobileOrderingModule.analyticsContract.sendAddPaymentEvent(
            orderType = MobileOrderUserSelections.userOrderSelections?.mobileOrderType?.analyticsName,
            orderPrice = shoppingCart.getFinalTotal().value?.toDouble() ?: 0.0,
            paymentType = paymentType,
            orderProducts = shoppingCart.getShoppingProducts().value?.toList().orEmpty()
        )
    }

    /**
     * Discounts are rounded half-even and stay null when absent, unlike the 0.0 fallback in
     * `sendOrderSentAnalyticsEvents`. `hasOffer` and `hasPromo` reflect the cart's current
     * `LiveData` values, so this must run before the cart is cleared.
     */
    private fun generateAnalyticsPayload(orderId: Int? = null): FirebaseAnalyticsTransaction {
        return FirebaseAnalyticsTransaction(
            orderId.toString(),
            null,
            shoppingCart.getFinalTotal().value?.toDouble() ?: 0.0,
            shoppingCart.getTaxesAmount().roundHalfEven().toDouble(),
            0.0,
            shoppingCart.getPromoData().value?.promoCode,
            offerId = shoppingCart.getOffer().value?.rewardStoreOfferId,
            offerName = shoppingCart.getOffer().value?.name,
            offerDiscount = shoppingCart.getOfferAppliedDiscount()?.roundHalfEven()?.toDouble(),
            hasOffer = shoppingCart.getOffer().value != null,
            hasPromo = shoppingCart.getPromoData().value != null,
            promoDiscount = shoppingCart.getPromoAppliedDiscount()?.roundHalfEven()?.toDouble(),
        )
    }
}
