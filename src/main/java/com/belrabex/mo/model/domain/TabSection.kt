/*
 * Holds one tab's display data; most fields stay mutable after creation.
 */
package com.belrabex.mo.model.domain

data class TabSection(
    val id: Int,
    val name: String,
    var color: String,
    var image: String?,
    var key: String?,
    var numberOfSelections: Int = 0,
    var subtitle: String?,
    var title: String? = null
)
