/*
 * Serializable subcategory of a menu section, holding its own mutable rows.
 */
package com.belrabex.mo.model.domain

import java.io.Serializable

class DisplayMenuSubcategory(val id: Int, val name: String?, val products: MutableList<MenuListItem?>, val color: String?) :
    Serializable
