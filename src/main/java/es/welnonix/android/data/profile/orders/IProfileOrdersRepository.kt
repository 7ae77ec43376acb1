/*
 * Contract for the profile's order operations: listing orders, looking one up by id, checking for
 * an ongoing order, and editing or cancelling a scheduled order, mostly as Rx Singles.
 */
package es.welnonix.android.data.profile.orders

import com.belrabex.mo.base.model.IRepository

import es.welnonix.android.domain.model.belrabex.Order
import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval

import io.reactivex.Single

interface IProfileOrdersRepository : IRepository {

    fun getOrders(): Single<List<Order>>

    fun getOrderById(orderId: String): Order?

    fun ongoingOrderExists(): Single<Boolean>

    fun editScheduleOrder(orderId: String, newScheduleOrder: OrderRestaurantTimeInterval?): Single<Boolean>

    fun cancelScheduledOrder(orderId: String): Single<Boolean>

}
