/*
 * Declares the order submission calls: sending the order, waiting for it to be processed or to
 * fail, and requesting codes through callbacks.
 */
package com.belrabex.mo.data.ordering

import com.belrabex.mo.api.order.response.OrderSentResponse
import com.belrabex.mo.base.model.IRepository
import com.belrabex.mo.model.domain.MobileOrderingPaymentMethod

import io.reactivex.Single

interface MobileOrderingContract : IRepository {
    /**
     * Only paymentMethod has no default, so a call may pass just that.
     */
    fun sendOrderDetails(
        cardId: Int? = null,
        shouldSaveNewCard: Boolean = false,
        paymentMethod: MobileOrderingPaymentMethod,
        rbiTransactionId: String? = null,
        cardNumber: String? = null
    ): Single<OrderSentResponse>

    fun awaitOrderProcessed(orderId: Int, userId: String): Single<Boolean>
    fun awaitOrderError(orderId: Int, userId: String, paycometErrorCode: String?): Single<String>

    /**
     * Reports its result through onComplete or onError instead of returning a Single.
     */
    fun sendCallOfDutyCodes(numberOfCodes: Int, onComplete: () -> Unit, onError: (String) -> Unit)
}
