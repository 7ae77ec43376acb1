/*
 * Returns two ketchups per unit of each "snacks" or "combo" product; for example, 3 combos and 1
 * snack give 8, and an empty list gives 0.
 */
package es.welnonix.android.business.usecase

import es.welnonix.android.domain.model.belrabex.Product

class IsKetchupIncludedForProductsUsecase {

    operator fun invoke(items: List<Product>) : Int{
        var count = 0
        items.forEach { item ->
            if(HD_MENU_TYPES.contains(item.type) ){
                count += item.quantity * KETCHUP_PER_PRODUCT
            }
        }
        return count
    }

    companion object{
        val HD_MENU_TYPES = arrayOf("snacks", "combo")
        val KETCHUP_PER_PRODUCT = 2
    }
}
