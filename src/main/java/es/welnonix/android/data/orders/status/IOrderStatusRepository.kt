package es.welnonix.android.data.orders.status

import com.belrabex.mo.base.model.IRepository

import es.welnonix.android.domain.model.belrabex.Order
import es.welnonix.android.domain.model.homeria.OrderRouteInfo
import es.welnonix.android.domain.model.order.OrderStatus

import io.reactivex.Single
import io.reactivex.subjects.Subject

/**
 * Interface for Orders Repository.
 */
interface IOrderStatusRepository : IRepository {

    /** Notifies motorcycler position changes. */
    val motorcyclerPositionSubject: Subject<OrderRouteInfo>

    /**
     * Return any ongoing orders.
     * @return Single that emits <String>
     */
    fun checkCurrentOrder(): Single<String>

    /**
     * Return order current status.
     * @return Single that emits <OrderStatus>
     */
    fun getCurrentOrderStatus(): Single<OrderStatus>

    /**
     * The Order type is non-null, so a missing order can only show up as an error, not as an
     * emitted null.
     */
    fun getLatestOrder(): Single<Order>

    /**
     * Return whether the order is cancelled.
     * @return Single that emits (isOrderCancelled <Boolean>)
     */
    fun isOrderCancelled(): Single<Boolean>
}
