/*
 * Contract for any model that reports its total price as a BigDecimal.
 */
package com.belrabex.mo.model

import java.math.BigDecimal

interface Priceable {
    fun getTotalPrice(): BigDecimal
}
