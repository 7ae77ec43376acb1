/*
 * Fetches a user's orders through the REST contract and maps the responses into order-history
 * domain objects, behind one shared instance. Every request sends the external user id read from
 * MobileOrderingModule.callbackContract at call time. Mapping a full order response stores its id
 * in orderId, and confirm, cancel and reschedule then send that id. An order fetch must therefore
 * run before those actions refer to a real order. Order lines map recursively into products with
 * nested ingredients and modifiers, and taxes become add-ons.
 */
package com.belrabex.mo.data.orders

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.api.order.MobileOrdersRestClient
import com.belrabex.mo.api.order.MobileOrdersRestContract
import com.belrabex.mo.api.order.response.OrderLineResponse
import com.belrabex.mo.api.order.response.OrderOverviewResponse
import com.belrabex.mo.api.order.response.OrderResponse
import com.belrabex.mo.api.order.response.OrderSummaryOverviewResponse
import com.belrabex.mo.api.response.base.BaseResponse
import com.belrabex.mo.base.model.AbstractRepository
import com.belrabex.mo.model.domain.orderhistory.HistoryOrder
import com.belrabex.mo.model.domain.orderhistory.HistoryOrderAddOn
import com.belrabex.mo.model.domain.orderhistory.HistoryOrderProduct
import com.belrabex.mo.model.domain.orderhistory.HistoryOrderSummary
import com.belrabex.mo.model.domain.orderhistory.HistoryOrderType
import io.reactivex.Completable
import io.reactivex.Single
import java.math.BigDecimal

