/*
 * Adds the prices of the currently applied taxes to the total from AddOnDecorator. setTaxes loads
 * a catalogue of taxes and picks a packaging tax from it. addTax and removeTax then record, per
 * product, which catalogue taxes apply. Taxes with order true become a single plastic tax counted
 * through a companion counter, and the rest pile up in lists keyed by keyName. The read methods
 * and total all work from this state, and clear resets it but keeps the catalogue.
 */
package es.welnonix.android.bkcore.shopping

import es.welnonix.android.domain.model.homeria.Tax
import java.math.BigDecimal

class TaxCalculator(total: Total) : AddOnDecorator(total), TaxOperations {
    private var packagingTax: Tax? = null

    private var plasticTax : Tax? = null

    private var taxes: List<Tax> = emptyList()

    /**
     * Each key's list gets one entry per matching product added, so the list size is that tax's
     * quantity.
     */
    private var misTaxes: HashMap<String, ArrayList<Tax>> = hashMapOf()

    override fun addTax(productId: Int) {
        for (tax in taxes) {
            if (tax.applicableProducts.contains(productId)) {
                // Only one plastic tax is kept, but the counter rises for each matching product,
                // so removal can tell when the last one is gone.
                if (tax.order) {
                    plasticTax = tax
                    PLASTIC_PRODUCTS_COUNT++
                } else {
                    // The first match under a key starts a new list and later matches append. For
                    // example, adding two products matching key K leaves a list of size 2.
                    if (misTaxes[tax.keyName].isNullOrEmpty()) {
                        misTaxes[tax.keyName] = arrayListOf(tax)
                    } else {
                        misTaxes[tax.keyName]?.add(tax)
                    }
                }
            }
        }
    }

    override fun removeTax(productId: Int) {
        for (tax in taxes) {
            if (tax.applicableProducts.contains(productId)) {
                if (tax.order) {
                    // The plastic tax stays applied until the count reaches zero: add two, remove
                    // one, and the count is 1 with the tax still applied.
                    PLASTIC_PRODUCTS_COUNT--
                    if (PLASTIC_PRODUCTS_COUNT == 0) {
                        plasticTax = null
                    }
                } else
                    misTaxes[tax.keyName]?.remove(tax)
            }
        }
    }

    override fun getTaxPriceFromProductId(productId: Int): BigDecimal {
        // Reads the catalogue, not what is applied: returns the price of the first tax listing the
        // product, or zero if none does.
        return taxes.firstOrNull { it.applicableProducts.contains(productId) }?.price
            ?: BigDecimal.ZERO // ToDo verificar si deberíamos devolver ZERO
    }

    override fun getAppliedTaxes(): ArrayList<Tax> {
        val applied = arrayListOf<Tax>()
        plasticTax?.let { applied.add(it) }
        packagingTax?.let { applied.add(it) }
        misTaxes.forEach {
            applied.addAll(it.value)
        }
        return applied
    }

    override fun getTotalTaxes(): BigDecimal {
        return getAppliedTaxes().fold(BigDecimal.ZERO) { total, tax ->
            total.add(tax.price)
        }
    }

    override fun setTaxes(taxes: List<Tax>) {
        this.taxes = taxes
        // The packaging tax is the first order-true tax with no products. It applies without any
        // addTax call, and the previous one is kept if none matches.
        taxes.firstOrNull { it.order && it.applicableProducts.isEmpty() }?.let { packagingTax = it }
    }

    override val total: BigDecimal
        get() = super.total.add(getTotalTaxes())

    override fun clear() {
        // PLASTIC_PRODUCTS_COUNT is reset here.
        PLASTIC_PRODUCTS_COUNT = 0
        plasticTax = null
        packagingTax = null
        misTaxes.clear()
    }

    /**
     * Plastic and packaging count as 1, and each non-empty keyed list maps its first entry to the
     * list size, so three entries give 3.
     */
    fun groupByTaxSumQuantity(): Map<Tax, Int> {
        val taxes = HashMap<Tax, Int>()

        plasticTax?.run {
            taxes[this] = 1
        }

        packagingTax?.run {
            taxes[this] = 1
        }

        misTaxes.forEach {
            val misTaxes = it.value
            if (misTaxes.isNotEmpty())
                taxes[misTaxes[0]] = misTaxes.size
        }
        return taxes
    }

    fun groupByTaxSumPrice(): ArrayList<Tax> {
        val taxes = arrayListOf<Tax>()

        plasticTax?.run {
            taxes.add(this)
        }

        packagingTax?.run {
            taxes.add(this)
        }

        misTaxes.forEach {
            val misTaxes = it.value
            if (misTaxes.isNotEmpty()){
                val tax = misTaxes[0]
                var totalPrice = BigDecimal.ZERO
                val totalQtt = misTaxes.size
                // For example, three entries of tax "X" become one tax named "X x3" with the
                // summed price and no applicable products.
                val name = String.format("%s x%s", tax.name, totalQtt)
                misTaxes.forEach { totalPrice += it.price }
                taxes.add(Tax(tax.order, name, tax.keyName, totalPrice, arrayListOf(), tax.pluId))
            }
        }
        return taxes
    }

    companion object{
        /** Nos permite asoc el tax con el primer producto añadido, **/
        var PLASTIC_PRODUCTS_COUNT = 0
    }
}
