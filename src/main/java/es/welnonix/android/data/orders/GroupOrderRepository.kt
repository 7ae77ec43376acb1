/*
 * Declares the group-order operations as RxJava Singles: creating an order id, submitting one
 * guest's products, locking the order into products, and cancelling.
 */
package es.welnonix.android.data.orders

import com.belrabex.mo.base.model.IRepository

import es.welnonix.android.bkcore.HomeDeliveryMenuManager
import es.welnonix.android.data.orders.group.GroupOrder
import es.welnonix.android.domain.model.belrabex.Product

import io.reactivex.Single

interface GroupOrderRepository : IRepository {


    fun getNewGroupOrderId(): Single<String>

    fun sendGuestOrder(
        groupOrderId: String,
        storeCode: String,
        productsJson: String
    ): Single<Boolean>

    fun lockOrder(
        groupOrderId: String,
        storeCode: String,
        groupOrder: GroupOrder
    ): Single<MutableList<Product>>

    fun cancelOrder(): Single<Boolean>

    companion object {

        // Only the menu manager is passed; the client and session arguments take their constructor
        // defaults.
        fun getDefault(): HomeriaGroupOrderRepository {
            return HomeriaGroupOrderRepository(HomeDeliveryMenuManager.getInstance())
        }
    }

}
