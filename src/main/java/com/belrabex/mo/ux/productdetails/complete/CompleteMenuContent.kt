package com.belrabex.mo.ux.productdetails.complete

import com.belrabex.mo.api.response.MobileOrderProduct
import java.math.BigDecimal

/**
 * Content data for the Complete Product Fragment
 * @param products set of optionals products which is supposed to be represented in the recycler view
 * @param isMaximumAmountReached flag indicating if the user has reached the maximum number of optional products
 * @param sum total price of selected optionals products
 */
data class CompleteMenuContent(
    var products: List<MobileOrderProduct>,
    var isMaximumAmountReached: Boolean,
    var sum: BigDecimal
)
