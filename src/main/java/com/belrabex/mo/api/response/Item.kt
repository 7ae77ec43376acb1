/*
 * Describes one menu item read from JSON by Gson, with its category, images, available sizes and
 * an optional price; each JSON key is bound through SerializedName.
 */
package com.belrabex.mo.api.response

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so every constructor property, including each
 * ProductSize in sizes, is written to and read back from a Parcel.
 */
@Parcelize
data class Item(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("key") val key: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("category_name") val categoryName: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("category_image") val categoryImage: String?,
    @SerializedName("sizes") val sizes: List<ProductSize>,
    @SerializedName("external_id") val sessionMId: String?,
    @Expose
    var price: Float? = null
) : Parcelable
