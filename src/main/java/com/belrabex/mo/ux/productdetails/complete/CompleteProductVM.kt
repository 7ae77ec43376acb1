/*
 * Holds the selection state of one menu category's optional products, capped by a total quantity.
 * populateView must run first: it loads the category, restores earlier selections by id and sets
 * the cap. The add, increment and decrement methods then change the products in place. Each change
 * ends in updateProductsState, which publishes the list, the cap flag and the price total through
 * the view state's LiveData.
 */
package com.belrabex.mo.ux.productdetails.complete

import androidx.lifecycle.MutableLiveData
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.base.model.IRepository
import com.belrabex.mo.base.viewModel.AbstractViewModel
import com.belrabex.mo.data.menu.IMobileOrderingMenuManager
import com.belrabex.mo.data.menu.MobileOrderingMenuManager
import com.belrabex.mo.data.ordering.MobileOrderCart
import com.belrabex.mo.data.ordering.MobileOrderCartActions
import java.math.BigDecimal

class CompleteProductVM(
    repository: IRepository? = null,
    private val menuManager: IMobileOrderingMenuManager = MobileOrderingMenuManager.getInstance(),
    private val cart: MobileOrderCartActions = MobileOrderCart.getInstance()
) : AbstractViewModel<IRepository, CompleteMenuViewState>(repository ?: object : IRepository {}) {

    private var products: List<MobileOrderProduct> = mutableListOf()
    // Caps the summed quantity of all selected products, not the count of distinct products;
    // populateView overwrites it.
    private var maxQuantityAllowed: Int = 3

    override fun getInitialViewState(): CompleteMenuViewState {
        val initialContent = CompleteMenuContent(
            products = mutableListOf(),
            isMaximumAmountReached = false,
            sum = BigDecimal.ZERO
        )
        val data = MutableLiveData(initialContent)
        return CompleteMenuViewState(data)
    }

    fun addProductToSelected(product: MobileOrderProduct) {
        // A product is selected at quantity 1 only if one more unit fits; otherwise it stays
        // unselected, but the state is still republished.
        if (isAddingNewProductAllowed()) {
            product.quantity = 1
            product.isSelected = true
        }
        updateProductsState()
    }

    fun incrementProduct(product: MobileOrderProduct) {
        if (isAddingNewProductAllowed()) product.quantity++
        updateProductsState()
    }

    fun decrementProduct(product: MobileOrderProduct) {
        // At quantity 1 a decrement deselects the product and leaves its quantity at 1.
        if (product.quantity > 1) product.quantity-- else product.isSelected = false
        updateProductsState()
    }

    fun populateView(optionalsQuantity: Int, selectedOptionals: List<MobileOrderProduct>) {
        val optionals = menuManager.getCategoryProductsByKeyname("COMPLETA_TU_MENU")
        // If an id repeats in the category, the last product with that id wins, and earlier
        // selections whose id is not in the category are dropped.
        val map = optionals.associateBy { it.id }
        maxQuantityAllowed = optionalsQuantity
        selectedOptionals.forEach {
            map[it.id]?.apply {
                isSelected = it.isSelected
                quantity = it.quantity
            }
        }
        products = map.values.toList()
        updateProductsState()
    }

    fun getSelectedOptionalProducts(): List<MobileOrderProduct> {
        return products.filter { it.isSelected }
    }

    private fun isAddingNewProductAllowed(): Boolean {
        // This tests room for one more unit: with a cap of 3 and selected quantities 2 and 1, 3 +
        // 1 = 4 exceeds the cap, so it returns false.
        val quantity = products.filter { it.isSelected }
            .sumBy { it.quantity }
            .plus(1)
        return quantity <= maxQuantityAllowed
    }

    private fun updateProductsState() {
        viewState.contentData.value = CompleteMenuContent(
            products,
            !isAddingNewProductAllowed(),
            computeTotal()
        )
    }

    private fun computeTotal(): BigDecimal {
        // The total sums base price times quantity over selected products only, so 2.50 × 2 plus
        // 1.00 × 1 gives 6.00, and zero when nothing is selected.
        return products
            .filter { it.isSelected }
            .fold(BigDecimal(0.0)) { acc, it ->
                acc.add(it.getBasePrice().multiply(BigDecimal(it.quantity)))
            }
    }

}
