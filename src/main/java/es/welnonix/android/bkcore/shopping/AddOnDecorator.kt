/*
 * Base for wrappers that add charges on top of another Total's amount.
 */
package es.welnonix.android.bkcore.shopping

import java.math.BigDecimal

abstract class AddOnDecorator(private val cart: Total) : Total {

    override val total: BigDecimal
        get() = cart.total
}
