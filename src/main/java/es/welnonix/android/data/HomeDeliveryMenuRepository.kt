/*
 * Serves home delivery menu data by passing product, group, sauce and section lookups to a menu
 * manager, and edit and promo products to a shopping cart, both taken as process-wide singletons.
 * On construction, and again on each refreshTaxes call, it subscribes to the manager's taxes and
 * copies every emitted value into the cart's tax calculator, so cart pricing follows the menu's
 * tax data.
 */
package es.welnonix.android.data

import com.belrabex.mo.model.domain.DisplayMenuSection
import com.belrabex.mo.model.domain.base.Data
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.bkcore.HomeDeliveryMenuManager
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.bkcore.IHomeDeliveryMenuManager
import es.welnonix.android.domain.model.belrabex.MenuSection
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.ProductGroup
import io.reactivex.Observable
import io.reactivex.Single

class HomeDeliveryMenuRepository private constructor(
    private val menuManager: IHomeDeliveryMenuManager,
    private val shoppingCart: HomeDeliveryShoppingCart
) : AbstractRepository(), IHomeDeliveryMenuRepository {

    companion object {
        /**
         * Volatile so that a repository written inside the synchronized block is visible to
         * threads reading it on the lock-free fast path.
         */
        @Volatile
        private var instance: HomeDeliveryMenuRepository? = null

        /**
         * Double-checked locking: the second null check inside the lock stops two threads that
         * both saw null from each building a repository.
         */
        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: HomeDeliveryMenuRepository(
                    HomeDeliveryMenuManager.getInstance(),
                    HomeDeliveryShoppingCart.getInstance()
                ).also { instance = it }
            }
    }

    init {
        setTaxes()
    }

    override fun refreshTaxes() {
        setTaxes()
    }

    /**
     * True only when the cart's count for the category is strictly below the manager's limit, for
     * example 2 in the cart with a limit of 3 gives true, while 3 of 3 gives false.
     */
    override fun isQuantityBelowMax(categoryId: Int, productId: Int): Boolean {
        return shoppingCart.getProductsQuantityFromCategory(categoryId) <
                HomeDeliveryMenuManager.getInstance()
                    .getCategoryMaxQuantityWithId(categoryId, productId)
    }

    override fun getProductById(productId: Int, sectionId: Int?): Single<Product> {
        return menuManager.getProductById(productId, sectionId)
    }

    override fun getProductBySessionMId(sessionMId: String): Single<Product> {
        return menuManager.getProductBySessionMId(sessionMId)
    }

    override fun getGroupById(id: Int, sectionId: Int): Single<ProductGroup> {
        return menuManager.getProductGroupById(id, sectionId)
    }

    override fun getComboProductSuggestions(product: Product): MenuSection? {
        return menuManager.getComboProductSuggestions(product)
    }

    /**
     * Single.just takes the cart value at call time, so the cart lookup runs immediately rather
     * than when the Single is subscribed.
     */
    override fun getProductToEdit(id: Int): Single<Product> {
        return Single.just(shoppingCart.getProductToEdit(id))
    }

    override fun getProductPromo(id: Int): Single<Product> {
        return Single.just(shoppingCart.getPromoProduct(id))
    }

    override fun getSauceProducts(): MutableList<Product> {
        return menuManager.sauceProducts
    }

    override fun getMenuSectionsSubject(): Observable<Data<List<DisplayMenuSection>>> {
        return menuManager.getMenuContentSubject()
    }

    private fun setTaxes() {
        disposable.add(
            menuManager.taxes.subscribe({ taxes ->
                shoppingCart.taxCalculator.setTaxes(taxes)
            }, {
                // Tax errors are only printed here and never reach callers of refreshTaxes or the
                // constructor.
                it.printStackTrace()
            })
        )
    }
}
