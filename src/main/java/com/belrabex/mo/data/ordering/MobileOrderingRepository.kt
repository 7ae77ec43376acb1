/*
 * Builds and sends a mobile order, polls the order's processing state, and posts promo codes to a
 * marketing service. sendOrderDetails collects the cart's products, extra items and taxes, and
 * asks the menu service for full details of the optional products. It merges those details into
 * the products and then sends an order body built by MobileOrderRules. awaitOrderProcessed and
 * awaitOrderError both poll the same order status call under retry rules. sendCallOfDutyCodes
 * fetches codes, gets an access token and posts the codes as one event, reporting only through
 * callbacks.
 */
package com.belrabex.mo.data.ordering

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.api.body.MobileOrderBody
import com.belrabex.mo.api.menu.MenuRestClient
import com.belrabex.mo.api.menu.MenuRestContract
import com.belrabex.mo.api.order.MobileOrderRestClient
import com.belrabex.mo.api.order.MobileOrderRestContract
import com.belrabex.mo.api.order.response.OrderSentResponse
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.MobileOrderProductsDetails
import com.belrabex.mo.api.response.promo.Promo
import com.belrabex.mo.base.model.AbstractRepository
import com.belrabex.mo.business.order.MobileOrderRules
import com.belrabex.mo.business.paypal.MobileOrderingPayPalHandler
import com.belrabex.mo.model.domain.MobileOrderTax
import com.belrabex.mo.model.domain.MobileOrderingPaymentMethod
import com.belrabex.mo.model.domain.PaperBag
import com.belrabex.mo.usecase.order.CheckPaycometPaymentErrorUsecase
import com.belrabex.mo.utils.MOConstants
import com.belrabex.mo.utils.OptionalSauceProductCalculator
import com.belrabex.mo.utils.RetryWithDelay
import com.belrabex.mo.utils.roundHalfEven
import com.belrabex.mo.ux.MobileOrderUserSelections

import es.welnonix.android.api.salesforce.marketing.SalesforceMarketingRestClient
import es.welnonix.android.api.salesforce.marketing.SalesforceMarketingRestInterface
import es.welnonix.android.api.salesforce.marketing.body.EventCodeDataBody
import es.welnonix.android.api.salesforce.marketing.body.EventDataBody

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Holds no state of its own beyond the injected clients and cart. Every order value is read from
 * the cart or from MobileOrderUserSelections at call time. getInstance builds it with the default
 * REST clients and the shared cart.
 */
