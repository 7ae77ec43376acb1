/*
 * A cookie and a numeric user id, serialized under cookie and user_id.
 */
package com.belrabex.mo.api.payloads

import com.google.gson.annotations.SerializedName

data class AuthCredentials(
    @SerializedName("cookie") val cookie: String,
    @SerializedName("user_id") val user_id: Int
)
