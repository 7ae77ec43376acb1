/*
 * Contract for the home delivery menu repository, adding tax refresh, per-category quantity
 * limits, lookups and cart-backed edit and promo products to the menu sections feed of
 * IMenuSectionsProvider. Product, group, edit and promo lookups return RxJava Singles, combo
 * suggestions may be null, and sauce products come back as a plain list.
 */
package es.welnonix.android.data

import com.belrabex.mo.model.domain.IMenuSectionsProvider
import es.welnonix.android.domain.model.belrabex.MenuSection
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.ProductGroup
import io.reactivex.Single

interface IHomeDeliveryMenuRepository : IMenuSectionsProvider {
    fun refreshTaxes()
    fun isQuantityBelowMax(categoryId: Int, productId: Int): Boolean
    fun getProductById(productId: Int, sectionId: Int?): Single<Product>
    fun getProductBySessionMId(sessionMId: String): Single<Product>
    fun getGroupById(id: Int, sectionId: Int): Single<ProductGroup>
    fun getComboProductSuggestions(product: Product): MenuSection?
    fun getProductToEdit(id: Int): Single<Product>
    fun getProductPromo(id: Int): Single<Product>
    fun getSauceProducts(): List<Product>
}
