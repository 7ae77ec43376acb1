package com.belrabex.mo.model.domain

/**
 * Matches MenuListItem.getItemType results.
 */
enum class MenuListItemType {
    /** Item is product header  */
    PRODUCT_HEADER,

    /** Item is product  */
    PRODUCT
}
