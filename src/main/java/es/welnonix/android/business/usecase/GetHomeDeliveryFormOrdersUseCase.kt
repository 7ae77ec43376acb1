/*
 * Maps the user's order list response to domain orders and keeps only those placed within the last
 * 14 days.
 */
package es.welnonix.android.business.usecase

import es.welnonix.android.api.homeria.client_user.response.UserOrderListResponse
import es.welnonix.android.domain.model.belrabex.Order
import es.welnonix.android.util.mappers.date.DateUtils
import es.welnonix.android.util.mappers.profile.ProfileMapper

import java.io.IOException
import java.text.ParseException
import java.util.Calendar

class GetHomeDeliveryFormOrdersUseCase(
    private val mapper : ProfileMapper = ProfileMapper
){
    @Throws(IOException::class, ParseException::class)
    operator fun invoke(ordersResponse: UserOrderListResponse) : List<Order> {

        val orders = mapper.mapResponseOrders(ordersResponse.orderList)

        val compareTimestamp = Calendar.getInstance()
        // Adding -14 days gives the cutoff: on the 20th, an order at or before this time of day on
        // the 6th is dropped, because the check is strictly later.
        compareTimestamp.add(Calendar.DAY_OF_YEAR, ORDERS_MAX_STALE_DAYS)

        return orders.filter { order ->

            var isNotOld = false
            // A null parse result leaves isNotOld false and drops the order; unparseable text
            // throws ParseException out of invoke.
            DateUtils.ORDER_TIME_FORMAT.parse(order.timeStampText)?.let {
                val orderDate = Calendar.getInstance()
                orderDate.time = it

                isNotOld = orderDate.timeInMillis > compareTimestamp.timeInMillis

            }
            isNotOld
        }
    }

    companion object{

        const val ORDERS_MAX_STALE_DAYS = -14
    }
}
