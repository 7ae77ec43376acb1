/*
 * Contract for a priced extra; implementers supply the id, the name and both prices, and
 * addOnPriceRounded is derived from addOnPrice.
 */
package es.welnonix.android.domain.model.homeria

import es.welnonix.android.util.roundHalfEven

import java.math.BigDecimal

interface AddOn {
    val addOnId: Int
    val addOnName: String
    val addOnPrice: BigDecimal
    val addOnPriceRounded: BigDecimal get() = addOnPrice.roundHalfEven()
    val exAddOnPrice: BigDecimal
}
