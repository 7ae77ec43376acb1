/*
 * Declares the tax bookkeeping contract: load a catalogue, add or remove a product's taxes, read
 * the applied taxes and their sum, and clear.
 */
package es.welnonix.android.bkcore.shopping

import es.welnonix.android.domain.model.homeria.Tax
import java.math.BigDecimal

interface TaxOperations {
    fun addTax(productId: Int)
    fun removeTax(productId: Int)
    fun getTaxPriceFromProductId(productId: Int): BigDecimal
    fun getAppliedTaxes(): ArrayList<Tax>
    fun getTotalTaxes(): BigDecimal
    fun setTaxes(taxes: List<Tax>)
    fun clear()
}
