/*
 * Default classification: the product's isPromo flag alone decides PROMO, otherwise REGULAR.
 */
package com.belrabex.mo.business.promo

import com.belrabex.mo.api.response.MobileOrderProduct

internal object DefaultGetProductTypeUseCase : GetProductTypeUseCase {
    override fun get(product: MobileOrderProduct): ProductType = if (product.isPromo) {
        ProductType.PROMO
    } else {
        ProductType.REGULAR
    }
}
