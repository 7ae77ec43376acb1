/*
 * Maps each product key string to a ProductType; several keys share SINGLE or COMBO, and HIYW maps
 * to its own type.
 */
package com.belrabex.mo.constants

import com.belrabex.mo.ux.productdetails.ProductType

enum class ProductStringType(val key: String, val type: ProductType) {
    BURGER("BURGER", ProductType.SINGLE),
    COMBO("COMBO", ProductType.COMBO),
    SNACK("SNACK", ProductType.SINGLE),
    DIVERKING("DIVERKING", ProductType.COMBO),
    HIYW("HIYW", ProductType.HIYW),
    OTHER("OTHER", ProductType.SINGLE)
}
