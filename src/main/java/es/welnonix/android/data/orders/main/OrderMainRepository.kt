/*
 * Sends home-delivery orders and reports their outcome through Rx subjects, for both card or
 * PayPal payments that go through a secure web page and for orders finished directly on the
 * server. Card payments run in a fixed order: fetch a payment URL, publish it on the secure URL
 * stream, wait for securePaymentCallback to feed the web response subject, then poll the payment
 * status until an order id comes back. Each send first replaces all three subjects, so callers
 * must take getOrderResult and getSecureUrlStream after starting a send. A confirmed order
 * triggers analytics, loyalty and offer refreshes, and clears the stored order selections.
 */
package es.welnonix.android.data.orders.main

import com.belrabex.mo.usecase.order.CheckPaycometPaymentErrorUsecase

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.amazon.AmazonAnalyticsClient
import es.welnonix.android.analytics.amazon.EventSource
import es.welnonix.android.analytics.facebook.FacebookEventLogger
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.salesforce.SalesforceAnalyticsManagerProvider
import es.welnonix.android.api.Constants
import es.welnonix.android.api.homeria.client_address.AddressRestClient
import es.welnonix.android.api.homeria.client_address.IAddressRestClient
import es.welnonix.android.api.homeria.client_extras.ExtrasRestClient
import es.welnonix.android.api.homeria.client_extras.IExtrasRestClient
import es.welnonix.android.api.homeria.client_extras.response.PromoCodeResponse
import es.welnonix.android.api.homeria.client_order.OrderRestClient
import es.welnonix.android.api.homeria.client_order.SendRegularOrderRestClient
import es.welnonix.android.api.homeria.client_order.response.CheckCurrentOrderResponse
import es.welnonix.android.api.homeria.client_order.response.FinishOrderResponse
import es.welnonix.android.api.homeria.client_order.response.NewCardPaymentResponse
import es.welnonix.android.api.homeria.client_user.UserRestClient
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.bkcore.HomeDeliveryMenuManager
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.bkcore.IHomeDeliveryMenuManager
import es.welnonix.android.bkcore.loyalty.ILoyaltyClient
import es.welnonix.android.bkcore.loyalty.IOffersClient
import es.welnonix.android.bkcore.loyalty.LoyaltyClient
import es.welnonix.android.bkcore.loyalty.OffersClient
import es.welnonix.android.bkcore.payment.HomeriaPayment
import es.welnonix.android.bkcore.payment.HomeriaPaymentClient
import es.welnonix.android.bkcore.rxjava.RetryWithDelay
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.domain.model.belrabex.PaymentMethod
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.homeria.CreditCard
import es.welnonix.android.domain.model.homeria.OnboardingResult
import es.welnonix.android.domain.model.homeria.OrderPayload
import es.welnonix.android.domain.model.homeria.PaymentDetails
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.preferences.order.GroupOrderPreferences
import es.welnonix.android.preferences.order.OrderPreferencesManager
import es.welnonix.android.preferences.order.OrderType
import es.welnonix.android.preferences.order.OrderTypePreferences
import es.welnonix.android.usecase.IsMigrationOfferUseCase
import es.welnonix.android.util.BKPersistentCookieStore
import es.welnonix.android.util.mappers.offers.HomeDeliveryRbiItemMapper
import es.welnonix.android.util.mappers.offers.HomeDeliverySessionMItemMapper
import es.welnonix.android.util.mappers.order.OnboardingMapper

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.AsyncSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.Locale

/**
 * Takes every client as a constructor parameter so it can be built with substitutes; the
 * companion's getInstance builds the shared production instance.
 */
