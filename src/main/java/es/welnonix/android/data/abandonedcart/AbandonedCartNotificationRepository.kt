/*
 * Loads the abandoned-cart notification settings from a REST client and turns the wrapped response
 * into a domain AbandonedCartNotification, returned as a Single. The companion keeps one lazily
 * built instance. banishInstance drops that instance, so the next getInstance call builds a new
 * repository with a new client.
 */
package es.welnonix.android.data.abandonedcart

import es.welnonix.android.api.belrabex.abandonedcartnotification.AbandonedCartNotificationRestClient
import es.welnonix.android.api.belrabex.abandonedcartnotification.response.DataResponse
import es.welnonix.android.api.belrabex.response.BelrabexBaseResponse
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.domain.model.belrabex.abandonedcart.AbandonedCartNotification

import io.reactivex.Single

class AbandonedCartNotificationRepository(private val client: AbandonedCartNotificationRestClient) : AbstractRepository(), IAbandonedCartNotificationRepository {
    override fun getAbandonedCartNotificationDetails(): Single<AbandonedCartNotification> {
        // The mapping runs only after the client's Single succeeds. A client error reaches the
        // subscriber unchanged, and an exception thrown while mapping also ends the Single with an
        // error.
        return client.getAbandonedCartDetails().flatMap { response -> mapResponseToAbandonedCart(response) }
    }

    /**
     * Each of the three fields is read separately from the nested abandoned-cart object inside
     * response.data.
     */
    private fun mapResponseToAbandonedCart(response: BelrabexBaseResponse<DataResponse>): Single<AbandonedCartNotification> {
        val active: Boolean = response.data.getAbandonedCart().getActive()
        val notificationText: String = response.data.getAbandonedCart().getNotificationText()
        val delay: Long = response.data.getAbandonedCart().getDelay()
        return Single.just(AbandonedCartNotification(active, notificationText, delay))
    }

    companion object {
        @Volatile
        private var instance: AbandonedCartNotificationRepository? = null

        fun getInstance(): AbandonedCartNotificationRepository {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second null check inside synchronized stops two racing threads from each
            // building one.
            return instance ?: synchronized(this) {
                instance ?: AbandonedCartNotificationRepository(AbandonedCartNotificationRestClient()).also { instance = it }
            }
        }

        fun banishInstance() {
            instance = null
        }
    }
}
