/*
 * Implements the group-order operations over a REST client, passing the current session user id as
 * text on every call. Guest submission turns a not-ok response into an error. Locking serializes
 * the caller's GroupOrder as a one-element JSON list and maps the server response back into menu
 * products. That mapping also saves a user-id-to-name map in group-order preferences as a side
 * effect.
 */
package es.welnonix.android.data.orders

import com.google.gson.Gson

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.homeria.grouporder.qrcode.GroupOrderRestClient
import es.welnonix.android.api.homeria.grouporder.qrcode.HomeriaGroupOrderRestClient
import es.welnonix.android.api.homeria.grouporder.qrcode.LockGroupOrderResponse
import es.welnonix.android.bkcore.IHomeDeliveryMenuManager
import es.welnonix.android.business.order.group.GroupOrderMatcher
import es.welnonix.android.data.orders.group.GroupOrder
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.preferences.order.GroupOrderPreferences
import es.welnonix.android.util.BKPersistentCookieStore

import io.reactivex.Single

/**
 * Only the menu manager is required; the client and session manager default to instances built
 * from application-wide cookie store, auto-login body and preferences.
 */
class HomeriaGroupOrderRepository(
    private val menuManager: IHomeDeliveryMenuManager,
    private val client: GroupOrderRestClient = HomeriaGroupOrderRestClient(
        BKPersistentCookieStore(),
        AutoLoginManager.getAutoLoginBody(),
        BKApplication.getStringResource(R.string.generic_error_message)
    ),
    private val userSessionManager: UserSessionManager =
        UserSessionManager(BKApplication.getBKPreferences())
) : GroupOrderRepository {

    override fun getNewGroupOrderId(): Single<String> =
        client.getNewGroupOrderId(userSessionManager.id.toString())

    override fun sendGuestOrder(
        groupOrderId: String, storeCode: String, productsJson: String
    ): Single<Boolean> = client.sendGuestOrder(
        userSessionManager.id.toString(),
        groupOrderId,
        storeCode,
        productsJson
    ).flatMap { response ->
        if (!response.ok) {
            // Throwing inside flatMap makes the Single emit this exception as an error instead of
            // a value, carrying the server's error message.
            throw IllegalStateException(response.error.message.toString())
        }
        // Reached only when ok is true, so a successful call always emits true.
        Single.just(response.ok)
    }

    /**
     * The order is wrapped in a list, so the body is a JSON array with one object keyed userName,
     * userID and products, where products is a string already holding JSON.
     */
    override fun lockOrder(
        groupOrderId: String, storeCode: String, groupOrder: GroupOrder
    ): Single<MutableList<Product>> =
        client.lockOrder(
            userSessionManager.id.toString(),
            groupOrderId,
            storeCode,
            Gson().toJson(listOf(groupOrder))
        ).map { getLockOrderMatchProducts(it) }


    /**
     * Emits the response's ok flag as is, so a not-ok response yields false rather than an error,
     * unlike sendGuestOrder.
     */
    override fun cancelOrder(): Single<Boolean> =
        client.cancelOrder(userSessionManager.id.toString())
            .map { it.ok }

    /**
     * A product whose price oid the menu manager cannot resolve to a non-null product is skipped
     * silently, as is one the matcher rejects.
     */
    private fun getLockOrderMatchProducts(response: LockGroupOrderResponse): MutableList<Product> {
        val matchProducts = mutableListOf<Product>()
        val newOwnerList: MutableMap<String, String> = mutableMapOf<String, String>()
        response.orders.forEach { productsOrder ->
            val userID = productsOrder.userId
            val userName = productsOrder.userName
            // A repeated user id overwrites the earlier name, so the map keeps one entry per user.
            newOwnerList[userID] = userName
            productsOrder.products.forEach { productResponse ->

                menuManager.getBlockingProductByProductPriceOid(productResponse.productPriceOid)
                    ?.let { product ->

                        val isMatched = GroupOrderMatcher.matchProductRecursively(
                            product, product, productResponse
                        )

                        if (isMatched) {
                            GroupOrderMatcher.applyPostMatchingEffects(product)
                            // The owner is set on the product object returned by the menu manager,
                            // after the post-matching effects have been applied to it.
                            product.productOwnerId = productsOrder.userId
                            matchProducts.add(product)
                        }
                    }
            }
        }
        // Replaces the stored owners wholesale; a response with no orders stores an empty map.
        GroupOrderPreferences.owners = newOwnerList
        return matchProducts
    }

}
