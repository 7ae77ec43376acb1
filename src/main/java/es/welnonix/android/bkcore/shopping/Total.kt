package es.welnonix.android.bkcore.shopping

import java.math.BigDecimal

/**
 * Common type shared by the base total and the decorators that wrap it.
 */
interface Total {
    /**
     * Return current ShoppingCart total.
     */
    val total: BigDecimal
}
