/*
 * Single-method contract for classifying a product; getDefault returns the shared default object
 * rather than a new instance.
 */
package com.belrabex.mo.business.promo

import com.belrabex.mo.api.response.MobileOrderProduct

fun interface GetProductTypeUseCase {

    fun get(product: MobileOrderProduct): ProductType

    companion object {
        fun getDefault(): GetProductTypeUseCase = DefaultGetProductTypeUseCase
    }
}
