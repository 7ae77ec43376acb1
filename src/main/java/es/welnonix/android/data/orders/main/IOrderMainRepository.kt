/*
 * Declares the main order flow: card and final order submission, secure-payment callbacks, PayPal
 * status checks, promo codes, product lookup, schedule refresh and saved cards.
 */
package es.welnonix.android.data.orders.main

import com.belrabex.mo.base.model.IRepository

import es.welnonix.android.api.homeria.client_extras.response.PromoCodeResponse
import es.welnonix.android.api.homeria.client_order.response.FinishOrderResponse
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.homeria.CreditCard
import es.welnonix.android.domain.model.homeria.OnboardingResult
import es.welnonix.android.domain.model.homeria.OrderPayload
import es.welnonix.android.domain.model.homeria.PaymentDetails

import io.reactivex.Observable
import io.reactivex.Single

interface IOrderMainRepository : IRepository {

    fun retryCheckOrderPayWithLastValues()
    fun securePaymentCallback(isSuccessful: Boolean, errorCode: String?)
    /**
     * The send methods return nothing, so an order result can only come through this stream.
     */
    fun getOrderResult(): Observable<String>
    fun sendOrderWithCard(orderPayload: OrderPayload)
    fun sendFinalHomeriaOrder(orderPayload: OrderPayload)
    fun checkPaypalPaymentStatus(merchantCode: String, paymentDetails: PaymentDetails): Single<FinishOrderResponse>
    /**
     * Secure payment URLs also arrive through a stream separate from the send calls.
     */
    fun getSecureUrlStream(): Observable<String>
    /**
     * Has no return value, so the caller gets no sign of whether a request was stopped.
     */
    fun cancelPromoRequest()
    fun checkPromoCode(storeCode: String, value: String): Single<PromoCodeResponse>
    fun checkExistingOrder()  : Single<Boolean>
    fun findAvailablePromoProducts(productKeys: List<String>): Single<List<Product>>
    fun hasUpdatedUserLoyaltyProfile(): Single<Boolean>
    fun findProduct(productKey: String): Single<Product>
    fun refreshScheduleIntervals(address: LocationAddress): Single<OnboardingResult>
    fun getCards(isUniversalPayment: Boolean): Single<List<CreditCard>>
}
