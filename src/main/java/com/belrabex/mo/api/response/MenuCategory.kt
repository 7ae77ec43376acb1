/*
 * Models a menu category tree in which each category holds its own items and nested child
 * categories of the same type.
 */
package com.belrabex.mo.api.response

import com.google.gson.annotations.SerializedName

/**
 * Because subcategories holds MenuCategory again, a whole menu hierarchy is one object graph;
 * isVisible defaults to true in the constructor.
 */
data class MenuCategory(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("key") val key: String?,
    @SerializedName("is_visible") val isVisible: Boolean = true,
    @SerializedName("color") val color: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("children") val subcategories: List<MenuCategory>,
    @SerializedName("items") val items: List<Item>
)
