/*
 * Drives one product details page from a Modifier. setup stores the modifier and the product, then
 * publishes either a single product or the whole multi-choice modifier. Each emit path nulls the
 * other holder, so the page shows one form at a time. Ingredient edits replace the first product's
 * list and re-emit that product. Sauce add and remove update both selectedSauce and saucesState.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment

import com.belrabex.mo.api.response.Ingredient
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.Modifier
import com.belrabex.mo.base.viewModel.AbstractViewModel
import com.belrabex.mo.constants.ProductStringType
import com.belrabex.mo.data.menu.IMobileOrderingMenuManager
import com.belrabex.mo.data.menu.MobileOrderingMenuManager
import com.belrabex.mo.data.ordering.MobileOrderCart
import com.belrabex.mo.data.ordering.MobileOrderCartActions

class ProductDetailsPageVM(
    private val cart: MobileOrderCartActions = MobileOrderCart.getInstance(),
    override val repository: IMobileOrderingMenuManager = MobileOrderingMenuManager.getInstance(),
) : AbstractViewModel<IMobileOrderingMenuManager, ProductDetailsPageViewState>(repository) {

    /**
     * Assigned only by setup. Reading this or product before setup throws
     * UninitializedPropertyAccessException, so the ingredient and sauce calls need setup first.
     */
    lateinit var modifier: Modifier
        private set
    lateinit var product: MobileOrderProduct
        private set

    override fun getInitialViewState(): ProductDetailsPageViewState {
        return ProductDetailsPageViewState()
    }

    fun setup(
        modifier: Modifier,
        product: MobileOrderProduct,
    ) {

        this.modifier = modifier
        this.product = product

        updateProductEmission(modifier)
    }

    fun updateSelectedProduct(
        selectedProduct: MobileOrderProduct,
        productList: List<MobileOrderProduct>,
    ) {

        // Flags, in place, every entry whose id matches selectedProduct and clears the rest. No
        // LiveData is updated here.
        productList.forEach {
            if (it.id == selectedProduct.id)
                it.isSelected = true
            else
                it.isSelected = false
        }
    }

    fun updateIngredients(ingredients: List<Ingredient>) {
        // first() throws NoSuchElementException if the modifier has no products. The re-emit also
        // nulls the modifier holder, which switches the page to the single-product form.
        modifier.getProducts().first().ingredients = ingredients
        emitSingleProduct(modifier.getProducts().first())
    }

    fun addSauce(sauce: MobileOrderProduct) {
        modifier.selectedSauce = sauce
        // Keeps the existing sauce list, or an empty one if there is no state yet, and sets
        // hasSauce to true. A new SaucesState is posted so that observers fire.
        viewState.saucesState.value =
            SaucesState(true, viewState.saucesState.value?.sauces ?: listOf())
    }

    fun removeSauce() {
        // Does nothing when no sauce state exists, and then selectedSauce is left as it was.
        viewState.saucesState.value?.let {
            viewState.saucesState.value = SaucesState(false, it.sauces)
            modifier.selectedSauce = null
        }
    }

    private fun updateProductEmission(modifier: Modifier) {
        if (modifier.isSingleRootProduct()) {
            modifier.getProducts().firstOrNull()?.let {
                emitSingleProduct(it)
            }
        } else {
            emitMultiChoiceProducts(modifier)
        }
    }

    private fun emitSingleProduct(product: MobileOrderProduct) {
        viewState.singleProduct.value = product
        viewState.modifier.value = null
    }

    private fun emitMultiChoiceProducts(modifier: Modifier) {
        viewState.singleProduct.value = null
        viewState.modifier.value = modifier
        if (modifier.qualifiesForSauces()) {
            // Sauce options come from the SAUCES category, each wrapped with the OTHER string
            // type. hasSauce starts from the modifier's current choice.
            repository.getCategoryProductsByKeyname("SAUCES").let { products ->
                viewState.saucesState.value =
                    SaucesState(modifier.hasSauce(), products.map {
                        MobileOrderProduct(it, ProductStringType.OTHER.key)
                    })
            }
        }
    }


}
