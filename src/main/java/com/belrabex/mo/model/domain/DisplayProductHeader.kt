package com.belrabex.mo.model.domain

/**
 * Sub-category title row of a menu page; color is the sub-category's text colour ("#RRGGBB"),
 * null or empty to keep the default.
 */
class DisplayProductHeader(
    val id: Int,
    val name: String?,
    val color: String?
) : MenuListItem {

    override fun getItemType(): MenuListItemType {
        return MenuListItemType.PRODUCT_HEADER
    }

    override fun getItem(): DisplayProductHeader? {
        return this
    }
}
