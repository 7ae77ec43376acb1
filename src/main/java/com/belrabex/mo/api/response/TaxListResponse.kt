/*
 * Wraps a response's taxes list, which stays null when the key is absent.
 */
package com.belrabex.mo.api.response

import com.google.gson.annotations.SerializedName

data class TaxListResponse(@SerializedName("taxes") val taxes: List<TaxResponse>?)
