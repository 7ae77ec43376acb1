/*
 * Declares the menu calls ordering code uses, on top of IMenuSectionsProvider: a restaurant
 * section query that returns nothing, one asynchronous product fetch, and synchronous lookups from
 * keynames or session identifiers to product ids, products, sizes and selection items.
 */
package com.belrabex.mo.data.menu

import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.ProductSize
import com.belrabex.mo.model.domain.IMenuSectionsProvider
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.ux.ordering.shopping_sumup.promo.selection.SelectionItem

import io.reactivex.Single

interface IMobileOrderingMenuManager : IMenuSectionsProvider {

    /**
     * Returns Unit, so whatever it loads is not handed back to the caller here.
     */
    fun startQuerySectionsByRestaurant(restaurantId: String, orderType: MobileOrderingOrderType)

    fun getProduct(storeId: String, productId: String): Single<MobileOrderProduct>

    /**
     * Id lookups return nullable Int, so callers must handle a keyname without a match.
     */
    fun getProductIdByKeyname(keyname: String): Int?

    fun getCategoryProductsByKeyname(keyname: String): List<MobileOrderProduct>

    fun getProductSizes(productId: Int): List<ProductSize>

    fun getProductIdBySessionMID(sessionMID: String?): Int?

    fun getIncompleteProducts(keynames: List<String>): List<SelectionItem>

    fun getPromoCodeProductIdByKeyname(keyname: String): Int?
}