class OrderMainRepository(
    private val shoppingCart: HomeDeliveryShoppingCart,
    private val extrasRestInterface: IExtrasRestClient,
    private val menuManager: IHomeDeliveryMenuManager,
    private val userSessionManager: ISessionManager,
    private val homeriaPaymentClient: HomeriaPayment,
    private val loyaltyClient: ILoyaltyClient,
    private val offersClient: IOffersClient,
    private val addressesClient: IAddressRestClient
) : AbstractRepository(), IOrderMainRepository {

    /**
     * Carries the final order id (onNext) or the failure (onError) of the current send; being a
     * PublishSubject, it hands a later subscriber only its terminal error, never an id emitted
     * before that subscriber attached.
     */
    private var orderSubject: Subject<String> = PublishSubject.create()
    /**
     * Emits the payment page URL that the view must open; replaced on every send.
     */
    private var secureUrlSubject: Subject<String> = PublishSubject.create()
    /**
     * An AsyncSubject emits only its last value, and only once completed, and replays it to late
     * subscribers, so a callback that arrives before getSingleFromWebSubject subscribes is still
     * seen.
     */
    private var webResponseSubject: Subject<String> = AsyncSubject.create()
    private var checkCodeRequest: Disposable? = null
    /**
     * The lastX fields below are written by checkOrderPay and read only by
     * retryCheckOrderPayWithLastValues, which needs all three non-null.
     */
    private var lastOrderPayload: OrderPayload? = null
    private var lastMerchantCode: String? = null
    private var lastPaymentDetails: PaymentDetails? = null
    private var isLastPaymentPaypal: Boolean = false

    override fun sendOrderWithCard(orderPayload: OrderPayload) {
        // Fresh subjects first, so nothing from an earlier attempt leaks into this one.
        resetSubjects()

        val paymentMethodId = orderPayload.paymentDetails.paymentMethodId
        // payment method 20 is PayPal
        val isPayPalPayment = paymentMethodId == PaymentMethod.ID_PAYPAL

        // Without a session ticket user id the order is refused at once; the error lands on the
        // new orderSubject, and PublishSubject still delivers that terminal error to a caller that
        // subscribes after this returns.
        if (userSessionManager.smTicketUserId.isNullOrBlank()) {
            orderSubject.onError(Throwable("loyalty-not-available", Throwable("loyalty-not-available")))
            return
        }
        // The transaction id goes into the payload only when an offer is applied; otherwise null
        // is passed.
        var hdOrder = HomeDeliverySessionMItemMapper.addSessionMTicket(
            orderPayload,
            transactionId = UserSelectionsManager.transactionId.takeIf { orderPayload.appliedOffer != null },
            sessionTicketUserId = userSessionManager.smTicketUserId,
            sessionQrCodeId = userSessionManager.sessionMQrId,
            paymentOptionId = orderPayload.paymentDetails.paymentMethodId
        )
        // During a loyalty migration phase with an RBI transaction id present, the payload is
        // rebuilt from orderPayload with the cart's store code instead.
        if (IsMigrationOfferUseCase.isAnyLoyaltyMigrationPhase() && hdOrder.rbiDataBody.rbiTransactionId != null) {
            hdOrder = HomeDeliveryRbiItemMapper.addRbiTicket(
                orderPayload, shoppingCart.orderRestaurantInfo?.storeCode.toString()
            )
        }
        // Must run before the payload is sent, because it sets the group member count on hdOrder.
        setGroupOrderingUsersData(hdOrder)

        // Chain: URL request, then wait for the web result, then paid-status polling; any failure
        // ends on orderSubject as an error.
        disposable.add(getOnlinePaymentUrlSingle(isPayPalPayment, hdOrder)
            .flatMap { urlResponse ->
                if (urlResponse.ok) {
                    var url = urlResponse.url
                    // Only Portugal, non-PayPal, UNIVERSAL-type payments get the Homeria base URL
                    // prepended to the returned url; every other case uses url unchanged.
                    if (BKApplication.isPortugal() && !isPayPalPayment && hdOrder.paymentDetails.getType() == PaymentDetails.PaymentType.UNIVERSAL) {
                        url = Constants.getHomeriaUrl() + url
                    }
                    // Handed on on the main thread: the view model subscribes there just after this call returns.
                    val urlStream = secureUrlSubject
                    AndroidSchedulers.mainThread().scheduleDirect { urlStream.onNext(url) }

                    // Suspends the chain until securePaymentCallback completes or fails
                    // webResponseSubject.
                    return@flatMap getSingleFromWebSubject()
                        .flatMap { responseFromWebPayment ->
                            if (!responseFromWebPayment.equals(SECURE_PAYMENT_SUCCESS_STRING, ignoreCase = true)) {
                                // Any web result other than SECURE_PAYMENT_SUCCESS_STRING becomes
                                // the generic error, so the status check is never made.
                                Single.error<FinishOrderResponse>(Throwable(BKApplication.getStringResource(R.string.generic_error_message_subtitle)))
                            }
                            else {
                                // merchantCode from the URL response identifies the payment whose
                                // status is polled.
                                checkOrderPay(hdOrder, urlResponse.merchantCode, hdOrder.paymentDetails, isPayPalPayment)
                            }
                        }
                }
                else {
                    // Example: with urlResponse.error null, the message falls back to the generic
                    // subtitle and the cause carries an empty key.
                    return@flatMap Single.error<FinishOrderResponse>(Throwable(
                        urlResponse.error?.message ?: BKApplication.getStringResource(R.string.generic_error_message_subtitle),
                        Throwable(urlResponse.error?.key ?: "")
                    ))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    handleSentOrder(hdOrder, response)
                },
                { error -> orderSubject.onError(error) }
            )
        )
    }

    /**
     * Finishes an order in a single server call with no payment page, guarding against a call that
     * fails even though the server created the order.
     */
    override fun sendFinalHomeriaOrder(orderPayload: OrderPayload) {
        resetSubjects()

        if (userSessionManager.smTicketUserId.isNullOrBlank()) {
            orderSubject.onError(Throwable("loyalty-not-available", Throwable("loyalty-not-available")))
            return
        }

        // Same payload preparation as sendOrderWithCard: session ticket, optional RBI ticket, then
        // group data.
        var hdOrder = HomeDeliverySessionMItemMapper.addSessionMTicket(
            orderPayload,
            transactionId = UserSelectionsManager.transactionId.takeIf { orderPayload.appliedOffer != null },
            sessionTicketUserId = userSessionManager.smTicketUserId,
            sessionQrCodeId = userSessionManager.sessionMQrId,
            paymentOptionId = orderPayload.paymentDetails.paymentMethodId
        )
        if (IsMigrationOfferUseCase.isAnyLoyaltyMigrationPhase() && hdOrder.rbiDataBody.rbiTransactionId != null) {
            hdOrder = HomeDeliveryRbiItemMapper.addRbiTicket(
                orderPayload, shoppingCart.orderRestaurantInfo?.storeCode.toString()
            )
        }
        setGroupOrderingUsersData(hdOrder)

        // A response that arrives but is not ok is routed to orderSubject as an error carrying the
        // server's message and key.
        val action = Consumer<FinishOrderResponse> { response ->
            if (response.ok) {
                handleSentOrder(hdOrder, response)
            } else {
                orderSubject.onError(Throwable(response.error.message, Throwable(response.error?.key ?: "")))
            }
        }

        // Id of any order that existed before this send; stays null when the first check fails or
        // reports no order.
        var previousOrderId: String? = null
        disposable.add(
            homeriaPaymentClient.checkExistingOrder(userSessionManager.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Function { Single.just(CheckCurrentOrderResponse()) })
                .flatMap { currentOrderResponse ->
                    if (currentOrderResponse.ok) {
                        // Remembered so the later check can tell a new order from one that already
                        // existed.
                        previousOrderId = currentOrderResponse.orderId
                    }
                    homeriaPaymentClient.getFinishOrder(hdOrder)
                }
                .onErrorResumeNext { throwable ->
                    homeriaPaymentClient.checkExistingOrder(userSessionManager.id)
                        .flatMap { currentOrderResponse ->
                            if (currentOrderResponse.ok && currentOrderResponse.orderId != null) {
                                // Example: previousOrderId "A"; after the finish call fails, a
                                // check returning "A" keeps the original error, "B" is taken as
                                // success, and no order id also keeps the error.
                                if (currentOrderResponse.orderId == previousOrderId) {
                                    Single.error(throwable)
                                } else {
                                    // The server created a new order despite the failed call, so a
                                    // success response carrying that id is built.
                                    Single.just(FinishOrderResponse(currentOrderResponse.orderId)) // a new order exists, so sending fake OK response
                                }
                            } else {
                                Single.error(throwable)
                            }
                        }
                }
                .subscribe(action, Consumer { orderSubject.onError(it) })
        )
    }

    /**
     * Observers holding the old subjects receive nothing further once these are replaced.
     */
    private fun resetSubjects() {
        orderSubject = PublishSubject.create()
        webResponseSubject = AsyncSubject.create()
        secureUrlSubject = PublishSubject.create()
    }

    override fun getOrderResult(): Observable<String> {
        // Returns the subject current at call time, so it must be called after the send or retry
        // call that resets it.
        return orderSubject as Observable<String>
    }

    private fun getOnlinePaymentUrlSingle(isPayPalPayment: Boolean, hdOrder: OrderPayload): Single<NewCardPaymentResponse> {
        return if (isPayPalPayment) {
            // Locale language code such as "es", sent so the payment page matches the device
            // language.
            val language = Locale.getDefault().language
            homeriaPaymentClient.getPayPalPaymentUrl(hdOrder, language)
        } else {
            val language = Locale.getDefault().language
            homeriaPaymentClient.getNewCardPaymentUrl(hdOrder, language)
        }
    }

    /**
     * Re-polls payment status with the values saved by the last checkOrderPay, without asking for
     * a new payment URL.
     */
    override fun retryCheckOrderPayWithLastValues() {
        // The error goes to the existing orderSubject, since the reset below comes only after this
        // check passes.
        if (lastOrderPayload == null || lastMerchantCode == null || lastPaymentDetails == null) {
            orderSubject.onError(Throwable(BKApplication.getStringResource(R.string.generic_error_message_subtitle)))
            return
        }
        // After this reset, callers must take getOrderResult again to see the retry's result.
        resetSubjects()
        disposable.add(
            checkOrderPay(lastOrderPayload!!, lastMerchantCode!!, lastPaymentDetails!!, isLastPaymentPaypal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.ok) {
                            handleSentOrder(lastOrderPayload!!, response)
                        } else {
                            orderSubject.onError(Throwable(response.error.message, Throwable(response.error?.key ?: "")))
                        }
                    },
                    { error -> orderSubject.onError(error) }
                )
        )
    }

    /**
     * Saves its arguments first so a later retryCheckOrderPayWithLastValues can repeat exactly
     * this check.
     */
    private fun checkOrderPay(orderPayload: OrderPayload, merchantCode: String, paymentDetails: PaymentDetails, isPayPalPayment: Boolean = false): Single<FinishOrderResponse> {
        lastOrderPayload = orderPayload
        lastMerchantCode = merchantCode
        lastPaymentDetails = paymentDetails
        isLastPaymentPaypal = isPayPalPayment
        // PayPal and card payments use different status calls, both keyed by merchant code and
        // store code.
        return if (isPayPalPayment) {
            homeriaPaymentClient.checkPayPalPaymentStatus(merchantCode, paymentDetails.storeCode)
        } else {
            homeriaPaymentClient.checkPaymentStatus(merchantCode, paymentDetails.storeCode)
        }
            .flatMap { checkOrderIsPaid(orderPayload, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen(RetryWithDelay(RETRY_CHECK_PAY_LIMIT, 5000))
    }

    override fun checkPaypalPaymentStatus(merchantCode: String, paymentDetails: PaymentDetails): Single<FinishOrderResponse> {
        return homeriaPaymentClient.checkPayPalPaymentStatus(merchantCode, paymentDetails.storeCode)
    }

    /**
     * Retrieves the schedule intervals from the server given an address
     */
    override fun refreshScheduleIntervals(address: LocationAddress): Single<OnboardingResult> {
        // Reloads the address from the server and maps it to an onboarding result.
        return addressesClient.loadOrderAddress(address.id)
            .flatMap { orderAddress ->
                OnboardingMapper.mapOnboardingResult(orderAddress).run {
                    // Writes the restaurant info and status into the shared cart before emitting,
                    // so cart readers see them when the Single succeeds.
                    this@OrderMainRepository.shoppingCart.orderRestaurantInfo = orderRestaurantInfo
                    this@OrderMainRepository.shoppingCart.onboardingOperationStatus = status
                    Single.just(OnboardingResult(status, orderRestaurantInfo))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Turns a status response into success only when it is ok and carries an order id.
     */
    private fun checkOrderIsPaid(orderPayload: OrderPayload, response: FinishOrderResponse): Single<FinishOrderResponse> {
        return if (response.ok) {
            // An ok response without an order id becomes an ordinary error with the server message
            // or the generic one.
            response.orderId?.let { Single.just(response) }
                ?: Single.error(
                    buildThrowable(response.error?.message ?: BKApplication.getStringResource(R.string.generic_error_message_subtitle), null)
                )
        } else {
            // bad response, stop retrying
            Single.error(RetryWithDelay.CustomStopRetryException())
        }
    }

    override fun getSecureUrlStream(): Observable<String> {
        return secureUrlSubject as Observable<String>
    }

    /**
     * Called with the payment page's result; it completes or fails webResponseSubject, which
     * releases the chain waiting in sendOrderWithCard.
     */
    override fun securePaymentCallback(isSuccessful: Boolean, errorCode: String?) {
        if (isSuccessful) {
            // onNext then onComplete is needed: an AsyncSubject emits nothing until it completes.
            webResponseSubject.onNext(SECURE_PAYMENT_SUCCESS_STRING)
            webResponseSubject.onComplete()
        } else {
            // Maps the error code to a localized message; buildThrowable falls back to the generic
            // text if that message is null.
            val localizedMessage = CheckPaycometPaymentErrorUsecase.getLocalizedMessageForError(BKApplication.getAppContext(), errorCode)
            webResponseSubject.onError(buildThrowable(localizedMessage, null))
        }
    }

    private fun getSingleFromWebSubject(): Single<String> {
        // Reads webResponseSubject only when the Single is subscribed, so it waits on the subject
        // created by the latest reset.
        return Single.fromObservable(Observable.create<String> { emitter ->
            webResponseSubject.subscribe(
                { response ->
                    emitter.onNext(response)
                    // Completing right after the first value lets Single.fromObservable succeed
                    // with that one value.
                    emitter.onComplete()
                },
                { error -> emitter.onError(error) }
            )
        })
    }

    override fun checkExistingOrder(): Single<Boolean> {
        // True only when the check is ok and also returns an order id.
        return homeriaPaymentClient.checkExistingOrder(userSessionManager.id)
            .flatMap { Single.just(it.ok && it.orderId != null) }
    }

    override fun checkPromoCode(storeCode: String, value: String): Single<PromoCodeResponse> {
        return extrasRestInterface.checkCode(userSessionManager.id.toString(), storeCode, value)
    }

    override fun findProduct(productKey: String): Single<Product> {
        return menuManager.getProductByKey(productKey)
    }

    override fun findAvailablePromoProducts(productKeys: List<String>): Single<List<Product>> {
        return menuManager.findAvailablePromoProducts(productKeys)
    }

    override fun cancelPromoRequest() {
        checkCodeRequest?.let { disposable.remove(it) }
    }

    override fun getCards(isUniversalPayment: Boolean): Single<List<CreditCard>> {
        return homeriaPaymentClient.getCardsEncrypted(isUniversalPayment)
    }

    override fun hasUpdatedUserLoyaltyProfile() = loyaltyClient.hasUpdatedUserLoyaltyProfile()

    /**
     * Runs only after an order is confirmed; reports the purchase, publishes the order id,
     * refreshes loyalty data and then clears the order selections.
     */
    private fun handleSentOrder(orderPayload: OrderPayload, response: FinishOrderResponse) {
        // Report the order to Amazon
        AmazonAnalyticsClient.instance.recordPurchase(
            EventSource.HOME_DELIVERY, orderPayload.products, orderPayload.totalPrice.toString(),
            orderPayload.paymentDetails.storeCode, UserSelectionsManager.navigatedFromAbandonedCart
        )
        // Report to Salesforce the order
        SalesforceAnalyticsManagerProvider.get().logPurchase(
            orderPayload.totalPrice.toFloat(),
            orderPayload.products.map { it.name }, orderPayload.products.map { it.quantity }, orderPayload.products.map { it.type },
            orderPayload.promoCode.orEmpty(), "hd"
        )
        // Must run before the selections below are cleared.
        logOrderEvents(orderPayload, response.orderId)
        // Emits synchronously on orderSubject, so subscribers run before the preferences below are
        // cleared.
        pushOrderId(response)
        loyaltyClient.updateUserLoyaltyProfile()
        // Offers are reloaded only when loyalty is available for the session.
        if (userSessionManager.loyaltyAvailability) {
            offersClient.getAllOffers()
        }
        // reinit values
        UserSelectionsManager.navigatedFromAbandonedCart = false
        UserSelectionsManager.clearTransactionId()
        OrderPreferencesManager.clear()
    }

    /**
     * An ok response without an order id emits nothing, leaving orderSubject open.
     */
    private fun pushOrderId(finishOrderResponse: FinishOrderResponse) {
        if (finishOrderResponse.ok) {
            finishOrderResponse.orderId?.let { orderSubject.onNext(it) }
        } else {
            orderSubject.onError(Throwable(finishOrderResponse.error.message))
        }
    }

    /**
     * Reads the shared cart singleton, not the injected one, for the store code and the purchase
     * event.
     */
    private fun logOrderEvents(orderPayload: OrderPayload, orderID: String) {
        val cart: HomeDeliveryShoppingCart = HomeDeliveryShoppingCart.getInstance()

        // Missing delivery or management charges are logged as 0.00; the net total is totalPrice
        // minus totalDiscount, for example 20.0 - 5.0 = 15.0.
        FirebaseEventLog.sendHDPurchaseEvent(
            "home delivery",
            orderID,
            orderPayload.totalDiscount,
            orderPayload.deliveryCharge.regularCharge?.addCharge?.toDouble() ?: 0.00,
            orderPayload.deliveryCharge.managementCharge?.addCharge?.toDouble() ?: 0.00,
            orderPayload.taxesPrice.toDouble(),
            orderPayload.totalPrice - orderPayload.totalDiscount,
            orderPayload.promoCode,
            orderPayload.appliedOffer?.name,
            orderPayload.products,
            cart.orderRestaurantInfo?.storeCode ?: "null"
        )

        // The payment method id is sent as text together with the cart.
        FacebookEventLogger.logPurchase(orderPayload.paymentDetails.paymentMethodId.toString(), cart)
    }

    /**
     * Produces a Throwable whose message falls back to the generic subtitle when none is given.
     */
    private fun buildThrowable(unlocalizedMessage: String?, keyThrowable: Throwable?): Throwable {
        return Throwable(
            unlocalizedMessage ?: BKApplication.getStringResource(R.string.generic_error_message_subtitle),
            keyThrowable
        )
    }

    /**
     * Mutates the payload in place, so it must run on the payload that is sent.
     */
    private fun setGroupOrderingUsersData(payload: OrderPayload) = with(payload) {
        // Example: a locked group order whose owner holds three owners sets 3; with no lock, a
        // non-owner type or null owners, the count is null.
        groupOrderUsersCount = if (GroupOrderPreferences.isOrderLocked && OrderTypePreferences.orderType == OrderType.GROUP_OWNER) {
            GroupOrderPreferences.owners?.size
        } else {
            null
        }
    }

    companion object {

        const val SECURE_3D_PAYMENT = 1
        /**
         * Passed to RetryWithDelay as the retry limit for payment status checks.
         */
        const val RETRY_CHECK_PAY_LIMIT = 12L
        /**
         * Passed to SendRegularOrderRestClient as its timeout value for finishing an order.
         */
        const val FINISH_ORDER_TIMEOUT_VALUE = 120
        /**
         * The web response value that marks a successful secure payment; it is compared ignoring
         * case.
         */
        const val SECURE_PAYMENT_SUCCESS_STRING = "1"

        /**
         * Volatile so a thread that reads the field outside the lock sees a fully published
         * instance.
         */
        @Volatile
        private var instance: OrderMainRepository? = null

        /**
         * Double-checked locking: the unlocked read returns the existing instance, and the check
         * inside the lock stops a second one being built.
         */
        fun getInstance(): OrderMainRepository {
            return instance
                ?: synchronized(this) {
                    // These four values are built on each entry to the lock, even when another
                    // thread has just created the instance.
                    val store = BKPersistentCookieStore()
                    val bkPreferences = BKApplication.getBKPreferences()
                    val autoLoginBody = AutoLoginManager.getAutoLoginBody()
                    val stringResource = BKApplication.getStringResource(R.string.generic_error_message)

                    instance ?: run {
                        val shoppingCart = HomeDeliveryShoppingCart.getInstance()
                        val extrasRestInterface = ExtrasRestClient(store, autoLoginBody, stringResource)
                        val menuManager = HomeDeliveryMenuManager.getInstance()
                        val userSessionManager = UserSessionManager(bkPreferences)

                        instance = OrderMainRepository(
                            shoppingCart,
                            extrasRestInterface,
                            menuManager,
                            userSessionManager,
                            HomeriaPaymentClient(
                                OrderRestClient(store, autoLoginBody, stringResource),
                                SendRegularOrderRestClient(store, autoLoginBody, FINISH_ORDER_TIMEOUT_VALUE, stringResource),
                                UserRestClient(store, autoLoginBody, stringResource),
                                UserSessionManager(bkPreferences)
                            ),
                            LoyaltyClient.getInstance(),
                            OffersClient.getInstance(),
                            AddressRestClient(
                                BKPersistentCookieStore(BKApplication.getBKPreferences()),
                                AutoLoginManager.getAutoLoginBody(),
                                BKApplication.getStringResource(R.string.generic_error_message)
                            )
                        )

                        // Set just above inside the lock, so it is never null here.
                        instance!!
                    }
                }
        }
    }
}
