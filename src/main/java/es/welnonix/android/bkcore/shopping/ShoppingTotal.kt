/*
 * Holds a mutable base amount and reports it unchanged as the total.
 */
package es.welnonix.android.bkcore.shopping

import java.math.BigDecimal

class ShoppingTotal(var value: BigDecimal) : Total {
    override val total: BigDecimal
        get() = value
}
