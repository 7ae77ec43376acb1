/*
 * Pairs a language with the push token, which Gson sends under fcm_token.
 */
package com.belrabex.mo.api.body

import com.google.gson.annotations.SerializedName

data class MobileOrderUpdateTokenBody(val language: String, @SerializedName("fcm_token") val token: String)
