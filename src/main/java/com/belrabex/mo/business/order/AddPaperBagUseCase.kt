/*
 * Chooses which paper bag, if any, goes with an order, based on how many combos it holds.
 * getPaperBag counts combo units across the products and turns that count into either the paid or
 * the free bag entry taken from the supplied bag list. getPaidPaperBag returns the paid entry
 * whatever the products are. Both return null when the bag they need is not in the list.
 */
package com.belrabex.mo.business.order

import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.model.domain.PaperBag
import com.belrabex.mo.ux.ordering.shopping_list.PaperBagType
import com.belrabex.mo.ux.productdetails.ProductType

internal object AddPaperBagUseCase {

    fun getPaperBag(
        products: List<MobileOrderProduct>,
        paperBags: List<MobileOrderProduct>,
    ): PaperBag? {
        val freePaperBag = paperBags.find { bag -> bag.key == MobileMenuContentType.BAG_TYPE_FREE }
        val paidPaperBag = paperBags.find { bag -> bag.key == MobileMenuContentType.BAG_TYPE_PAID }
        // Counts combo units, not lines: two combo lines with quantities 2 and 1 give 3.
        val totalCombos = products.sumOf { product ->
            if (product.getProductType() == ProductType.COMBO) {
                product.getOrderQuantity()
            } else {
                0
            }
        }
        if (totalCombos == 0) return null
        // One or two combos give the paid bag unchanged. Three or more give the free bag with
        // quantity totalCombos - 2, so 5 combos give 3. That quantity is written onto the object
        // found in paperBags itself.
        return if (totalCombos in 1..2) {
            paidPaperBag?.let { bag ->
                PaperBag(PaperBagType.PAID, bag)
            }
        } else {
            freePaperBag?.let { bag ->
                bag.quantity = totalCombos - 2
                PaperBag(PaperBagType.FREE, bag)
            }
        }
    }

    fun getPaidPaperBag(
        paperBags: List<MobileOrderProduct>,
    ): PaperBag? {
        return paperBags.find { bag ->
            bag.key == MobileMenuContentType.BAG_TYPE_PAID
        }?.let { bag ->
            PaperBag(PaperBagType.PAID, bag)
        }
    }
}
