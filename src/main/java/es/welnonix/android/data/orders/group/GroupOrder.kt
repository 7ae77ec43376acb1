/*
 * Carries one user's share of a group order, with JSON keys fixed by the serialized names.
 */
package es.welnonix.android.data.orders.group

import com.google.gson.annotations.SerializedName

class GroupOrder(
    @SerializedName("userName") val userName: String,
    @SerializedName("userID") val userId: String,
    @SerializedName("products") val productsJson: String
)
