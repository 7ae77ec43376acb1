/*
 * Contract for loading the abandoned-cart notification settings as one asynchronous result.
 */
package es.welnonix.android.data.abandonedcart

import es.welnonix.android.domain.model.belrabex.abandonedcart.AbandonedCartNotification

import io.reactivex.Single

interface IAbandonedCartNotificationRepository {
    fun getAbandonedCartNotificationDetails(): Single<AbandonedCartNotification>
}
