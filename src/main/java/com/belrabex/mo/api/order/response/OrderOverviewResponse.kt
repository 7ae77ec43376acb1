/*
 * Envelope whose order key Gson fills by reflection; the private setter keeps the order read-only
 * for callers.
 */
package com.belrabex.mo.api.order.response

import com.google.gson.annotations.SerializedName

class OrderOverviewResponse {

    @SerializedName("order")
    var order: OrderResponse? = null
        private set
}
