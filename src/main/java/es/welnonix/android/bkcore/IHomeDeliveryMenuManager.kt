/*
 * Contract for a menu source that is switched by store code and menu type. It offers lookups by
 * product id, key name, price oid or session id, category queries, combo and promo suggestions,
 * repeat-order matching and a taxes stream. Most lookups return an RxJava Single.
 * getProductsByKey, getCategoriesByKey, getCategoryIdForProduct and
 * getBlockingProductByProductPriceOid return their results directly.
 */
package es.welnonix.android.bkcore

import com.belrabex.mo.model.domain.DisplayMenuSection
import com.belrabex.mo.model.domain.base.Data

import es.welnonix.android.domain.model.RepeatOrderMatch
import es.welnonix.android.domain.model.belrabex.MenuSection
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.ProductGroup
import es.welnonix.android.domain.model.homeria.Tax

import io.reactivex.Observable
import io.reactivex.Single

import java.util.ArrayList

interface IHomeDeliveryMenuManager {
    fun updateMenuType(storeCode:String, menuType: String)

    /**
     * sectionId is nullable, so a caller may look up a product without naming its section.
     */
    fun getProductById(productId:Int,sectionId: Int?): Single<Product>

    fun getProductGroupById(productGroupId:Int,sectionId: Int?): Single<ProductGroup>

    fun getProductByKey(keyname:String): Single<Product>

    fun getProductsByKey(keyNames:List<String>): List<Product>

    fun getCategoriesByKey(keyNames:List<String>): List<MenuSection>

    /**
     * The return type is nullable, so callers must handle a product with no category id.
     */
    fun getCategoryIdForProduct(productId:Int): Int?

    fun getCategoryMaxQuantityWithId(categoryId:Int, productId:Int):Int

    /**
     * Unlike the Single lookups, this returns a nullable Product directly to the caller.
     */
    fun getBlockingProductByProductPriceOid(productPriceOid: Int): Product?

    fun getMenuContentSubject(): Observable<Data<List<DisplayMenuSection>>>

    /**
     * Typed as a mutable ArrayList rather than a read-only List.
     */
    val sauceProducts: ArrayList<Product>

    val suggestedProducts:ArrayList<Product>


    fun getComboProductSuggestions(product: Product): MenuSection?

    fun matchRepeatOrderProducts(userId: Int, creationTimeStamp:String): Single<RepeatOrderMatch>

    fun findAvailablePromoProducts(keys:List<String>?): Single<List<Product>>

    fun getProductBySessionMId(id:String): Single<Product>

    val taxes: Observable<List<Tax>>

}
