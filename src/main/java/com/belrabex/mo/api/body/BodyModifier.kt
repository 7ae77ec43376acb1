/*
 * Pairs a modifier or ingredient with the single BodyItem chosen as its option, so items nest.
 */
package com.belrabex.mo.api.body

import com.google.gson.annotations.SerializedName

data class BodyModifier(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("selected_option")
    val selectedOption: BodyItem
)
