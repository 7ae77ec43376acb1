/*
 * Picks up to five suggested products in random order and gives each a randomly chosen variation.
 * Products not already in the cart come before those that are.
 */
package es.welnonix.android.usecase

import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.Variation

import kotlin.random.Random

class ComputeSuggestedProductsUsecase {

    fun getMixedSuggestedProducts(products: ArrayList<Product>, productsInCart: ArrayList<Product>): ArrayList<Product> {

        val result = arrayListOf<Product>()

        // An empty input returns the same list object, not a new one.
        if(products.size == 0){
            return products
        }

        var itemsListSize= if(products.size < SUGGESTED_PRODUCTS_NUMBER) products.size else SUGGESTED_PRODUCTS_NUMBER


        // Each input product is changed in place. One random variation is marked selected and the
        // others unselected, and the product's size, priceSum and priceOid are copied from it.
        // Products without variations are left unchanged.
        products.shuffled().forEach{
            var randomVariationIndex = 0
            val variations: java.util.ArrayList<Variation>? = it.variations
            if (!variations.isNullOrEmpty()) {
                randomVariationIndex = Random.nextInt(0, variations.size)
                for (i in variations.indices)
                    variations[i].isSelected = i == randomVariationIndex
                val selectedVariation: Variation = variations[randomVariationIndex]
                it.size = selectedVariation.size
                it.priceSum = selectedVariation.price
                it.priceOid = selectedVariation.priceOid
            }

            result.add(it)
        }

        // Products that are not already in the cart come first
        return ArrayList(result.sortedBy { suggestedProduct->productsInCart.filter {
            it.id== suggestedProduct.id
        }.isNotEmpty()
        }.toMutableList().take(itemsListSize))
    }

    companion object {
        const val SUGGESTED_PRODUCTS_CATEGORY_KEY = "suggested_products_app"

        const val SUGGESTED_PRODUCTS_NUMBER = 5
    }
}
