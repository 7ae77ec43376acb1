/*
 * Mutable product row for the menu list, holding display fields, optional sizes and an optional
 * discount. It reports itself as a PRODUCT row and returns itself as the row's item.
 */
package com.belrabex.mo.model.domain

import com.belrabex.mo.api.response.ProductSize

class DisplayProduct(
    var id: Int,
    var name: String?,
    var categoryName: String?,
    var imageUrl: String?,
    var categoryImageUrl: String?,
    var discountPercentage: Int?,
    var sizes: List<ProductSize>?,
    var price: Float?,
    var isGroup: Boolean = false
) :
    MenuListItem {

    override fun getItemType(): MenuListItemType {
        return MenuListItemType.PRODUCT
    }

    /**
     * Returning this lets callers holding a MenuListItem get the concrete DisplayProduct back
     * without a cast.
     */
    override fun getItem(): DisplayProduct? {
        return this
    }
}
