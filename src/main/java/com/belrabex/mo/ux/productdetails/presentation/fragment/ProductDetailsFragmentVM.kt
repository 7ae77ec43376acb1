/*
 * Holds one product being viewed or edited and turns it into observable viewState values for the
 * details screen. setup must run before anything else, because product and operation are lateinit;
 * it calls updateProductEmission, which emits header, price, ingredients, modifiers and tab
 * sections, and caches the modifier list through mapTabSections. The cart methods then write the
 * product to the cart and follow up with checkForAddedSauces, which adds any chosen sauces as
 * separate cart products. The Hiyw increment and decrement methods change option quantities
 * against each modifier's maxPermited and refresh the footer flag, the remaining-selections text
 * and the total price.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.api.response.Ingredient
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.Modifier
import com.belrabex.mo.base.viewModel.AbstractViewModel
import com.belrabex.mo.data.menu.IMobileOrderingMenuManager
import com.belrabex.mo.data.menu.MobileOrderingMenuManager
import com.belrabex.mo.data.ordering.MobileOrderCart
import com.belrabex.mo.data.ordering.MobileOrderCartActions
import com.belrabex.mo.model.domain.TabSection
import com.belrabex.mo.model.productdetails.IngredientHolder
import com.belrabex.mo.model.productdetails.ProductDetailsHeaderInfo
import com.belrabex.mo.utils.roundHalfEven
import com.belrabex.mo.ux.productdetails.ProductDetailsOperation

class ProductDetailsFragmentVM(
    override val repository: IMobileOrderingMenuManager = MobileOrderingMenuManager.getInstance(),
    private val cart: MobileOrderCartActions = MobileOrderCart.getInstance(),
) : AbstractViewModel<IMobileOrderingMenuManager, ProductDetailsFragmentViewState>(repository) {

    override fun getInitialViewState() = ProductDetailsFragmentViewState()

    /**
     * Only updateProductInCart reads this, and it requires a non-null value, so setup must receive
     * an index before that path is used.
     */
    private var productEditIndex: Int? = null
    lateinit var product: MobileOrderProduct
        private set
    lateinit var operation: ProductDetailsOperation
        private set
    /**
     * A non-null offer id blanks the formatted total price and stops emitPrice from publishing a
     * price; addOfferToCart requires it.
     */
    private var offerId: String? = null

    /**
     * Set from outside and used as an index into both tabSections and modifiers, which line up
     * because mapTabSections builds one section per modifier in the same order.
     */
    var lastSelectedTabIndex: Int? = null
    var lastSelectedTabModifierImage: String? = null

    /**
     * Set by setProducts and republished by updateProductsState after each quantity change.
     */
    private var modifier: Modifier? = null
    /**
     * Cached by mapTabSections; the Hiyw methods and the tab helpers look modifiers up here rather
     * than on the product.
     */
    private var modifiers: List<Modifier>? = null

    fun setup(
        product: MobileOrderProduct,
        productEditIndex: Int?,
        operation: ProductDetailsOperation,
        offerId: String? = null,
    ) {
        this.operation = operation
        this.product = product
        this.productEditIndex = productEditIndex
        this.offerId = offerId
        // Runs after the fields are assigned because emitPrice reads offerId.
        updateProductEmission(this.product)
    }

    fun getTabSection(modifier: Modifier) = viewState.tabSections.value?.find { it.id == modifier.id }

    /**
     * Also recomputes the footer flag as a side effect. The cached tab index is tried first;
     * otherwise a linear search returns -1 when no section matches and null when no sections were
     * emitted.
     */
    fun getTabSectionIndex(modifier: Modifier): Int? {
        checkToEnableFooterForHiyw(modifier)
        lastSelectedTabIndex?.let {
            if (viewState.tabSections.value?.get(it)?.id == modifier.id) {
                return it
            }
        }
        return viewState.tabSections.value?.indexOfFirst { it.id == modifier.id }
    }

    // region Product

    fun addProductToCart(optionalProducts: List<MobileOrderProduct>?) {
        // A null list keeps the product's existing optionals instead of clearing them.
        optionalProducts?.let { product.optionalProducts = it }
        cart.addProduct(product)
        checkForAddedSauces(product)
    }

    fun addHyiwProductTocart(optionalProducts: List<MobileOrderProduct>?) {
        optionalProducts?.let { product.optionalProducts = it }
        // Copies the cached modifiers, whose quantities were updated through setProductQuantity,
        // onto the product before it is added.
        product.modifiers = modifiers
        cart.addProduct(product)
        checkForAddedSauces(product)
    }

    fun updateProductInCart(optionalProducts: List<MobileOrderProduct>?) {
        optionalProducts?.let { product.optionalProducts = it }
        cart.replaceEditProduct(productEditIndex!!, product)
        checkForAddedSauces(product)
    }

    fun getMainProductOptionals(): List<MobileOrderProduct>? = product.optionalProducts

    fun updateIngredients(ingredients: List<Ingredient>) {
        product.ingredients = ingredients
        emitIngredients(product)
    }

    fun updateSelectedProduct(selectedProduct: MobileOrderProduct, productList: List<MobileOrderProduct>) {
        // Every item whose id equals the selected id becomes selected and all others are cleared,
        // so items sharing that id are all marked.
        productList.forEach { it.isSelected = selectedProduct.id == it.id }
    }

    /**
     * Offer flows show no price, so an empty string is returned whenever an offer id is set.
     */
    fun getTotalPrice(): String = if (offerId == null) {
        MobileOrderingModule.getStringResource(
            R.string.common_price_format_string,
            product.getTotalPrice().roundHalfEven().toPlainString(),
        )
    } else {
        ""
    }

    fun addOfferToCart() {
        val callbackContract = MobileOrderingModule.callbackContract
        // getOfferById may return null, in which case neither the cart nor the callback is
        // touched.
        val offer = callbackContract.getOfferById(offerId ?: throw AssertionError("Offer id is null"))

        if (offer != null) {
            cart.setOffer(offer, product)
            MobileOrderingModule.callbackContract.updateOfferAddedToCart(offer.rewardStoreOfferId)
        }
    }

    fun updateOffer() {
        cart.updateOfferProduct(product)
    }

    fun updatePromoProduct() {
        cart.updatePromoProduct(product)
        checkForAddedSauces(product)
    }

    // endregion

    // region UX

    private fun updateProductEmission(product: MobileOrderProduct) {
        // Missing text falls back to empty strings and a missing price to 0f, so the view always
        // receives non-null values.
        val name = product.name ?: ""
        val description = product.description ?: ""
        val image = product.image ?: ""
        emitHeaderInfo(name, description, image, product.size)
        emitPrice(product.price ?: 0f)

        // The summary list and the full ingredient list are both sorted for display and emitted
        // together as one holder.
        val ingredients = with(product) { getSummaryIngredients().sortForDisplay() }
        val fullIngredients = product.ingredients?.let { with(product) { it.sortForDisplay() } } ?: emptyList()
        emitIngredients(ingredients, fullIngredients)

        emitModifiers(product.modifiers ?: emptyList())

        emitTabSections(mapTabSections(modifiers = product.modifiers, color = getProductColor(product)))
    }

    fun isALcohol(): Boolean? = product.containsAlcohol

    /**
     * The literal is used only when the color resource lookup returns null.
     */
    private fun getProductColor(product: MobileOrderProduct): String =
        MobileOrderingModule.getColorString(R.color.rouge) ?: "#ac162c"

    private fun mapTabSections(
        modifiers: List<Modifier>?,
        color: String,
    ): List<TabSection> {
        val sections = mutableListOf<TabSection>()

        // Each modifier yields one section, in order, whose image is the default option's product
        // image or an empty string.
        modifiers?.forEach { modifier ->
            sections += TabSection(
                modifier.id,
                modifier.category ?: "",
                color,
                modifier.options?.find { it.isDefault == true }?.product?.image ?: "",
                null,
                modifier.maxPermited,
                null,
            )
        }

        // This caching is a side effect of building the sections, so the Hiyw methods find
        // modifiers only after setup has run.
        this.modifiers = modifiers

        if (!modifiers.isNullOrEmpty()) {
            // The footer flag starts from the first modifier, matching the tab shown initially.
            checkToEnableFooterForHiyw(modifiers[0])
        }

        return sections
    }

    private fun emitHeaderInfo(
        name: String,
        description: String,
        image: String,
        size: String?,
    ) {
        viewState.headerInfo.value = ProductDetailsHeaderInfo(name, description, image, size)
    }

    private fun emitPrice(price: Float) {
        if (offerId == null) {
            viewState.productPrice.value = price
        }
    }

    private fun emitIngredients(product: MobileOrderProduct) {
        val ingredients = with(product) { getSummaryIngredients().sortForDisplay() }
        val fullIngredients = product.ingredients?.let { with(product) { it.sortForDisplay() } } ?: emptyList()

        emitIngredients(ingredients, fullIngredients)
    }

    private fun emitIngredients(
        ingredients: List<Ingredient>,
        fullIngredients: List<Ingredient>,
    ) {
        viewState.ingredients.value = IngredientHolder(ingredients, fullIngredients)
    }

    private fun emitModifiers(modifiers: List<Modifier>) {
        viewState.modifiers.value = modifiers
    }

    private fun emitTabSections(sections: List<TabSection>) {
        viewState.tabSections.value = sections
    }

    /**
     * Walks the modifiers recursively, descending into option products that are selected. Each
     * selected sauce is added as its own cart product and then cleared, so a later call does not
     * add it again.
     */
    private fun checkForAddedSauces(product: MobileOrderProduct) {
        product.modifiers?.forEach { modifier ->
            if (modifier.selectedSauce != null) {
                cart.addProduct(modifier.selectedSauce!!)
                modifier.selectedSauce = null
            }

            modifier.options?.forEach { mainModOption ->
                mainModOption.product?.let { mainModProduct ->
                    if (mainModProduct.isSelected) {
                        checkForAddedSauces(mainModProduct)
                    }
                }
            }
        }
    }

    // endregion
    fun incrementHiywProduct(product: MobileOrderProduct, modifier: Modifier, nrOfSelected: Int) {
        // Allowed when the current sum plus one stays within maxPermited: with max 3, a sum of 2
        // allows the increment, while a sum of 3 does not. The quantity is still pushed and the
        // state still refreshed when the increment is refused.
        if (isAddingNewProductAllowed(modifier)) {
            product.quantity += 1
        }
        this.modifiers?.find { it.id == modifier.id }?.setProductQuantity(product)
        updateProductsState()

        checkToEnableFooterForHiyw(modifier)
        // nrOfSelected comes from the caller and is not recomputed from the quantities here.
        viewState.remainingSelectionsText.value = getTextForRemainingSelections(nrOfSelected, modifier.maxPermited, modifier.category)
        viewState.priceUpdated.value = getTotalPrice()
    }

    fun decrementHiywProduct(product: MobileOrderProduct, modifier: Modifier, nrOfSelected: Int) {
        // Keeps the quantity from going below zero.
        if (product.quantity >= 1) {
            product.quantity -= 1
        }
        this.modifiers?.find { it.id == modifier.id }?.setProductQuantity(product)

        updateProductsState()

        checkToEnableFooterForHiyw(modifier)

        viewState.remainingSelectionsText.value = getTextForRemainingSelections(nrOfSelected, modifier.maxPermited, modifier.category)
        viewState.priceUpdated.value = getTotalPrice()
    }

    fun setProducts(modifier: Modifier) {
        this.modifier = modifier
    }

    private fun isAddingNewProductAllowed(modifier: Modifier): Boolean {
        // check if adding of a new product is allowed: totalSelection + 1 <= maxPermited
        return modifier.getProducts().sumOf { it.quantity } + 1 <= modifier.maxPermited
    }

    private fun updateProductsState() {
        viewState.modifier.value = this.modifier
    }

    fun checkToEnableFooterForHiyw(modifier: Modifier) {
        // A limit below 2 always enables the footer; otherwise the footer is enabled only at an
        // exact match, so with max 3 the sums 0 to 2 give false and 3 gives true.
        if (modifier.maxPermited < 2) {
            viewState.isMaximumAmountReached.value = true
        } else {
            viewState.isMaximumAmountReached.value =
                modifier.getProducts().sumOf { it.quantity } == modifier.maxPermited
        }
    }

    fun checkToEnableFooterOnTabChange() {
        // Does nothing until a tab index has been recorded and the modifiers cached.
        val modifier = lastSelectedTabIndex?.let { modifiers?.get(it) }
        modifier?.let {
            checkToEnableFooterForHiyw(it)
        }
    }

    fun getTextForSelectedTab(id: Int): String? {
        val modifier = lastSelectedTabIndex?.let { modifiers?.get(it) }
        val maxPermitted = modifier?.maxPermited
        // Uses the selection total computed by the modifier, unlike the Hiyw methods, which take
        // it from the caller.
        val nrOfSelected = modifier?.getTotalProductsSelectedHiyw()
        if (maxPermitted != null && nrOfSelected != null) {
            return getTextForRemainingSelections(nrOfSelected, maxPermitted, modifier?.category)
        } else {
            return null
        }
    }

    fun getTextForRemainingSelections(totalSelections: Int, maxSelections: Int, categoryName: String?):
            String {
        // With max 4, zero selected leaves 4 and picks the max text; four selected leaves 0 and
        // picks the complete text; one selected shows the middle text with 3. When max is 0, the
        // first branch wins.
        val remainingSelections = maxSelections - totalSelections
        return if (remainingSelections == maxSelections) {
            MobileOrderingModule.getStringResource(
                R.string.hiyw_selections_max,
                maxSelections,
                categoryName,
            )
        } else if (remainingSelections == 0) {
            MobileOrderingModule.getStringResource(
                R.string.hiyw_selections_complete,
                maxSelections,
                categoryName,
            )
        } else {
            MobileOrderingModule.getStringResource(
                R.string.hiyw_selections_middle,
                remainingSelections,
                categoryName,
            )
        }
    }
}
