/*
 * Fetches, caches and changes the signed-in user's orders through two REST clients, sending the
 * session manager's id with every call. getOrders refreshes a cached list that getOrderById
 * searches synchronously, so lookups find nothing before a successful getOrders. The other calls
 * map each response's ok flag to a Boolean Single, and edits and cancels fail with the response
 * message when ok is false.
 */
package es.welnonix.android.data.profile.orders

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.homeria.client_order.IOrderRestClient
import es.welnonix.android.api.homeria.client_order.OrderRestClient
import es.welnonix.android.api.homeria.client_user.IUserRestClient
import es.welnonix.android.api.homeria.client_user.UserRestClient
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.Order
import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval
import es.welnonix.android.domain.model.homeria.toIntervalTimestampFormat
import es.welnonix.android.util.BKPersistentCookieStore
import es.welnonix.android.util.toTimeStampFormat
import es.welnonix.android.util.mappers.profile.ProfileMapper

import io.reactivex.Single

import java.text.SimpleDateFormat
import java.util.Locale

class ProfileOrdersRepository(private val userClient: IUserRestClient,
                              private val sessionManager: ISessionManager,
                              private val orderClient: IOrderRestClient) : AbstractRepository(), IProfileOrdersRepository {

    companion object {

        @Volatile
        private var instance: ProfileOrdersRepository? = null

        /**
         * Uses double-checked locking, and each REST client gets its own BKPersistentCookieStore
         * over the same app preferences.
         */
        fun getInstance() =
                instance ?: synchronized(this) {
                    instance ?: ProfileOrdersRepository(
                            UserRestClient(
                                    BKPersistentCookieStore(BKApplication.getBKPreferences()),
                                    AutoLoginManager.getAutoLoginBody(),
                                    BKApplication.getStringResource(R.string.generic_error_message)),
                            UserSessionManager(BKApplication.getBKPreferences()),
                            OrderRestClient(
                                    BKPersistentCookieStore(BKApplication.getBKPreferences()),
                                    AutoLoginManager.getAutoLoginBody(),
                                    BKApplication.getStringResource(R.string.generic_error_message))
                    ).also { instance = it }
                }

        /**
         * Clears the shared instance so the next getInstance builds fresh clients and an empty
         * order cache.
         */
        fun banishInstance() {
            instance = null
        }

    }

    /**
     * Filled only by a successful getOrders, in mapper order. The sorted list is a separate copy,
     * so this cache itself is not sorted.
     */
    private val orders: MutableList<Order> = mutableListOf()

    override fun getOrders() =

            userClient.listUserOrders(sessionManager.id)
                    .flatMap {

                        when {
                            it.ok -> {
                                // A new formatter is made per response, so no SimpleDateFormat is
                                // shared between emissions. A date that doesn't match dd.MM.yyyy
                                // makes parse throw, which flatMap turns into an error.
                                val orderDateSdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                                orders.clear()
                                orders.addAll(ProfileMapper.mapResponseOrders(it.orderList))
                                // newest orders first
                                Single.just(orders.sortedByDescending { orderDateSdf.parse(it.date) })
                            }
                            else -> Single.error(Throwable(it.error.message))
                        }

                    }

    /**
     * Returns null when the id is absent or getOrders has not yet succeeded. On duplicate ids, the
     * first in mapper order wins.
     */
    override fun getOrderById(orderId: String) = orders.firstOrNull { it.orderId == orderId }

    override fun ongoingOrderExists() =

            orderClient.checkCurrentOrder(sessionManager.id)
                    .flatMap {
                        // A failed check gives false rather than an error, and so does an ok
                        // response with no orderId.
                        Single.just(it.ok && it.orderId != null)
                    }

    /**
     * A null newScheduleOrder is sent as the final true flag, and both timestamp arguments fall
     * back to an empty string when formatting yields null.
     */
    override fun editScheduleOrder(orderId: String, newScheduleOrder: OrderRestaurantTimeInterval?) =

            orderClient.editScheduledOrder(
                    sessionManager.id,
                    orderId,
                    newScheduleOrder?.startDate.toTimeStampFormat() ?: "",
                    newScheduleOrder.toIntervalTimestampFormat() ?: "",
                    newScheduleOrder == null)
                    .flatMap {
                        when {
                            it.ok -> Single.just(true)
                            else -> Single.error(Throwable(it.error.message))
                        }
                    }

    /**
     * Succeeds with true only for an ok response; otherwise the Single fails with the server's
     * error message, so false is never emitted.
     */
    override fun cancelScheduledOrder(orderId: String) =

            orderClient.cancelScheduledOrder(sessionManager.id, orderId)
                    .flatMap {
                        when {
                            it.ok -> Single.just(true)
                            else -> Single.error(Throwable(it.error.message))
                        }
                    }

}
