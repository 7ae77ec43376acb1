/*
 * Common type for menu list rows, each stating its kind and its item.
 */
package com.belrabex.mo.model.domain

import java.io.Serializable

interface MenuListItem : Serializable {
    fun getItemType(): MenuListItemType?

    fun getItem(): MenuListItem?
}
