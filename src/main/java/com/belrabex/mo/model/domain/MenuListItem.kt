package com.belrabex.mo.model.domain

/**
 * Lets callers tell headers from products without checking the concrete class.
 */
interface MenuListItem {
    fun getItemType(): MenuListItemType?

    fun getItem(): MenuListItem?
}
