/*
 * Same envelope shape as OrderOverviewResponse, but holding an OrderSummaryResponse under the
 * order key.
 */
package com.belrabex.mo.api.order.response

import com.google.gson.annotations.SerializedName

class OrderSummaryOverviewResponse {

    @SerializedName("order")
    var order: OrderSummaryResponse? = null
        private set
}
