/*
 * Nests AuthCredentials under a top-level credentials key in the JSON.
 */
package com.belrabex.mo.api.payloads

import com.google.gson.annotations.SerializedName

data class MOAuthBody(
    @SerializedName("credentials") val credentials: AuthCredentials
)