internal class MobileOrderingRepository(private val salesforceMarketingRestClient: SalesforceMarketingRestInterface,
                                        private val ordersRestContract: MobileOrderRestContract,
                                        private val shoppingCart: MobileOrderCartActions,
                                        private val menuClient: MenuRestContract): AbstractRepository(),
                                        MobileOrderingContract {

    override fun sendOrderDetails(cardId: Int?, shouldSaveNewCard: Boolean,
                                  paymentMethod: MobileOrderingPaymentMethod,
                                  rbiTransactionId: String?,
                                  cardNumber: String?): Single<OrderSentResponse> {
        // A cart with no value yields an empty list. The list is mutable because extra order lines
        // are appended below.
        val products = (shoppingCart.getShoppingProducts().value ?: arrayListOf())
                .map { MobileOrderProduct(it) }.toMutableList()
        val paperBag = shoppingCart.getOptionalProduct()
        // The optional product is expanded into order lines only when its quantity is above zero.
        // A zero quantity adds nothing.
        if (paperBag != null && paperBag.quantity > 0) {
            products.addAll(OptionalSauceProductCalculator().getProductsForOrderRequest(paperBag))
        }
        // Only the first PaperBag addon is used, and its bag product is sent as a normal order
        // line.
        shoppingCart.getAddons().firstOrNull { it is PaperBag }?.let {
            products.add((it as PaperBag).bag)
        }
        val taxes = shoppingCart.getAddons().filterIsInstance<MobileOrderTax>()

        // Collects each optional's id across all products. Null ids become -1, and distinct sends
        // each id once: optionals 7 on one product and 7, 9 on another give [7, 9].
        val optionalIds = products.flatMap { product ->
            product.optionalProducts
        }.map { optionalProduct ->
            optionalProduct.id?.toInt() ?: -1
        }.distinct()

        // Falls back to the default restaurant id when no restaurant configuration has been
        // chosen.
        val storeId = MobileOrderUserSelections.restaurantConfigurationDetails?.id ?: MOConstants.DEFAULT_RESTAURANT_ID
        // The order is sent only after the optional details arrive. That call never fails, because
        // errors become an empty list, so the order still goes out, with the cart's own optional
        // data if no details were returned.
        return getOptionalProductsDetails(storeId, optionalIds).flatMap { optionalProducts ->
            ordersRestContract.sendOrderDetails(setOrderDetails(cardId, shouldSaveNewCard,
                    paymentMethod,
                    completeOptionalProducts(products, optionalProducts.products),
                    taxes,
                    shoppingCart.getPromoData().value, rbiTransactionId, cardNumber))
        }
    }

    /**
     * Emits true only when the response is processed and carries no error. Every other response
     * emits CustomStopRetryException, which reaches retryWhen. Because retryWhen sits after
     * subscribeOn, each retry calls awaitOrderProcess again on the io scheduler. RetryWithDelay
     * receives the count 12 and the 5000 ms delay.
     */
    override fun awaitOrderProcessed(orderId: Int, userId: String): Single<Boolean> {
        return ordersRestContract.awaitOrderProcess(orderId, userId)
                .flatMap {
                    when {
                        it.error == null && !it.isProcessed -> Single.error(RetryWithDelay.CustomStopRetryException())
                        it.error != null -> Single.error(RetryWithDelay.CustomStopRetryException())
                        it.isProcessed -> Single.just(true)
                        else -> Single.error(
                                Throwable(it.error?.message
                                        ?: MobileOrderingModule.getStringResource(R.string.generic_error_message_subtitle))
                        )
                    }
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(RetryWithDelay(RETRY_CHECK_PAY_LIMIT.toLong(), RETRY_CHECK_PAY_DURATION.toLong()))
    }

    /**
     * A Paycomet error code short-circuits with a localized message and makes no network call.
     * Otherwise the status is polled once more through RetryWithDelay, with count 1.
     */
    override fun awaitOrderError(orderId: Int, userId: String, paycometErrorCode: String?): Single<String> {
        if (paycometErrorCode != null) {
            return Single.just(CheckPaycometPaymentErrorUsecase.getLocalizedMessageForError(MobileOrderingModule.getContext(), paycometErrorCode))
        }
        return ordersRestContract.awaitOrderProcess(orderId, userId)
                .flatMap {
                    when {
                        // An unprocessed order with a non-empty errorMessage yields that message.
                        // A response that has an error object but no such message emits the
                        // stop-retry exception. Any other response fails with the generic error
                        // text.
                        !it.isProcessed && !it.errorMessage.isNullOrEmpty() ->
                            Single.just(it.errorMessage)
                        it.error != null ->
                            Single.error(RetryWithDelay.CustomStopRetryException())
                        else -> Single.error(
                                Throwable(MobileOrderingModule.getStringResource(R.string.generic_error_message_subtitle))
                        )
                    }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(RetryWithDelay(RETRY_CHECK_PAY_ONCE.toLong(), RETRY_CHECK_PAY_DURATION.toLong()))
    }

    /**
     * An empty code list completes at once without a token request. On every failure path onError
     * runs first and then onComplete, so callers can treat onComplete as the final step.
     */
    override fun sendCallOfDutyCodes(numberOfCodes: Int, onComplete: () -> Unit, onError: (messageError: String) -> Unit) {
        val targetEventApiDef = MobileOrderingModule.remoteValuesContract.getCallOfDutyEventApiDefinition()

        MobileOrderingModule.realTimeDatabaseContract.getCallOfDutyPromoCodes(numberOfCodes) { codesArrayList ->
            if (codesArrayList.isEmpty()) {
                onComplete()
            } else {
                // map calls sendCodes only for its side effect. sendCodes subscribes its own
                // request chain, which is why the outer success handler does nothing.
                salesforceMarketingRestClient.accessToken
                    .map {
                        val tokenAccess = it.accessToken

                        // With an empty token, nothing is sent and the error callbacks below run.
                        if (!tokenAccess.isNullOrEmpty()) {
                            sendCodes(tokenAccess, codesArrayList, targetEventApiDef, onComplete, onError)
                        } else {
                            // Throwing inside map turns a missing token into an error of the
                            // stream, which the error handler below reports.
                            throw IllegalStateException(MobileOrderingModule.getStringResource(R.string.generic_error_message_subtitle))
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        //nothing
                    }, {
                        // A Throwable without a message is reported as the text "null" by the
                        // string template.
                        onError.invoke("${it.message}")
                        onComplete()
                    })
            }
        }
    }

    /**
     * Sends all codes in a single event, joined by commas, so ["A1", "B2"] becomes "A1,B2". The
     * user ids and email come from the callback contract at send time.
     */
    private fun sendCodes(tokenAccess: String,
                          codesArrayList: ArrayList<String>,
                          eventApiDef: String,
                          onComplete: () -> Unit,
                          onError: (messageError: String) -> Unit) {

        // Device-local time in the default locale, at minute precision.
        val callDate = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .format(Calendar.getInstance().time)
        val salesforceId = MobileOrderingModule.callbackContract.getSalesforceId()
        val userExternalId = MobileOrderingModule.callbackContract.getUserExternalId()
        val userEmail = MobileOrderingModule.callbackContract.getEmail()

        val eventCodeDataBody = EventCodeDataBody(
                salesforceId,
                userExternalId,
                userEmail,
                callDate,
                codesArrayList.joinToString(","))
        val body = EventDataBody(
                salesforceId,
                eventApiDef,
                eventCodeDataBody)

        salesforceMarketingRestClient.sendEventCodes(tokenAccess, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onComplete()
            }, {
                onError.invoke("${it.message}")
                onComplete()
            })
    }

    /**
     * Replaces each order product's optionals with the full versions from the menu response,
     * matched by integer id. Each replacement keeps the cart's quantity and isSelected. Optionals
     * the menu did not return stay as they were in the cart. A null or empty menu list returns the
     * products untouched.
     */
    private fun completeOptionalProducts(orderProducts: MutableList<MobileOrderProduct>,
                                         completeOptionalProducts: List<MobileOrderProduct>?): MutableList<MobileOrderProduct> {
        if (completeOptionalProducts.isNullOrEmpty()) {
            return orderProducts
        }
        val completes = completeOptionalProducts.associateBy { it.id?.toInt() }.toMutableMap()
        orderProducts.forEach { product ->
            val optionals = product.optionalProducts.associateBy { it.id?.toInt() }.toMutableMap()
            product.optionalProducts.forEach { optical ->
                optical.id?.toInt()?.let { id ->
                    // A copy for each product, as several products can carry the same optional.
                    completes[id]?.copy()?.let { fullOptional ->
                        fullOptional.quantity = optical.quantity
                        fullOptional.isSelected = optical.isSelected
                        optionals[id] = fullOptional
                    }
                }
            }
            product.optionalProducts = optionals.values.toList()
        }
        return orderProducts
    }

    /**
     * Sets the PayPal return schemes only for the PAYPAL method and passes null for any other
     * method.
     */
    private fun setOrderDetails(cardId: Int? = null, shouldSaveNewCard: Boolean = false,
                                paymentMethod: MobileOrderingPaymentMethod,
                                products: MutableList<MobileOrderProduct>,
                                taxes: List<MobileOrderTax>,
                                appliedPromo: Promo?,
                                rbiTransactionId: String?,
                                cardNumber: String?): MobileOrderBody {
        // Add PayPal callback
        val isPayPal = paymentMethod == MobileOrderingPaymentMethod.PAYPAL
        val paypalSchemeOk = if (isPayPal) MobileOrderingPayPalHandler.PAYPAL_SCHEME_OK else null
        val paypalSchemeKo = if (isPayPal) MobileOrderingPayPalHandler.PAYPAL_SCHEME_KO else null

        val userExternalId = MobileOrderingModule.callbackContract.getUserExternalId()
        // transactionUuid, restaurantConfigurationDetails and userOrderSelections must already be
        // set. The !! operator throws if any is null, and inside sendOrderDetails' flatMap that
        // becomes an error of the returned Single. The final total is rounded half-even and
        // defaults to 0.0. A missing promo discount is sent as zero.
        return MobileOrderRules.provideOrderBody(
                userExternalId,
                MobileOrderUserSelections.transactionUuid!!,
                paymentMethod,
                shouldSaveNewCard,
                cardId,
                MobileOrderUserSelections.restaurantConfigurationDetails!!,
                MobileOrderUserSelections.userOrderSelections!!,
                shoppingCart.getFinalTotal().value?.roundHalfEven()?.toDouble() ?: 0.0,
                shoppingCart.getOffer().value,
                shoppingCart.getOfferAppliedDiscount()?.toDouble(),
                shoppingCart.getOfferAppliedTime(),
                products,
                taxes,
                shoppingCart.getTaxesAmount(),
                appliedPromo,
                shoppingCart.getPromoAppliedDiscount() ?: BigDecimal.ZERO,
                paypalSchemeOk, paypalSchemeKo,
                rbiTransactionId,
                cardNumber)
    }

    /**
     * Starts from an error Single, which is replaced only when order selections with an order type
     * exist.
     */
    private fun getOptionalProductsDetails(storeId: String, optionalProductsIds: List<Int>): Single<MobileOrderProductsDetails> {
        var menuCall: Single<MobileOrderProductsDetails> =
            Single.error(Throwable("Internal Error. Order not started."))
        MobileOrderUserSelections.userOrderSelections?.let {
            it.mobileOrderType?.let { mobileOrderType ->
                menuCall = menuClient.getOptionalProductsDetails(storeId, optionalProductsIds, mobileOrderType)
            }
        }
        // Both that default error and any menu call failure turn into an empty product list.
        // Callers therefore never see an error from this call.
        return menuCall.onErrorResumeNext {
            Single.just(MobileOrderProductsDetails(listOf()))
        }
    }


    companion object {
        /**
         * Delay passed to RetryWithDelay between status polls.
         */
        const val RETRY_CHECK_PAY_DURATION = 5000 //milliseconds
        /**
         * Poll count used by awaitOrderProcessed.
         */
        const val RETRY_CHECK_PAY_LIMIT = 12 //count
        /**
         * Poll count used by awaitOrderError.
         */
        const val RETRY_CHECK_PAY_ONCE = 1 //count

        @Volatile
        private var instance: MobileOrderingRepository? = null

        fun getInstance() = instance ?: synchronized(this) {
            instance ?: MobileOrderingRepository(
                SalesforceMarketingRestClient(),
                MobileOrderRestClient(),
                    MobileOrderCart.getInstance(),
                MenuRestClient())
                    .also { instance = it }
        }
    }

}
