/*
 * Two-valued enum marking a product as nested or not nested.
 */
package com.belrabex.mo.ux.productdetails

enum class ProductNestingType {
    NESTED, NOT_NESTED
}
