/*
 * Holds an order's total as a BigDecimal with its formatted texts, plus minimum-order data that
 * may be null.
 */
package com.belrabex.mo.ux.ordering.shopping_sumup

import com.belrabex.mo.model.domain.MinimumOrderData
import java.math.BigDecimal

data class OrderTotalValuesState(
    var totalPrice: BigDecimal,
    var totalPriceFormatted: String,
    var productsTotalFormatted: String,
    var minimumOrderData: MinimumOrderData?
)
