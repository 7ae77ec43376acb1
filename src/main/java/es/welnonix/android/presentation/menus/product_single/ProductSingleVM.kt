/*
 * Loads one product from the home delivery menu repository and keeps it in an observable state
 * with flags for its ingredients, sub-products and variations, plus a formatted price.
 * getProductContent must run first; until its result arrives, every update method finds no product
 * and reports PRODUCT NOT FOUND through setError. The update methods change priceSum on the
 * product stored in the state, then updatePrice emits a new state copy with only the price string
 * changed.
 */
package es.welnonix.android.presentation.menus.product_single

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.order.ProductRules
import es.welnonix.android.data.HomeDeliveryMenuRepository
import es.welnonix.android.data.IHomeDeliveryMenuRepository
import es.welnonix.android.domain.model.belrabex.Ingredient
import es.welnonix.android.domain.model.belrabex.Product
import java.math.BigDecimal

@Deprecated("Not using this anymore")
class ProductSingleVM(repository: IHomeDeliveryMenuRepository) : AbstractViewModel<IHomeDeliveryMenuRepository, ProductSingleState>(repository) {

    init {
        // setProductContent and updatePrice copy the current state, so without this initial value
        // they would emit nothing.
        viewState.value = ProductSingleState(null, false, false, false, "")
    }

    constructor() : this(HomeDeliveryMenuRepository.getInstance())

    fun incrementIngredientQuantity(ingredientId: Int) {
        viewState.value?.product?.let { product ->
            product.ingredients.forEach { ingredient ->
                if (ingredient.id == ingredientId && ingredient.quantity < 3) {
                    ingredient.quantity += 1
                    product.priceSum = product.priceSum.add(ingredient.price.multiply(BigDecimal.ONE))
                    updatePrice(product.priceSum)
                }
            }
        } ?: setError(Throwable("PRODUCT NOT FOUND"))
    }

    fun decrementIngredientQuantity(ingredientId: Int) {
        viewState.value?.product?.let { product ->
            product.ingredients.forEach { ingredient ->
                if (ingredient.id == ingredientId && ingredient.quantity > 0) {
                    ingredient.quantity -= 1
                    product.priceSum = product.priceSum.subtract(ingredient.price.multiply(BigDecimal.ONE))
                    updatePrice(product.priceSum)
                }
            }
        } ?: setError(Throwable("PRODUCT NOT FOUND"))
    }

    fun updateIngredients(ingredients: List<Ingredient>) {
        viewState.value?.product?.let { product ->
            product.priceSum = product.priceSum.add(BigDecimal.TEN)
            updatePrice(product.priceSum)
        } ?: setError(Throwable("PRODUCT NOT FOUND"))
    }

    fun updateSelectedSubProduct(id: Int) {
        viewState.value?.product?.let { product ->
            product.priceSum = product.priceSum.subtract(BigDecimal.ONE)

            product.priceSum = product.priceSum.add(BigDecimal.TEN)
            updatePrice(product.priceSum)
        } ?: setError(Throwable("PRODUCT NOT FOUND"))
    }

    fun updateSelectedVariation(id: Int) {
        viewState.value?.product?.let { product ->
            product.priceSum = product.priceSum.subtract(BigDecimal.ONE)

            product.priceSum = product.priceSum.add(BigDecimal.TEN)
            updatePrice(product.priceSum)
        } ?: setError(Throwable("PRODUCT NOT FOUND"))
    }

    fun getProductContent(productId: Int, sectionId: Int) {
        disposable.add(
            repository.getProductById(productId, sectionId).subscribe(::setProductContent) { e ->
                setError(e)
            }
        )
    }

    private fun setProductContent(product: Product) {
        val hasIngredients = product.ingredients.isNotEmpty()
        val hasSubProducts = product.subProducts?.isNotEmpty() ?: false
        // Variations are flagged only when there are two or more; a single one leaves
        // hasVariations false.
        val hasVariations = product.variations.size > 1
        val priceDisplayed = ProductRules.getPriceToBeDisplayed(product.priceSum)
        viewState.value = viewState.value?.copy(
            product = product.copy(),
            hasIngredients = hasIngredients,
            hasSubProducts = hasSubProducts,
            hasVariations = hasVariations,
            priceDisplayed = priceDisplayed
        )
    }

    private fun updatePrice(value: BigDecimal) {
        viewState.value = viewState.value?.copy(priceDisplayed = ProductRules.getPriceToBeDisplayed(value))
    }
}
