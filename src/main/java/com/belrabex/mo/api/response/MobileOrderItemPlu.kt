/*
 * Pairs an item id with its plu, both required Long values.
 */
package com.belrabex.mo.api.response

import com.google.gson.annotations.SerializedName

data class MobileOrderItemPlu(
    @SerializedName("item_id") val itemId: Long,
    @SerializedName("plu")     val plu: Long
)
