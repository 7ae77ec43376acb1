/*
 * Serves menu data by delegating each contract method to MenuRestInterface. Before the call, the
 * domain MobileOrderingOrderType is turned into the string held in its value property, which
 * becomes the order_type query parameter.
 */
package com.belrabex.mo.api.menu

import com.belrabex.mo.api.base.AbstractMobileOrderRestClient
import com.belrabex.mo.api.response.MenuSectionsResponse
import com.belrabex.mo.api.response.MobileOrderPlus
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.MobileOrderProductsDetails
import com.belrabex.mo.model.domain.MobileOrderingOrderType

import io.reactivex.Observable
import io.reactivex.Single

class MenuRestClient : AbstractMobileOrderRestClient<MenuRestInterface>(MenuRestInterface::class.java), MenuRestContract {

    override fun getMenuSections(restaurantId: String, orderType: MobileOrderingOrderType): Observable<MenuSectionsResponse> {
        // The endpoint answers with a Single; toObservable() re-exposes it as an Observable that
        // emits that one response and completes, or only errors, to match the contract's return
        // type.
        return getRestInterface().getMenuSections(restaurantId, orderType.value).toObservable()
    }

    override fun getProduct(storeId: String, productId: String, orderType: MobileOrderingOrderType): Single<MobileOrderProduct> {
        return getRestInterface().getProduct(storeId, productId, orderType.value)
    }

    override fun getOptionalProductsDetails(storeId: String, idsList: List<Int>, orderType: MobileOrderingOrderType): Single<MobileOrderProductsDetails> {
        return getRestInterface().getOptionalProductsDetails(storeId, idsList, orderType.value)
    }

    override fun getPlus(): Single<MobileOrderPlus> {
        // Takes no store or order type, so every caller fetches the same item-plus resource.
        return getRestInterface().getItemPlus()
    }
}
