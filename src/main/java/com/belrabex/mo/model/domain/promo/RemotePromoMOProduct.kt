/*
 * Pairs a promo key name with a minimum order amount, both mutable.
 */
package com.belrabex.mo.model.domain.promo

import java.math.BigDecimal

data class RemotePromoMOProduct(
    var keyName: String,
    var minimumOrderAmount: BigDecimal
)
