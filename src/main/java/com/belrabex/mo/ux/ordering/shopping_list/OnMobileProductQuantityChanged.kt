/*
 * Callback contract for product rows: removal by position, quantity increase or decrease,
 * modification by index, and clearing optional products.
 */
package com.belrabex.mo.ux.ordering.shopping_list

import com.belrabex.mo.api.response.MobileOrderProduct

interface OnMobileProductQuantityChanged {
    fun remove(product: MobileOrderProduct, position: Int)
    fun quantityDecrease(product: MobileOrderProduct)
    fun quantityIncrease(product: MobileOrderProduct)
    fun modify(product: MobileOrderProduct, index: Int)
    fun removeOptionalProducts(product: MobileOrderProduct)
}
