/*
 * Declares the order and payment calls against the backend, each returning an RxJava Single with a
 * typed response. Card and PayPal flows run in parallel: one method gets a payment URL from an
 * order payload and a language, and a matching status check later takes the merchant order and
 * store code. Stored cards can be listed in encrypted form or deleted by id, and an existing order
 * can be looked up per user.
 */
package es.welnonix.android.bkcore.payment

import es.welnonix.android.api.homeria.base.response.BaseResponse
import es.welnonix.android.api.homeria.client_order.response.CheckCurrentOrderResponse
import es.welnonix.android.api.homeria.client_order.response.FinishOrderResponse
import es.welnonix.android.api.homeria.client_order.response.NewCardPaymentResponse
import es.welnonix.android.domain.model.homeria.CreditCard
import es.welnonix.android.domain.model.homeria.OrderPayload
import es.welnonix.android.domain.model.homeria.SendPaymentNoticePayload
import io.reactivex.Single

interface HomeriaPayment {
    fun getNewCardPaymentUrl(orderPayload: OrderPayload, language: String): Single<NewCardPaymentResponse>
    fun getPayPalPaymentUrl(orderPayload: OrderPayload, language: String): Single<NewCardPaymentResponse>
    fun getFinishOrder(orderPayload: OrderPayload): Single<FinishOrderResponse>
    fun checkPaymentStatus(merchantOrder: String, storeCode: String): Single<FinishOrderResponse>
    fun checkPayPalPaymentStatus(merchantOrder: String, storeCode: String): Single<FinishOrderResponse>
    fun getCardsEncrypted(isUniversalPayment: Boolean): Single<List<CreditCard>>
    fun checkExistingOrder(userId: Int): Single<CheckCurrentOrderResponse>
    /**
     * This is the only member that returns a plain value instead of a Single; its result has the
     * same type as the merchantOrder that the status checks take.
     */
    fun getUniqueMerchantOrder(): String
    fun deleteEncryptedCard(id: Int): Single<BaseResponse>
    @Deprecated("`orderpaycontrol.do` is no longer used.")
    fun sendPaymentNotice(payload: SendPaymentNoticePayload): Single<BaseResponse>
}
