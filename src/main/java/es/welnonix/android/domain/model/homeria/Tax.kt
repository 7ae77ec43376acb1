/*
 * Exposes a named tax as an AddOn whose price is read from the mutable price field.
 */
package es.welnonix.android.domain.model.homeria

import java.math.BigDecimal

data class Tax(
    val order: Boolean,
    val name: String,
    val keyName: String,
    var price: BigDecimal,
    val applicableProducts: List<Int>,
    val pluId: String?
) : AddOn{
    override val addOnName: String
        get() = name
    override val addOnPrice: BigDecimal
        get() = price
    /**
     * The ex-price and id are fixed at zero for every tax, whatever its fields hold.
     */
    override val exAddOnPrice: BigDecimal
        get() = BigDecimal.ZERO
    override val addOnId: Int
        get() = 0
}
