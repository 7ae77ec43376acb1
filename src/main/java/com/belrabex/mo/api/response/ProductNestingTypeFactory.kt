/*
 * Classifies a product as NOT_NESTED when it has neither modifiers nor ingredients, treating null
 * lists as empty, and as NESTED otherwise.
 */
package com.belrabex.mo.api.response

import com.belrabex.mo.ux.productdetails.ProductNestingType

internal object ProductNestingTypeFactory {

    fun getProductNestingType(product: MobileOrderProduct): ProductNestingType {
        return if (product.modifiers.orEmpty().isEmpty() &&
            product.ingredients.orEmpty().isEmpty()
        ) {
            ProductNestingType.NOT_NESTED
        } else {
            ProductNestingType.NESTED
        }
    }
}
