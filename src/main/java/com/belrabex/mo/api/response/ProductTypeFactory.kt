/*
 * Looks up the ProductStringType whose key exactly equals the API's product type string.
 */
package com.belrabex.mo.api.response

import com.belrabex.mo.constants.ProductStringType
import com.belrabex.mo.ux.productdetails.ProductType

object ProductTypeFactory {
    /**
     * Throws IllegalStateException when no key matches, while getProductTypeString falls back to
     * OTHER.
     */
    fun getProductType(type: String?): ProductType =
        ProductStringType.values().find { it.key == type }?.type
            ?: throw IllegalStateException("Unknown product type: $type")

    fun getProductTypeString(type: String?): ProductStringType =
        ProductStringType.values().find { it.key == type } ?: ProductStringType.OTHER
}
