/*
 * Drives the order summary and checkout screen by building a ShoppingSumUpState from the shopping
 * cart and keeping it in viewState as the user picks a payment method, enters a comment or fiscal
 * code, applies or removes promo codes and changes the scheduled slot. Orders go out either as an
 * online payment (sendOnlineOrder, which can surface a payment URL) or directly (sendDirectOrder).
 * Both paths end in observeFinalOrderResults, which writes the returned order id or an error into
 * the state. All Rx subscriptions share one disposable, and setError clears it and then
 * resubscribes only the minimum-order stream. lastPaymentCall and requestInProgress carry the last
 * payment attempt across retries and decide which send path a direct order takes.
 */
package es.welnonix.android.presentation.orders.main.sumup

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belrabex.mo.model.domain.loyalty.Offer

import es.welnonix.android.BKApplication
import es.welnonix.android.IBKPreferences
import es.welnonix.android.R
import es.welnonix.android.analytics.facebook.FacebookEventLogger
import es.welnonix.android.analytics.firebase.Event
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.api.homeria.client_extras.response.PromoCodeResponse
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.base.viewModel.setErrorMessage
import es.welnonix.android.base.viewModel.setIsError
import es.welnonix.android.bkcore.HomeDeliveryMenuManager
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.bkcore.IHomeDeliveryMenuManager
import es.welnonix.android.bkcore.shopping.TotalFlag
import es.welnonix.android.bkcore.userIdentify.UserIdentifyClient
import es.welnonix.android.business.order.OrderRules
import es.welnonix.android.business.order.ProductRules
import es.welnonix.android.data.orders.main.IOrderMainRepository
import es.welnonix.android.data.orders.main.OrderMainRepository
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.PaymentMethod
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.homeria.OnboardingResult
import es.welnonix.android.domain.model.homeria.OrderPayload
import es.welnonix.android.domain.model.homeria.OrderRestaurantInfo
import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval
import es.welnonix.android.domain.model.homeria.PaymentDetails
import es.welnonix.android.domain.model.homeria.Promotion
import es.welnonix.android.domain.model.homeria.changeTimeZone
import es.welnonix.android.domain.model.homeria.getTimeZone
import es.welnonix.android.domain.model.homeria.isBetweenDate
import es.welnonix.android.domain.model.homeria.toDetailedDisplayFormat
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.preferences.order.OrderType
import es.welnonix.android.preferences.order.OrderTypePreferences
import es.welnonix.android.usecase.ComputeSuggestedProductsUsecase
import es.welnonix.android.usecase.IsMigrationOfferUseCase
import es.welnonix.android.util.displayCategoriesNames
import es.welnonix.android.util.displayProductsNames
import es.welnonix.android.util.roundHalfEven
import es.welnonix.android.util.helpers.ErrorHelper
import es.welnonix.android.util.mappers.promotions.PromotionMapper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal

/**
 * Every dependency defaults to a getInstance() or application-level object, so tests can pass
 * their own. userSelectionsManager and sessionManager are built over the same bkPreferences
 * instance, so they read and write one preference store.
 */
