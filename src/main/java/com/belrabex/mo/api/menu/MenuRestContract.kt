/*
 * Defines menu lookups in terms of the domain MobileOrderingOrderType rather than raw strings, so
 * callers never build query values themselves; MenuRestClient is the implementation.
 */
package com.belrabex.mo.api.menu

import com.belrabex.mo.api.response.MenuSectionsResponse
import com.belrabex.mo.api.response.MobileOrderPlus
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.MobileOrderProductsDetails
import com.belrabex.mo.model.domain.MobileOrderingOrderType

import io.reactivex.Observable
import io.reactivex.Single

interface MenuRestContract {

    /**
     * Unlike the other methods here, menu sections come back as an Observable rather than a
     * Single.
     */
    fun getMenuSections(restaurantId: String, orderType: MobileOrderingOrderType): Observable<MenuSectionsResponse>
    fun getProduct(storeId: String, productId: String, orderType: MobileOrderingOrderType): Single<MobileOrderProduct>
    fun getOptionalProductsDetails(storeId: String, idsList: List<Int>, orderType: MobileOrderingOrderType): Single<MobileOrderProductsDetails>
    fun getPlus(): Single<MobileOrderPlus>
}
