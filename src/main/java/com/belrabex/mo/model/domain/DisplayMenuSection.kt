/*
 * Serializable menu section grouping nested subcategories and a replaceable, mutable list of menu
 * rows.
 */
package com.belrabex.mo.model.domain

import java.io.Serializable

class DisplayMenuSection(
    val id: Int,
    val name: String?,
    val color: String?,
    val image: String?,
    val childrenSections: List<DisplayMenuSubcategory?>?,
    var products: MutableList<MenuListItem?>,
    val key: String?
) : Serializable