class ShoppingSumUpVM(
    repository: IOrderMainRepository = OrderMainRepository.getInstance(),
    private val shoppingCart: HomeDeliveryShoppingCart = HomeDeliveryShoppingCart.getInstance(),
    private val menuManager: IHomeDeliveryMenuManager = HomeDeliveryMenuManager.getInstance(),
    private val bkPreferences: IBKPreferences = BKApplication.getBKPreferences(),
    private val userSelectionsManager: UserSelectionsManager = UserSelectionsManager(bkPreferences),
    private val sessionManager: UserSessionManager = UserSessionManager(bkPreferences)
) : AbstractViewModel<IOrderMainRepository, ShoppingSumUpState>(repository) {

    /**
     * These placeholder texts are read once, at construction, and become the initial state. They
     * never reach the order payload, because setOrderDetails only copies comment and fiscal-code
     * text after the matching hasEntered flag is set.
     */
    private val commentsDefaultText = BKApplication.getStringResource(R.string.form_confirmation_comment_button_text)
    private val fiscalCodeDefaultText = BKApplication.getStringResource(R.string.order_set_fiscal_code_title)
    private val selectPaymentDefaultText = BKApplication.getStringResource(R.string.order_select_payment_method)

    /**
     * Both values are snapshots taken when the view model is created. Later cart changes,
     * including updateScheduleOrderTimeInterval, leave them as they were. For example, if the
     * cart's slot is in the filtered list at creation, getAlertState treats the slot as valid for
     * the whole life of this instance.
     */
    private val scheduledOrder = shoppingCart.isScheduledOrder
    private val isScheduleSlotValid = shoppingCart.getFilteredScheduledOrderTimeSlots().contains(shoppingCart.scheduleTimeInterval)

    /**
     * Replaced on every setPromoCode call. The single-product, multi-code and merchandising
     * handlers report back through whichever callback was stored last.
     */
    private var promoActionCallback: PromoActionCallback? = null

    /**
     * Kept in step with the item marked isSelected in paymentMethods by selectPaymentMethod. Only
     * getActionButtonState reads it; setOrderDetails looks up the isSelected flag in the state
     * instead.
     */
    private var selectedPaymentMethod: PaymentMethod? = null

    /**
     * These flags become true on the first setComment or setFiscalCode call and never go back to
     * false. They separate real input from the default placeholder text when the payload is built.
     */
    private var hasEnteredComment = false
    private var hasEnteredFiscalCode = false
    /**
     * Holds the last order attempt as a closure. getLoyaltyUserProfile replays it after the
     * loyalty profile reports success.
     */
    var lastPaymentCall: (() -> Unit)? = null

    /**
     * Flag indicating a pending online payment request.
     * Set to TRUE when an online payment is sent and reset to FALSE on error.
     */
    private var requestInProgress = false

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block must
     * therefore stay below the default-text and schedule fields, or getInitialState would read
     * them before they are set.
     */
    init {
        getInitialState()
    }

    /**
     * Clears the loading flags and orderId first, so the view never keeps a spinner or a stale
     * order after a failure. requestInProgress is reset so the next direct order can start a new
     * online request.
     */
    override fun setError(throwable: Throwable) {
        // reset busy flags and the current order id
        viewState.value = viewState.value?.copy(isLoading = false, orderId = null, newCardOrderIsBeingProcessed = false)
        requestInProgress = false
        super.setError(throwable)
        // Clearing the disposable drops every subscription, including the minimum-order stream.
        // The next line subscribes to it again so that minimumOrderInfo keeps updating after an
        // error.
        disposable.clear()
        subscribeToMinimumEvents()
    }

    /**
     * Recomputes only the price, count, promo and add-on fields from the cart, leaving the
     * payment, comment and fiscal-code fields untouched. The subtotal and the product count
     * include optional products, while getInitialState and activatePromotion count products
     * without them.
     */
    fun getUpdatedState() {
        val productTotal = shoppingCart.productsTotalWithOptional.total
        val priceToDisplay = ProductRules.getPriceToBeDisplayed(productTotal)

        val finalPriceToDisplay = shoppingCart.getFinalTotal().let {
            ProductRules.getPriceToBeDisplayed(it)
        }

        val numberOfProducts = BKApplication.getStringResource(R.string.order_number_products, shoppingCart.getNumberOfProductsAndOptionalsOrdered())

        viewState.value = viewState.value?.copy(
            addOns = shoppingCart.getAddOns(),
            productsNumberText = numberOfProducts,
            totalPriceBeforeTaxes = priceToDisplay,
            totalValue = shoppingCart.getFinalTotal(),
            totalPriceAfterTaxes = finalPriceToDisplay,
            hasPromo = shoppingCart.hasActivePromotion(),
            promoCodeText = shoppingCart.promoCode,
            taxSavingStatus = shoppingCart.taxSavingStatus,
            addMoreToSaveMoneyStatus = shoppingCart.addMoreToSaveMoneyStatus
        )
    }

    fun requestFacebookLogging() {
        FacebookEventLogger.logCheckoutProgress(shoppingCart)
    }

    /**
     * An id of 0 is the reset case: it clears the selection, shows the generic selection title and
     * recomputes the footer. Any other id marks the matching method and unmarks the rest. If
     * paymentMethods is null, a non-zero id does nothing.
     */
    fun selectPaymentMethod(id: Int = 0) {
        val paymentMethodList = viewState.value?.paymentMethods
        var paymentMethodTitle: String = ""
        if (id == 0) {
            selectedPaymentMethod = null
            viewState.value = viewState.value?.copy(
                paymentMethods = paymentMethodList ?: emptyList(),
                selectedPaymentName = BKApplication.getStringResource(R.string.order_payment_selection_title),
                actionButtonState = getActionButtonState()
            )
            return
        }
        if (paymentMethodList == null) return
        paymentMethodList.forEach {
            // The PaymentMethod items are changed in place, and the same list is put back into the
            // state. A method passed in earlier therefore sees the new isSelected value too.
            it.isSelected = if (it.id == id) {
                selectedPaymentMethod = it
                // The analytics event fires only for the method that matches, with the final cart
                // total at the moment of selection.
                requestAddPaymentInfoEventLogging(it.getPaymentMethodAnalyticsName())
                paymentMethodTitle = it.title ?: ""
                true
            } else {
                false
            }
        }
        // getActionButtonState reads selectedPaymentMethod, so it must run after the loop above
        // has set it.
        viewState.value = viewState.value?.copy(paymentMethods = paymentMethodList, selectedPaymentName = paymentMethodTitle, actionButtonState = getActionButtonState())
    }

    fun setComment(value: String) {
        hasEnteredComment = true
        viewState.value = viewState.value?.copy(
            commentsText = value,
            commentsActionIconId = R.drawable.ico_edit
        )
    }

    fun setFiscalCode(value: String) {
        // The flag is set before getActionButtonState runs, so a total that needs a fiscal code
        // stops showing REQUIRE_FISCAL_CODE as soon as any value is entered.
        hasEnteredFiscalCode = true
        viewState.value = viewState.value?.copy(
            fiscalCodeText = value,
            fiscalCodeActionIconId = R.drawable.ico_edit,
            actionButtonState = getActionButtonState()
        )
    }

    /**
     * Starts an online payment. It first asks for a transaction id for the restaurant's store code
     * and then continues in continueOnlineOrder, whether that lookup succeeds or fails.
     */
    fun sendOnlineOrder(
        shouldSaveCard: Boolean?,
        cardId: Int? = null,
        newCardOrderIsBeingProcessed: Boolean = true,
        cardNumber: String? = null
    ) {
        // Stores this exact call with its arguments, so the loyalty retry in getLoyaltyUserProfile
        // can send the same online order again.
        lastPaymentCall = { sendOnlineOrder(shouldSaveCard, cardId, newCardOrderIsBeingProcessed, cardNumber) }

        viewState.value = viewState.value?.copy(
            isLoading = true,
            newCardOrderIsBeingProcessed = newCardOrderIsBeingProcessed // For tracking payment with changing card method
        )

        disposable.add(
            UserIdentifyClient.getInstance()
                .getUserTransactionId(shoppingCart.orderRestaurantInfo?.storeCode ?: "0000")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ rbiTransactionId ->
                    continueOnlineOrder(cardId, shouldSaveCard, cardNumber, rbiTransactionId)
                }, {
                    // A failed transaction-id lookup does not stop the order; it continues with a
                    // null id.
                    continueOnlineOrder(cardId, shouldSaveCard, cardNumber, null)
                })
        )

    }

    /**
     * Builds the payload, attaches the card choices and the transaction id, and hands it to the
     * repository. It then listens both for a payment URL and for the final result, so the view can
     * open the payment page and later receive the order id.
     */
    private fun continueOnlineOrder(
        cardId: Int?,
        shouldSaveCard: Boolean?,
        cardNumber: String?,
        rbiTransactionId: String? = null
    ) {
        try {
            val orderPayload = setOrderDetails().apply {
                paymentDetails.cardId = cardId
                paymentDetails.shouldSaveCard = shouldSaveCard
                paymentDetails.cardNumber = cardNumber
                rbiDataBody.rbiTransactionId = rbiTransactionId
            }
            // Set before the request is sent, so a continueDirectOrder call made while this
            // request is pending goes straight to the final order instead of starting a second
            // online order.
            requestInProgress = true

            repository.sendOrderWithCard(orderPayload)
            // Both observers are added on every attempt. The URL stream feeds
            // launch3DSecureWebView and the result stream feeds orderOnNext.
            observeSercureUrlStream()
            observeFinalOrderResults()
        } catch (e: InvalidTimeSlotException) {
            // setOrderDetails throws InvalidTimeSlotException when the time-slot charge has
            // changed. Nothing is sent in that case, and the error is reported through setError.
            setError(Throwable(Throwable("order-price-timeslot-error")))
        }
    }

    /**
     * Asks the repository to repeat the payment check with its stored values, then subscribes
     * again for the order id or an error.
     */
    fun retryCheckOrderPay() {
        viewState.value = viewState.value?.copy(isLoading = true)
        repository.retryCheckOrderPayWithLastValues()
        observeFinalOrderResults()
    }

    /**
     * True only when both conditions hold: the app runs in the Portugal variant and the
     * restaurant's payment details are of type UNIVERSAL. A missing restaurant info gives false.
     */
    fun isUniversalPayment() = BKApplication.isPortugal() && shoppingCart.orderRestaurantInfo?.paymentDetails?.getType() == PaymentDetails.PaymentType.UNIVERSAL

    /**
     * Returns a LiveData that is filled once the schedule intervals are refreshed. The validity
     * check must wait for fresh slots, because getAlertState reads the filtered time slots from
     * the cart.
     */
    fun checkIfOrderIsValid(): LiveData<OrderValidityState> {
        val res = MutableLiveData<OrderValidityState>()
        // With no delivery address nothing is refreshed, and the result is INVALID at once.
        if (shoppingCart.selectedAddress == null) return MutableLiveData(OrderValidityState.INVALID)
        shoppingCart.selectedAddress!!.let { address ->
            disposable.add(
                repository.refreshScheduleIntervals(address)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ result: OnboardingResult ->
                        val value = getAlertState()
                        // The time picker gets the refreshed intervals at the same moment the
                        // validity result is published.
                        viewState.value = viewState.value?.copy(timePickerValues = getScheduledOrderIntervals())
                        res.value = value
                    }, this::setError)
            )
        }
        return res
    }

    /**
     * A true result replays lastPaymentCall; a false result or an error goes through setError.
     * If lastPaymentCall is null, nothing is sent.
     */
    private fun getLoyaltyUserProfile() {
        // Shows loading while the profile check runs. On a false result or an error, setError
        // turns the loading off again.
        viewState.value = viewState.value?.copy(isLoading = true)
        disposable.add(
            repository.hasUpdatedUserLoyaltyProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { isOk ->
                        if (isOk) {
                            lastPaymentCall?.invoke()
                        } else {
                            setError(Throwable(BKApplication.getStringResource(R.string.generic_error_message_subtitle)))
                        }
                    },
                    this@ShoppingSumUpVM::setError
                )
        )
    }

    /**
     * Only an order paid with the ID_PAYPAL method triggers the existing-order check. Any other
     * method, and any error from the check, gives false.
     */
    fun shouldShowPayPalOngoingOrderPopup(): LiveData<Boolean> {
        val res = MutableLiveData<Boolean>()
        val isPayPal = viewState.value?.paymentMethods?.find { it.isSelected }?.id == PaymentMethod.ID_PAYPAL
        if(isPayPal) {
            disposable.add(
                repository.checkExistingOrder()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ payResult -> res.value = payResult }, { res.value = false })
            )
        } else {
            res.value = false
        }
        return res
    }

    /**
     * Decides between three paths. It starts an online order first when none is in progress and no
     * order id exists yet, either for the ID_PAYPAL method or when a saved card id is given.
     * Otherwise it sends the final order built from the current state.
     */
    private fun continueDirectOrder(cardId: Int?, cardNumber: String?, rbiTransactionId: String? = null) {
        // Stored so the loyalty retry path can run this direct order again with the same card id
        // and number.
        lastPaymentCall = { continueDirectOrder(cardId, cardNumber) }

        // Example: with ID_PAYPAL selected, no orderId and no request pending, the first call
        // sends an online order without a card. Once orderOnNext has stored an id, or a request is
        // in progress, a later call skips this branch.
        if(!requestInProgress && (viewState.value?.orderId ==  null && viewState.value?.paymentMethods?.find { it.isSelected }?.id == PaymentMethod.ID_PAYPAL)) {
            sendOnlineOrder(null, null, false, null)
            return
        }


        // Example: with card 12 selected, no orderId and no pending request, the call turns into
        // sendOnlineOrder with card 12. Its newCardOrderIsBeingProcessed keeps its default of
        // true.
        if(!requestInProgress && viewState.value?.orderId == null && cardId != null) {
            sendOnlineOrder(null, cardId, cardNumber = cardNumber)
            return
        }

        // This is reached only when an online step has already produced an order id or is in
        // progress, or when no card and no ID_PAYPAL method apply. shouldSaveCard is forced to
        // null here.
        try {
            val order = setOrderDetails().apply {
                paymentDetails.cardId = cardId
                paymentDetails.shouldSaveCard = null
                paymentDetails.cardNumber = cardNumber
                rbiDataBody.rbiTransactionId = rbiTransactionId
            }

            repository.sendFinalHomeriaOrder(order)
            observeFinalOrderResults()
        } catch (e: InvalidTimeSlotException) {
            setError(Throwable(Throwable("order-price-timeslot-error")))
        }
    }




    /**
     * A transaction id is fetched only during a loyalty migration phase; otherwise the order
     * continues without one. A failed lookup also continues, with a null id.
     */
    fun sendDirectOrder(cardId: Int?, cardNumber: String?) {
        if (IsMigrationOfferUseCase.isAnyLoyaltyMigrationPhase()) {
            disposable.add(
                UserIdentifyClient.getInstance()
                    .getUserTransactionId(shoppingCart.orderRestaurantInfo?.storeCode ?: "0000")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ rbiTransactionId ->
                        continueDirectOrder(cardId, cardNumber, rbiTransactionId)
                    }, {
                        continueDirectOrder(cardId, cardNumber, null)
                    })
            )
        } else {
            continueDirectOrder(cardId, cardNumber)
        }
    }

    fun notifyUserAbortedFromNewCardWebPayment() {
        viewState.value = viewState.value?.copy(newCardOrderIsBeingProcessed = false)
    }

    /**
     * Forwards the payment result to the repository. The isLoading argument drives both the
     * spinner and newCardOrderIsBeingProcessed, so they always change together.
     */
    fun sendSecure3DResponse(isSuccessful: Boolean, isLoading: Boolean, errorCode: String? = null) {
        repository.securePaymentCallback(isSuccessful, errorCode)
        viewState.value = viewState.value?.copy(isLoading = isLoading, newCardOrderIsBeingProcessed = isLoading)
    }

    fun setCurrentProduct(product: Product) {
        shoppingCart.setEditingProduct(product)
    }

    /**
     * Runs after an order succeeds: it empties the cart, remembers the order id in the user
     * selections and marks no order as initiated.
     */
    fun finalizeOrder(orderId: String) {
        shoppingCart.clearShoppingCart(false)
        userSelectionsManager.currentOrderOidHD = orderId
        UserSelectionsManager.setOrderInitiatedStatus(false)
    }

    /**
     * Checks the code against the current restaurant's store code and passes the response to
     * invokePromotionAction on the main thread. The callback is stored first so the handlers
     * further down can reach it.
     */
    fun setPromoCode(value: String, callback: PromoActionCallback) {
        // Surrounding spaces are removed, so "  ABC  " is checked and later stored as "ABC".
        val promoCode = value.trim()
        promoActionCallback = callback
        // Requires orderRestaurantInfo to be set; the !! throws when it is null.
        shoppingCart.orderRestaurantInfo!!.run {
            disposable.add(
                repository.checkPromoCode(storeCode, promoCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        invokePromotionAction(it, promoCode)
                    }, this@ShoppingSumUpVM::setError)
            )
        }
    }

    fun setPromoProduct(product: Product) {
        shoppingCart.promoProduct = product
        getUpdatedState()
    }

    /**
     * Undoes the active promotion according to its type, and then clears the promo and its fields
     * in the state for every type. An unknown type only gets this final clearing.
     */
    fun removeActivePromotion() {
        shoppingCart.activePromotion?.let {
            when (it.type) {

                // For product promotions, the free promo product is removed from the cart, if
                // there is one.
                0, 7 -> {
                    shoppingCart.promoProduct?.let {
                        shoppingCart.removeProduct(it)
                        getUpdatedState()
                    }
                }

                // Restores the restaurant's own minimum order amount that a type 6 promotion
                // changed.
                6 -> {
                    shoppingCart.orderRestaurantInfo!!.run {
                        shoppingCart.updateMinOrderPrice(minimumOrderAmount)
                    }
                }

                // Removes the discount from the total and refreshes only the final price fields of
                // the state.
                1, 2, 10 -> {
                    shoppingCart.clearPromo()
                    shoppingCart.removePromoDiscountFromTotal()
                    val finalPrice = shoppingCart.getFinalTotal()
                    viewState.value = viewState.value?.copy(
                        totalPriceAfterTaxes = ProductRules.getPriceToBeDisplayed(finalPrice),
                        totalValue = finalPrice
                    )
                }
                // Removes the delivery-charge promotion and recalculates every price field.
                9 -> {
                    shoppingCart.removeDeliveryChargePromo()
                    getUpdatedState()
                }
            }
        }
        // Runs after the type-specific undo, so the state shows the cart as it is once the
        // promotion is gone.
        shoppingCart.clearPromo()
        viewState.value = viewState.value?.copy(
            addOns = shoppingCart.getAddOns(),
            hasPromo = false,
            promoCodeText = null,
            taxSavingStatus = shoppingCart.taxSavingStatus,
            addMoreToSaveMoneyStatus = shoppingCart.addMoreToSaveMoneyStatus
        )
    }

    /**
     * Called when the screen is left. It always removes the offer discount, and clears the promo
     * only for types 1, 10 and 9; other promotion types stay in the cart.
     */
    fun removeDataOnExitScreen() {
        shoppingCart.removeOfferDiscount()
        shoppingCart.activePromotion?.let {
            when (it.type) {
                1, 10 -> {
                    shoppingCart.clearPromo()
                }
                9 -> {
                    shoppingCart.removeDeliveryChargePromo()
                    shoppingCart.clearPromo()
                }
            }
        }
    }

    /**
     * Recomputes the suggestions from the menu's suggested products and the cart's current
     * products, so items already in the cart can change what is suggested.
     */
    fun regenerateSuggestedProducts() {
        viewState.value = viewState.value?.copy(
            suggestedProductsMap = ComputeSuggestedProductsUsecase().getMixedSuggestedProducts(menuManager.suggestedProducts, shoppingCart.products)
        )
    }

    /**
     * Builds the payload from the cart and the current state. The fiscal code and the comment are
     * used only if the user entered them; otherwise they are null and "" respectively.
     */
    private fun setOrderDetails(): OrderPayload {
        var fiscalCode: String? = null
        var comment: String = ""
        var paymentMethod: PaymentMethod? = null
        viewState.value?.let {
            paymentMethod = it.paymentMethods?.find { method -> method.isSelected }
            if (hasEnteredFiscalCode) {
                fiscalCode = it.fiscalCodeText
            }
            if (hasEnteredComment) {
                comment = it.commentsText
            }
        }
        // This is the restaurant info's own paymentDetails object, so setting paymentMethodId
        // here, and the card fields in the callers, changes that object itself.
        val paymentDetails = shoppingCart.orderRestaurantInfo!!.paymentDetails
        paymentMethod?.let {
            paymentDetails.paymentMethodId = it.id
        }
        // Compares the time-slot charge applied earlier with a fresh calculation. Example: a slot
        // charge was applied, but the fresh charges have no timeCharge, so the values differ and
        // the order stops with InvalidTimeSlotException instead of being sent at an old price.
        val hasTimeCharges = shoppingCart.deliveryCalculator.appliedTimeSlotCharge != null
        val deliveryCharges = shoppingCart.deliveryCalculator.calculateDeliveryCharges()
        val currentTimeCharges = deliveryCharges.timeCharge != null
        if(hasTimeCharges != currentTimeCharges) {
            throw InvalidTimeSlotException()
        }

        val productForFinalOrder = shoppingCart.getProductForFinalOrder()
        Log.d("LOG_TAG_FINISH_ORDER", productForFinalOrder)

        // Waits for one offer from offerSubject. Offer.NO_OFFER is sent as a null appliedOffer
        // further down.
        val offer = shoppingCart.offerSubject.take(1).singleElement().blockingGet()

        // Move the scheduled interval to its own time zone before sending it
        shoppingCart.scheduleTimeInterval?.let { interval ->
            interval.changeTimeZone(shoppingCart.scheduleTimeInterval?.getTimeZone() ?: BKApplication.getTimezone())
        }

        // totalPrice and totalDiscount both use getTotalRounded, with different TotalFlag values.
        // groupOrder is true only for the GROUP_OWNER order type.
        return OrderPayload(
            addressOid = shoppingCart.selectedAddress!!.id,
            comment = comment,
            deliveryCharge = deliveryCharges,
            groupOrder = OrderTypePreferences.orderType == OrderType.GROUP_OWNER,
            orderWaitTime = shoppingCart.orderRestaurantInfo!!.currentOrderWaitTime,
            productsJson = productForFinalOrder,
            products = shoppingCart.products,
            totalPrice = shoppingCart.getTotalRounded(TotalFlag.HOMERIA_TOTAL_PRICE),
            totalDiscount = shoppingCart.getTotalRounded(TotalFlag.FINAL_TOTAL),
            taxesPrice = shoppingCart.getTotalTaxes().roundHalfEven(),
            taxes = shoppingCart.getTaxes(),
            promoCode = shoppingCart.promoCode,
            paymentDetails = paymentDetails,
            userNif = fiscalCode,
            appliedOffer = if (offer == Offer.NO_OFFER) null else offer,
            appliedOfferDiscount = shoppingCart.discountCalculator.getOfferDiscount(),
            isScheduleOrder = scheduledOrder,
            scheduleTime = shoppingCart.scheduleTimeInterval?.startDate,
            scheduleInterval = shoppingCart.scheduleTimeInterval,
            optionalProduct = shoppingCart.optionalProduct?.also { it.selectedQuantity = shoppingCart.optionalNumber }
        )
    }

    /**
     * Example: a final total of 99.99 gives false, while 100 or more gives true.
     */
    fun isTotalMaxForCash() = (shoppingCart.getFinalTotal() >= BigDecimal.valueOf(100))

    /**
     * Stores the promotion in the cart and refreshes the promo-related fields of the state. The
     * product count here excludes optional products, unlike getUpdatedState.
     */
    private fun activatePromotion(promotion: Promotion) {
        val numberOfProducts = BKApplication.getStringResource(R.string.order_number_products, shoppingCart.getNumberOfProductsOrdered())
        shoppingCart.activePromotion = promotion


        viewState.value = viewState.value?.copy(
            addOns = shoppingCart.getAddOns(),
            promoCodeText = shoppingCart.promoCode,
            hasPromo = shoppingCart.hasActivePromotion(),
            productsNumberText = numberOfProducts,
            taxSavingStatus = shoppingCart.taxSavingStatus,
            addMoreToSaveMoneyStatus = shoppingCart.addMoreToSaveMoneyStatus
        )
    }

    /**
     * Dispatches on the numeric promotion type. Types 1, 2, 6, 9 and 10 change prices or limits,
     * type 3 hands a merchandising name to the callback, types 0 and 7 add a promo product, and
     * any other type becomes an error.
     */
    private fun selectActionForPromotionType(promotion: Promotion) {
        // A missing newMinPrice becomes zero and is used only by type 6.
        val newMinPrice = promotion.newMinPrice ?: BigDecimal.ZERO

        when (promotion.type) {
            // Promotions that add products
            0, 7 -> {
                // Example: productSelectedKey ["A"] with no productContainsKey goes the
                // single-product way. ["A","B"], or ["A"] together with productContainsKey
                // entries, goes the multi-code way.
                val singleProductFromSelectedKeys =
                    promotion.productSelectedKey?.size == 1 && promotion.productContainsKey.isNullOrEmpty()

                if (singleProductFromSelectedKeys) {
                    handleSinglePromoProduct(promotion.productSelectedKey!![0], promotion)
                } else {
                    // When productContainsKey has entries, they are stored as the cart's eligible
                    // products before the lookup, so isEligibleForPromotion can check the cart
                    // against them.
                    val containsEligibleProducts = promotion.productContainsKey?.isNotEmpty() ?: false

                    if (containsEligibleProducts) {
                        shoppingCart.eligibleProductsForPromotion = ArrayList(promotion.productContainsKey ?: emptyList())
                    }

                    // The promo products are looked up from the selected keys. If the cart fails
                    // the eligibility check, the user is told which required products are missing
                    // instead of being offered a choice.
                    disposable.add(repository.findAvailablePromoProducts(promotion.productSelectedKey.orEmpty())
                        .subscribe({
                            if (containsEligibleProducts) {
                                if (shoppingCart.isEligibleForPromotion()) {
                                    handleMulticodePromoProducts(it, promotion)
                                } else {
                                    handleNonEligibleMulticodePromotion(promotion)
                                }
                            } else {
                                handleMulticodePromoProducts(it, promotion)
                            }
                        }, this@ShoppingSumUpVM::setError)
                    )
                }
            }

            1 -> {
                handlePromoDiscountPercent(promotion)
            }
            2 -> {
                shoppingCart.applyDiscountToTotal(promotion)
                val finalPrice = shoppingCart.getFinalTotal()
                viewState.value = viewState.value?.copy(
                    totalPriceAfterTaxes = ProductRules.getPriceToBeDisplayed(finalPrice),
                    totalValue = finalPrice
                )
                activatePromotion(promotion)
            }

            // Merchandising promotion
            3 -> {
                promotion.merchandisingName?.let {
                    promoActionCallback?.promoMerchandising(it)
                }
                activatePromotion(promotion)
            }

            // Free delivery
            9 -> {
                // The regular delivery charge, rounded and turned into a Double, is compared with
                // the promotion's deliveryDiscount.
                val deliveryTotal = shoppingCart.deliveryCalculator.calculateDeliveryCharges().regularCharge?.addOnPriceRounded?.toDouble()

                // Example: a charge of 2.5 with deliveryDiscount 2.5 or null is applied. A charge
                // of 3.0 with deliveryDiscount 2.5, or no regular charge at all, gives the error.
                // promoDiscount is set to zero before applyDiscountToTotal.
                if (deliveryTotal != null && (promotion.deliveryDiscount == null || deliveryTotal == promotion.deliveryDiscount)) {
                    promotion.promoDiscount = BigDecimal.ZERO.toDouble()
                    shoppingCart.applyDiscountToTotal(promotion)
                    val finalPrice = shoppingCart.getFinalTotal()
                    viewState.value = viewState.value?.copy(
                        totalPriceAfterTaxes = ProductRules.getPriceToBeDisplayed(finalPrice),
                        totalValue = finalPrice
                    )
                    activatePromotion(promotion)
                } else {
                    this.setError(Throwable(BKApplication.getStringResource(R.string.order_set_promo_code_delivery_charge_error)))
                    // The code was stored by invokePromotionAction and is cleared here, so a
                    // rejected code does not stay in the cart.
                    shoppingCart.promoCode = null
                }
            }

            10 -> {
                handlePercentagePromo(promotion)
            }

            // Minimum order price change
            6 -> {
                shoppingCart.updateMinOrderPrice(newMinPrice)
                activatePromotion(promotion)
            }
            else -> {
                setError(Throwable("Internal Error! Not a supported promo code type"))
            }
        }
    }

    /**
     * Applies the discount first and then checks whether the cart's promo add-on is non-zero. A
     * zero result means only excluded products or categories are in the cart, so the promotion is
     * not activated and the error message lists the excluded names.
     */
    private fun handlePromoDiscountPercent(promotion: Promotion) {
        shoppingCart.applyDiscountToTotal(promotion)
        val finalPrice = shoppingCart.getFinalTotal()
        val excludedProducts = promotion.excludedProductKeys
        val exceptionCategories = promotion.excludedCategoryKeys
        val excludedProductsList = menuManager.getProductsByKey(excludedProducts ?: emptyList())
        val exceptionCategoriesList = menuManager.getCategoriesByKey(exceptionCategories ?: emptyList())
        if (shoppingCart.discountCalculator.getPromoDiscountAddOn().addOnPrice.compareTo(BigDecimal.ZERO) != 0) {
            viewState.value = viewState.value?.copy(
                totalPriceAfterTaxes = ProductRules.getPriceToBeDisplayed(finalPrice),
                totalValue = finalPrice
            )
            activatePromotion(promotion)
        } else {
            // Example: with no excluded products but two excluded categories, only the category
            // names are shown. When both lists have entries, the categories come first, then a
            // comma, then the products.
            val addition = when {
                excludedProductsList.isEmpty() -> exceptionCategoriesList.displayCategoriesNames()
                exceptionCategoriesList.isEmpty() -> excludedProductsList.displayProductsNames()
                else -> "${exceptionCategoriesList.displayCategoriesNames()}, ${excludedProductsList.displayProductsNames()}"
            }
            setError(Throwable(BKApplication.getStringResource(R.string.order_excluded_products_only_in_cart, addition)))
        }
    }

    /**
     * Needs promoProductKeys; without them a generic error is shown. The discount is applied only
     * when at least one promo product is available in the restaurant.
     */
    private fun handlePercentagePromo(promotion: Promotion) {
        promotion.promoProductKeys?.let {
            disposable.add(
                repository.findAvailablePromoProducts(it)
                    .subscribe({
                        if (it.isNotEmpty()) {
                            shoppingCart.applyDiscountToTotal(promotion)
                            val finalPrice = shoppingCart.getFinalTotal()
                            // A zero discount after applying means none of the needed products is
                            // in the cart, so the message names the available promo products.
                            if (shoppingCart.discountCalculator.getPromoDiscountAddOn().addOnPrice.compareTo(BigDecimal.ZERO) != 0) {
                                viewState.value = viewState.value?.copy(
                                    totalPriceAfterTaxes = ProductRules.getPriceToBeDisplayed(finalPrice),
                                    totalValue = finalPrice
                                )
                                activatePromotion(promotion)
                            } else {
                                setError(Throwable(BKApplication.getStringResource(R.string.order_necessary_product_not_in_cart, it.displayProductsNames())))
                            }
                        } else {
                            setError(Throwable(BKApplication.getStringResource(R.string.order_necessary_product_not_in_restaurant)))
                        }
                    }, this@ShoppingSumUpVM::setError)
            )
        } ?: run {
            setError(Throwable(BKApplication.getStringResource(R.string.generic_error_message_subtitle)))
        }
    }

    /**
     * The free product is taken from the repository with its price set to zero and marked as a
     * promo, then stored as the cart's promoProduct and passed to the callback before the
     * promotion is activated.
     */
    private fun handleSinglePromoProduct(promoProductKey: String, promotion: Promotion) {
        disposable.add(
            repository.findProduct(promoProductKey)
                .subscribe({
                    it.price = BigDecimal.ZERO
                    it.isPromo = true
                    shoppingCart.promoProduct = it
                    promoActionCallback?.promoFreeProduct(it)
                    activatePromotion(promotion)
                }, this@ShoppingSumUpVM::setError)
        )
    }

    /**
     * The available products are kept on the cart and passed to the callback, so the user can
     * choose one. The promotion is active before a product is picked.
     */
    private fun handleMulticodePromoProducts(products: List<Product>, promotion: Promotion) {
        shoppingCart.availableProductsForPromotion = products
        promoActionCallback?.promoMultiCode(products)
        activatePromotion(promotion)
    }

    /**
     * Looks up the products from productContainsKey to build the message. If none is found in the
     * restaurant, a different message says the product is not available there.
     */
    private fun handleNonEligibleMulticodePromotion(promotion: Promotion) {
        disposable.add(
            repository.findAvailablePromoProducts(promotion.productContainsKey.orEmpty())
                .subscribe({
                    // Example: products named "A" and "B" give "A,B", with no space after the
                    // comma.
                    val productsString = it.joinToString(",") { it.name }
                    val message = if (productsString.isNotEmpty()) BKApplication.getStringResource(R.string.order_necessary_products_not_in_cart, productsString)
                    else
                        BKApplication.getStringResource(R.string.order_necessary_product_not_in_restaurant)
                    setError(Throwable(message))
                }, this@ShoppingSumUpVM::setError)
        )
    }

    /**
     * The trimmed code is stored on the cart before dispatching, so activatePromotion shows it in
     * promoCodeText. A response that is not ok only reports the server's error message.
     */
    private fun invokePromotionAction(promoCodeResponse: PromoCodeResponse, code: String) {
        if (promoCodeResponse.ok) {
            shoppingCart.promoCode = code
            selectActionForPromotionType(PromotionMapper.mapPromotion(promoCodeResponse))
        } else {
            setError(Throwable(promoCodeResponse.error.message))
        }
    }

    /**
     * Storing orderId here is what makes continueDirectOrder skip its online branches on a later
     * call. Error flags from earlier attempts are cleared.
     */
    private fun orderOnNext(orderId: String) {
        Log.d("FINAL", "Success orderId: $orderId")
        viewState.value = viewState.value?.copy(
            orderId = orderId,
            newCardOrderIsBeingProcessed = false
        )?.setErrorMessage("")?.setIsError(false)
    }

    /**
     * The checks run in order, and each later one overwrites state. Example: a total that needs a
     * fiscal code with none entered and a cash method selected stays REQUIRE_FISCAL_CODE, but with
     * no method selected it becomes REQUIRE_PAYMENT_METHOD, and with ID_ONLINE it becomes
     * SELECT_CARD.
     */
    private fun getActionButtonState(): OrderFooterState {
        var state = OrderFooterState.PAY
        val totalValue = viewState.value?.totalValue ?: BigDecimal.ZERO
        val isFiscalCodeRequired = OrderRules.isFiscalCodeRequired(totalValue)

        if (isFiscalCodeRequired && !hasEnteredFiscalCode) {
            state = OrderFooterState.REQUIRE_FISCAL_CODE
        }

        if (selectedPaymentMethod == null) {
            state = OrderFooterState.REQUIRE_PAYMENT_METHOD
        } else if (selectedPaymentMethod?.id == PaymentMethod.ID_ONLINE) {
            state = OrderFooterState.SELECT_CARD
        }

        return state
    }

    /**
     * The event uses the current final total as a Double and the cart's products at selection
     * time.
     */
    private fun requestAddPaymentInfoEventLogging(paymentType: String?) {
        FirebaseEventLog.sendHDAddPaymentEvent("home delivery", shoppingCart.getFinalTotal().toDouble(), paymentType, shoppingCart.products)
    }

    @Deprecated("This is not stable yet")
    fun cancelPromoCodeRequest() {
        repository.cancelPromoRequest()
    }

    /**
     * Successful results go to orderOnNext. A loyalty error triggers the profile check and a
     * replay of lastPaymentCall. A missing connection only sets isTimeoutError, without setError,
     * so the subscriptions stay in place. Every other error goes to setError.
     */
    private fun observeFinalOrderResults() {
        disposable.add(
            repository.getOrderResult()
                .subscribe(::orderOnNext) { throwable ->
                    if(ErrorHelper.getErrorType(throwable) == ErrorHelper.LOYALTY_NOT_AVAILABLE) {
                        getLoyaltyUserProfile()
                    } else if (ErrorHelper.getErrorType(throwable) == ErrorHelper.NO_INTERNET) {
                        viewState.value = viewState.value?.copy(
                            isLoading = false,
                            newCardOrderIsBeingProcessed = false,
                            isTimeoutError = true
                        )
                    } else {
                        this.setError(throwable)
                    }
                })
    }

    /**
     * Each URL the repository sends becomes payment content in the state; any error goes to
     * setError.
     */
    private fun observeSercureUrlStream() {
        disposable.add(
            repository.getSecureUrlStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    this@ShoppingSumUpVM::launch3DSecureWebView,
                    this@ShoppingSumUpVM::setError
                )
        )
    }

    /**
     * Clears the payment content once the view has opened it, so a later state change does not
     * open the same page again.
     */
    fun launchedOnlinePayment() {
        viewState.value = viewState.value?.copy(securePaymentContent = null)
    }

    /**
     * The selected method decides the content type: the ID_PAYPAL method gets SecurePaymentUrl and
     * every other method gets RegularPaymentUrl. Loading stops because the web page now takes
     * over.
     */
    private fun launch3DSecureWebView(url: String) {
        val isSecurePayPal = viewState.value?.paymentMethods?.find { it.isSelected }?.id == PaymentMethod.ID_PAYPAL
        viewState.value = viewState.value?.copy(
            isLoading = false,
            securePaymentContent = if(isSecurePayPal) {
                PaymentUrlContent.SecurePaymentUrl(url)
            } else {
                PaymentUrlContent.RegularPaymentUrl(url)
            }
        )
            ?.setErrorMessage("")
            ?.setIsError(false)
    }

    /**
     * Keeps minimumOrderInfo in step with the cart's minimum-order stream. Errors are only
     * printed, so the last value stays in the state.
     */
    private fun subscribeToMinimumEvents() {
        disposable.add(
            shoppingCart.isOrderOverMinimum
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ orderMinimum ->
                    viewState.value = viewState.value?.copy(
                        minimumOrderInfo = orderMinimum
                    )
                }, { error ->
                    error.printStackTrace()
                })
        )
    }

    /**
     * Saves the choice in the user selections and reflects it in the state straight away.
     */
    fun setNotificationStatus(value: Boolean) {
        userSelectionsManager.notificationsSelection = value
        viewState.value = viewState.value?.copy(isNotificationEnabled = value)
    }

    fun isScheduledOrder() = scheduledOrder

    /**
     * True when any entry in the restaurant's timetable contains the current time according to
     * isBetweenDate. A null timetable gives false.
     */
    private fun getCanOrderNow(): Boolean {
        shoppingCart.currentRestaurantTimeTable?.let { restaurantTimeTable ->
            return restaurantTimeTable.any { it.isBetweenDate() }
        }
        return false
    }

    private fun getCanOrderLater() = shoppingCart.getFilteredScheduledOrderTimeSlots().isNotEmpty()

    /**
     * Online-only applies when the restaurant requires it or when the final total reaches
     * minOrderPayOnline. Example: with a minimum of 30, a total of 30 is online-only and 29.99 is
     * not. Without restaurant info the -1 default makes any total of zero or more count.
     */
    fun isOrderOnlineOnlyPayment() : Boolean {
        val minAmount = shoppingCart.orderRestaurantInfo?.minOrderAmountPayOnline ?: -1f
        return shoppingCart.orderRestaurantInfo?.onlyPayOnline == true || (shoppingCart.getFinalTotal().toFloat() >= minAmount)
    }

    /**
     * Example for a scheduled order whose slot was invalid at creation: if the restaurant can take
     * orders now and has later slots, the result is INVALID_SLOT_ORDER_NOW_OR_RESCHEDULE; with
     * only later slots, INVALID_SLOT_SCHEDULE_LATER. An order for now is VALID while the
     * restaurant is open, and otherwise needs a later slot.
     */
    fun getAlertState(): OrderValidityState {
        when {
            scheduledOrder -> {

                return when {
                    isScheduleSlotValid -> OrderValidityState.VALID
                    getCanOrderLater() && getCanOrderNow() -> OrderValidityState.INVALID_SLOT_ORDER_NOW_OR_RESCHEDULE
                    getCanOrderLater() -> OrderValidityState.INVALID_SLOT_SCHEDULE_LATER
                    getCanOrderNow() -> OrderValidityState.INVALID_SLOT_ORDER_NOW
                    else -> OrderValidityState.INVALID
                }
            }
            getCanOrderNow() -> {
                return OrderValidityState.VALID
            }
            getCanOrderLater() -> {

                return OrderValidityState.INVALID_SLOT_SCHEDULE_LATER
            }
            else -> {
                return OrderValidityState.INVALID
            }
        }
    }

    /**
     * Shows the formatted slot for scheduled orders and the "now" text otherwise. It reads the
     * cart's live flag, not the scheduledOrder snapshot.
     */
    fun getHourContent(): String {
        return if (shoppingCart.isScheduledOrder) {
            shoppingCart.scheduleTimeInterval.toDetailedDisplayFormat()
        } else {
            BKApplication.getStringResource(R.string.orders_onboarding_mobile_order_time_now_title)
        }
    }

    private fun getScheduledOrderIntervals() = shoppingCart.getFilteredScheduledOrderTimeSlots()
    /**
     * Scheduled order
     */

    fun updateScheduleOrderTimeInterval(timeInterval: OrderRestaurantTimeInterval?) {
        // The scheduled and order-now payment lists can differ, so the methods are rebuilt from
        // the restaurant info after the slot changes.
        shoppingCart.scheduleTimeInterval = timeInterval
        // Clear previous payment methods selection
        viewState.value = viewState.value?.copy(
            paymentMethods = mapPaymentMethods(shoppingCart.orderRestaurantInfo)
        )
        // The rebuilt list has no method selected, so the selection, its title and the footer
        // state are reset to match.
        selectPaymentMethod(0) // Reset payment method selection
    }

    /**
     * Picks the scheduled or order-now list, unselects every method in place, adds the fixed extra
     * method created above only if the list has entries, and filters for online-only payment.
     * Example: two scheduled methods become three, and are then reduced to the online ones if
     * isOrderOnlineOnlyPayment is true.
     */
    private fun mapPaymentMethods(orderRestaurantInfo: OrderRestaurantInfo?): ArrayList<PaymentMethod> {
        val edenred = PaymentMethod(PaymentMethod.ID_EDENRED, null, "Edenred", null, false, false, false)

        var paymentMethods =
            if (shoppingCart.isScheduledOrder) {
                // Analytics.
                sendAnalyticsEventIfNullOrEmptyPaymentMethods(orderRestaurantInfo?.paymentMethodsSchedule)

                orderRestaurantInfo?.paymentMethodsSchedule?.let { methods ->
                    methods.forEach { method -> method.isSelected = false }
                    ArrayList(methods)
                }
            } else {
                // Analytics.
                sendAnalyticsEventIfNullOrEmptyPaymentMethods(orderRestaurantInfo?.paymentMethodsOrderNow)

                orderRestaurantInfo?.paymentMethodsOrderNow?.let { methods ->
                    methods.forEach { method -> method.isSelected = false }
                    ArrayList(methods)
                }
            }


        // add edenred
        if (paymentMethods == null) paymentMethods = ArrayList()
        if (paymentMethods.isNotEmpty()) paymentMethods.add(edenred)

        return paymentMethods.checkIfOnlineOnlyPaymentMethods()
    }

    /**
     * Returns the same list when online-only payment does not apply, and otherwise a new list with
     * only the methods where isOnlinePaymentMethod is true.
     */
    private fun ArrayList<PaymentMethod>.checkIfOnlineOnlyPaymentMethods(): ArrayList<PaymentMethod> {
        return if (isOrderOnlineOnlyPayment()) {
            ArrayList(this.filter { method ->
                method.isOnlinePaymentMethod()
            })
        } else this
    }

    /**
     * Sends one analytics event when the restaurant gave no list or an empty one, recording which
     * of the two happened together with the session id.
     */
    private fun sendAnalyticsEventIfNullOrEmptyPaymentMethods(paymentMethods: List<PaymentMethod>?) {
        if(paymentMethods == null || paymentMethods.isEmpty()) {
            FirebaseEventLog.Builder(Event.NULL_OR_EMPTY_PAYMENT_METHODS_EVENT)
                .addParameter("id",sessionManager.id)
                .addParameter("error_is_null",paymentMethods == null)
                .addParameter("error_is_empty",paymentMethods?.isEmpty() ?: false)
                .build()
                .send()
        }
    }

    /**
     * Builds the whole first state. refreshTotalPrice runs first so every total read below comes
     * from an up-to-date cart.
     */
    private fun getInitialState() {
        shoppingCart.refreshTotalPrice()
        val orderRestaurantInfo = shoppingCart.orderRestaurantInfo
        val productTotal = shoppingCart.productsTotal.total
        val priceToDisplay = ProductRules.getPriceToBeDisplayed(productTotal)

        val finalPriceToDisplay = shoppingCart.getFinalTotal().let {
            ProductRules.getPriceToBeDisplayed(it)
        }

        val paymentMethods = mapPaymentMethods(orderRestaurantInfo)
        val numberOfProducts = BKApplication.getStringResource(R.string.order_number_products, shoppingCart.getNumberOfProductsOrdered())
        val estimatedTime = BKApplication.getStringResource(R.string.order_estimated_time, orderRestaurantInfo?.currentOrderWaitTime)
        val addOnsInShoppingCart = shoppingCart.getAddOns()
        val paymentMethodNamesSelected = selectPaymentDefaultText
        val commentsText = commentsDefaultText
        val isPossibleToAddPromo = shoppingCart.hasActivePromotion()
        val promoCodeString = shoppingCart.promoCode
        val fiscalCodeText = fiscalCodeDefaultText
        // The footer starts at REQUIRE_PAYMENT_METHOD because no payment method is selected yet.
        val actionButtonState = OrderFooterState.REQUIRE_PAYMENT_METHOD
        val selectedAddress = shoppingCart.selectedAddress
        val selectedNotificationsStatus = userSelectionsManager.notificationsSelection
        val scheduledOrderIntervals = getScheduledOrderIntervals()
        val newNotificationTaxSavings = shoppingCart.taxSavingStatus
        val newNotificationAddMoreToSaveMoney = shoppingCart.addMoreToSaveMoneyStatus
        viewState.value = ShoppingSumUpState(
            paymentMethods = paymentMethods,
            productsNumberText = numberOfProducts,
            addOns = addOnsInShoppingCart,
            totalPriceBeforeTaxes = priceToDisplay,
            totalValue = shoppingCart.getFinalTotal(),
            totalPriceAfterTaxes = finalPriceToDisplay,
            estimatedDeliveryTimeString = estimatedTime,
            selectedPaymentName = paymentMethodNamesSelected,
            commentsText = commentsText,
            commentsActionIconId = R.drawable.ico_add,
            hasPromo = isPossibleToAddPromo,
            promoCodeText = promoCodeString,
            offerCodeText = null,
            fiscalCodeText = fiscalCodeText,
            fiscalCodeActionIconId = R.drawable.ico_add,
            actionButtonState = actionButtonState,
            deliveryAddress = selectedAddress,
            isNotificationEnabled = selectedNotificationsStatus,
            timePickerValues = scheduledOrderIntervals,
            taxSavingStatus = newNotificationTaxSavings,
            addMoreToSaveMoneyStatus = newNotificationAddMoreToSaveMoney
        )
        // Checking if price is over minimum
        subscribeToMinimumEvents()
    }

    /**
     * Drops every remaining subscription when the view model is destroyed, including the
     * minimum-order stream.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    /**
     * True only for the three ticket-restaurant ids; every other id gives false.
     */
    fun isTicketRestaurantPayment(id: Int): Boolean {
        return id == PaymentMethod.ID_TICKET_RESTAURANT || id == PaymentMethod.ID_TICKET_RESTAURANT_GOURMET || id == PaymentMethod.ID_TICKET_RESTAURANT_SODEXO
    }
}