class MobileOrdersRepository(private val ordersRestContract: MobileOrdersRestContract) :
    AbstractRepository(), IOrdersRepository {

    companion object {

        @Volatile
        private var instance: MobileOrdersRepository? = null

        /**
         * Double-checked locking: once the instance is set, the volatile read skips the lock. The
         * second check inside synchronized stops two threads that both saw null from each building
         * a repository with its own MobileOrdersRestClient.
         */
        fun getInstance(): MobileOrdersRepository {
            return instance ?: synchronized(this) {
                instance ?: MobileOrdersRepository(MobileOrdersRestClient())
                    .also {
                        instance = it
                    }
            }
        }

    }

    /**
     * Id of the last order mapped by mapOrderResponseToOrder, from any of the three full-order
     * fetches. It is null until one of them succeeds, or when the response had no order; the
     * summary fetch leaves it unchanged.
     */
    private var orderId: Long? = null

    /**
     * orderId is read when this method is called, not when the Completable is subscribed, so a
     * fetch that finishes afterwards does not change the id sent.
     */
    override fun confirmOrder(): Completable = ordersRestContract.confirmOrder(
        externalUserId = MobileOrderingModule.callbackContract.getUserExternalId(),
        orderId = orderId
    )

    override fun cancelOngoingOrder(): Single<BaseResponse> =
        ordersRestContract.cancelOngoingOrder(
            externalUserId = MobileOrderingModule.callbackContract.getUserExternalId(),
            orderId = orderId
        )

    override fun getLatestOngoingOrder(): Single<HistoryOrder> =
        ordersRestContract.getLatestOngoingOrder(
            externalUserId = MobileOrderingModule.callbackContract.getUserExternalId()
        ).flatMap(this::mapOrderOverviewResponseToOrder)

    override fun getLatestOngoingOrderSummary(): Single<HistoryOrderSummary> =
        if (MobileOrderingModule.callbackContract.isSpainBuild()) {
            ordersRestContract.getLatestOngoingOrderSummary(
                externalUserId = MobileOrderingModule.callbackContract.getUserExternalId()
            ).flatMap(this::mapOrderOverviewResponseToOrderSummary)
        } else {
            // When isSpainBuild() is false, no request is made and the caller gets a summary whose
            // id, type and status are all null.
            Single.just(
                HistoryOrderSummary(
                    null,
                    null,
                    null
                )
            )
        }

    override fun getLastOrderSummary(): Single<HistoryOrder> =
        ordersRestContract.getLastOrderSummary(
            externalUserId = MobileOrderingModule.callbackContract.getUserExternalId()
        ).flatMap(this::mapOrderOverviewResponseToOrder)

    /**
     * An absent type or status maps to null. An unknown one makes valueOf throw, so flatMap emits
     * an error instead of a summary.
     */
    private fun mapOrderOverviewResponseToOrderSummary(orderOverviewResponse: OrderSummaryOverviewResponse) =
        Single.just(
            HistoryOrderSummary(
                id = orderOverviewResponse.order?.id,
                type = orderOverviewResponse.order?.type?.let { HistoryOrderType.valueOf(it) },
                status = orderOverviewResponse.order?.status?.let { HistoryOrder.Status.valueOf(it) }
            )
        )

    override fun getOrderById(orderId: Int): Single<HistoryOrder> =
        ordersRestContract.getOrderById(
            externalUserId = MobileOrderingModule.callbackContract.getUserExternalId(),
            orderId = orderId
        ).flatMap(this::mapOrderResponseToOrder)

    override fun rescheduleOrder(timestamp: String): Completable =
        ordersRestContract.rescheduleOrder(
            timestamp = timestamp,
            externalUserId = MobileOrderingModule.callbackContract.getUserExternalId(),
            orderId = orderId
        )

    /**
     * The order inside the overview may be null. Then the result has null fields, empty lists and
     * status EMPTY, and orderId is reset to null.
     */
    private fun mapOrderOverviewResponseToOrder(orderOverviewResponse: OrderOverviewResponse) =
        mapOrderResponseToOrder(orderOverviewResponse.order)

    private fun mapOrderResponseToOrder(orderResponse: OrderResponse?): Single<HistoryOrder> {
        // Remembered for later confirm, cancel and reschedule calls
        orderId = orderResponse?.id
        // isConfirmed is false for every mapped order, and isCanceled falls back to false when the
        // flag or the whole response is absent.
        return Single.just(
            HistoryOrder(
                id = orderResponse?.id,
                totalWithDiscountApplied = orderResponse?.totalWithPromoApplied,
                totalWithoutDiscountApplied = orderResponse?.totalWithoutPromoApplied,
                isCanceled = orderResponse?.isCancelled ?: false,
                isConfirmed = false,
                storeName = orderResponse?.storeName,
                storeId = orderResponse?.externalStoreId,
                type = orderResponse?.getHistoryOrderType(),
                placedAtTimestamp = orderResponse?.getTimeStamp(orderResponse.placedAt),
                pickupAtTimeStamp = orderResponse?.getTimeStamp(orderResponse.pickupTime),
                finishedAtTimeStamp = orderResponse?.getTimeStamp(orderResponse.finishedTime),
                maxModifyTimestamp = orderResponse?.getTimeStamp(orderResponse.maxModifyDate),
                status =
                HistoryOrder.Status.valueOf(orderResponse?.status ?: HistoryOrder.Status.EMPTY.name),
                historyOrderProducts = mapOrderLinesToOrderProducts(orderResponse?.lines),
                addOns = ArrayList(orderResponse?.taxes
                    ?.map {
                        // Each tax line becomes an add-on; absent taxes give an empty list, copied
                        // into a new ArrayList.
                        HistoryOrderAddOn(
                            id = it.id,
                            name = it.name,
                            quantity = it.quantity,
                            totalPrice = it.totalPrice
                        )
                    } ?: emptyList()),
                ticketId = orderResponse?.displayId,
                discount = getDiscount(orderResponse),
                tableNumber = orderResponse?.customFields?.tableNumber,
                drinkRefillQrCode = orderResponse?.customFields?.qrRefillCode,
            )
        )
    }

    /**
     * Returns the promo total minus the full total, so a saving comes out negative: 8.5 with the
     * promo and 10.0 without gives -1.5. If either total is missing, the result is null.
     */
    private fun getDiscount(orderResponse: OrderResponse?) = if (
        orderResponse?.totalWithPromoApplied == null
        || orderResponse.totalWithoutPromoApplied == null
    ) {
        null
    } else {
        BigDecimal(orderResponse.totalWithPromoApplied)
            .subtract(BigDecimal(orderResponse.totalWithoutPromoApplied))
            .toDouble()
    }

    /**
     * A null line list maps to an empty product list.
     */
    private fun mapOrderLinesToOrderProducts(
        orderLines: List<OrderLineResponse>?
    ): List<HistoryOrderProduct> =
        orderLines
            ?.map(this@MobileOrdersRepository::mapOrderLineToOrderProduct) ?: emptyList()

    /**
     * Recurses into ingredients and modifiers with this same function, so the nesting depth
     * follows the response data. Both lists are mapped without null checks.
     */
    private fun mapOrderLineToOrderProduct(orderLine: OrderLineResponse): HistoryOrderProduct =
        HistoryOrderProduct(
            id = orderLine.id,
            name = orderLine.name,
            size = orderLine.size,
            quantity = orderLine.quantity,
            totalPrice = orderLine.totalPrice,
            ingredients = orderLine.ingredients.map(this@MobileOrdersRepository::mapOrderLineToOrderProduct),
            modifiers = orderLine.modifiers.map(this@MobileOrdersRepository::mapOrderLineToOrderProduct)
        )

}
