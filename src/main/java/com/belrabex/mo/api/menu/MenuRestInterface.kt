/*
 * Retrofit definitions for the store menu endpoints, all plain GETs. Store identifiers go into the
 * path, and the order type travels as the order_type query parameter.
 */
package com.belrabex.mo.api.menu

import com.belrabex.mo.api.response.MenuSectionsResponse
import com.belrabex.mo.api.response.MobileOrderPlus
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.MobileOrderProductsDetails

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MenuRestInterface {

    @GET("api/v1/stores/{menu_id}/menu")
    fun getMenuSections(@Path("menu_id") restaurantId: String, @Query("order_type") mobileOrderType: String): Single<MenuSectionsResponse>

    @GET("api/v1/stores/{store_external_id}/items/{item_id}")
    fun getProduct(@Path("store_external_id") storeId: String, @Path("item_id") productId: String, @Query("order_type") mobileOrderType: String): Single<MobileOrderProduct>

    /**
     * Retrofit repeats the ids parameter once per list element, so [3, 7] with order type value T
     * becomes ?ids=3&ids=7&order_type=T, while an empty list sends no ids parameter at all.
     */
    @GET("api/v1/stores/{store_external_id}/items")
    fun getOptionalProductsDetails(@Path("store_external_id") storeId: String, @Query("ids") idsList: List<Int>, @Query("order_type") mobileOrderType: String): Single<MobileOrderProductsDetails>

    @GET("api/v1/integrations/item-plus")
    fun getItemPlus(): Single<MobileOrderPlus>
}
