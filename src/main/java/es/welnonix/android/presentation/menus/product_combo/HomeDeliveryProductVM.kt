/*
 * Drives a home delivery product screen. It loads a product, a product group or an item to edit
 * from the repository, records the user's choices of subproducts, variations, ingredients and
 * sauces on mutable Product objects, and republishes a copied ProductState after each change.
 * viewState.product is the product on screen, parentProduct is the product whose subproduct and
 * ingredient extras are being priced, and parentGroup caches a loaded group. getProductContent or
 * getGroupContent must run first; until then most selection methods set a "PRODUCT NOT FOUND"
 * error or do nothing. Price changes go through updatePrice, and the add and refresh methods pass
 * the product, sauces and suggestions to the shared HomeDeliveryShoppingCart.
 */
package es.welnonix.android.presentation.menus.product_combo

import android.widget.Toast
import com.belrabex.mo.model.domain.TabSection
import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.bkcore.loyalty.OffersClient
import es.welnonix.android.business.order.IngredientRules
import es.welnonix.android.business.order.ProductRules
import es.welnonix.android.business.order.SetGroupOrderOwnerProductIdsUseCase
import es.welnonix.android.data.HomeDeliveryMenuRepository
import es.welnonix.android.data.IHomeDeliveryMenuRepository
import es.welnonix.android.domain.model.belrabex.Ingredient
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.ProductGroup
import es.welnonix.android.domain.model.belrabex.Subproduct
import es.welnonix.android.util.mappers.menu.ModifierType
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

/**
 * ViewModel responsible for managing product combo for home delivery functionality.
 *
 */
class HomeDeliveryProductVM(
    repository: IHomeDeliveryMenuRepository = HomeDeliveryMenuRepository.getInstance(),
    private val setGroupOrderOwnerProductIdsUseCase: SetGroupOrderOwnerProductIdsUseCase = SetGroupOrderOwnerProductIdsUseCase()
) : AbstractViewModel<IHomeDeliveryMenuRepository, ProductState>(repository) {

    /**
     * Action codes for alterIngredientQuantity. Only INGREDIENT_DECREMENT is tested explicitly, so
     * any other value is treated as an increment both when limiting the quantity and when
     * adjusting priceSum.
     */
    companion object {
        const val INGREDIENT_INCREMENT = 0
        const val INGREDIENT_DECREMENT = 1
    }

    // State management
    private var parentGroup: ProductGroup? = null
    /**
     * Set by every load path and by selectProductInGroup. It can differ from viewState.product
     * when getProductContent shows a nested product found inside it, and
     * addExtraCostFromSubproducts and updatePrice read it rather than the displayed product.
     */
    private var parentProduct: Product? = null
    /**
     * Built once in init. getSauces rewrites the favourite flag on these same Product objects, so
     * the flags persist between calls.
     */
    private var pricedSauces: ArrayList<Product>
    private val shoppingCart: HomeDeliveryShoppingCart = HomeDeliveryShoppingCart.getInstance()
    private val offersClient: OffersClient = OffersClient.getInstance()
    /**
     * Holds -1 until a subproduct is chosen. It is updated by the selection methods and by
     * setProductContent and setProductContentForGroup, and restoreFavouriteStatus uses it to
     * re-mark favourites.
     */
    private var lastSelectedSubproductId = -1

    init {
        // An initial non-null state is needed because every later update uses
        // viewState.value?.copy(...), which yields null and drops the update when no state exists.
        viewState.value = ProductState(
            product = null,
            sauces = HashMap(),
            tabSections = mutableListOf(),
            hasIngredients = false,
            hasSubProducts = false,
            hasVariations = false,
            priceDisplayed = null,
            action = "",
            isAlcoholicProduct = false,
            productGroup = null
        )
        // compareTo is used instead of equals because BigDecimal.equals also compares scale, so
        // 0.00 would not equal ZERO. Only sauces with a real price are kept.
        pricedSauces = ArrayList(repository.getSauceProducts()
            .filter { product -> product.price.compareTo(BigDecimal.ZERO).isNonZero() })
    }

    // Extension function for cleaner non-zero comparison
    private fun Int.isNonZero(): Boolean = this != 0

    /** Increments the quantity of a specific ingredient in a subproduct. */
    fun incrementIngredientQuantity(parentSubProductId: Int, ingredientId: Int) {
        alterIngredientQuantity(INGREDIENT_INCREMENT, ingredientId, parentSubProductId)
    }

    /** Decrements the quantity of a specific ingredient in a subproduct. */
    fun decrementIngredientQuantity(parentSubProductId: Int, ingredientId: Int) {
        alterIngredientQuantity(INGREDIENT_DECREMENT, ingredientId, parentSubProductId)
    }

    /** Updates the selection state of a bacon and cheese ingredient. */
    fun setBaconAndCheeseSelected(parentSubProductId: Int, selected: Boolean) {
        // Does nothing when there is no product or no bacon and cheese ingredient. The price is
        // shifted relative to the current priceSum instead of being recomputed, so each call moves
        // it by one ingredient price in the chosen direction.
        viewState.value?.product?.let { rootProduct ->
            val ingredients = getIngredientsOfProduct(rootProduct, parentSubProductId)

            IngredientRules.hasBaconAndCheeseIngredient(ingredients)?.let { ingredient ->
                ingredient.modifiers.forEach { modifier ->
                    when (modifier.keyName) {
                        // EXTRAPRICE follows the flag and WITHOUT gets its opposite, so only one
                        // of the two ends up selected. Modifiers with other keys are left
                        // unchanged.
                        ModifierType.EXTRAPRICE -> modifier.selected = selected
                        ModifierType.WITHOUT -> modifier.selected = !selected
                        else -> {}
                    }
                }

                if (selected) {
                    ingredient.quantity = 1
                    rootProduct.priceSum = rootProduct.priceSum.add(ingredient.price)
                } else {
                    ingredient.quantity = 0
                    rootProduct.priceSum = rootProduct.priceSum.subtract(ingredient.price)
                }
                updatePrice(rootProduct.priceSum)
            }
        }
    }

    /** Updates the ingredients of a subproduct. */
    fun updateIngredients(parentSubProductId: Int, ingredients: List<Ingredient>) {
        // Unlike the increment and decrement paths, priceSum is rebuilt from scratch here. For
        // example, a base price of 5.00, ingredients of 1.20 and subproduct extras of 0.50 give
        // 6.70.
        viewState.value?.product?.let { rootProduct ->
            replaceIngredientsOfProduct(rootProduct, parentSubProductId, ingredients)
            // For "coupons" products the list passed in is ignored. getSumOfIngredients sums the
            // ingredients of every "burgers" subproduct instead.
            val ingredientsPrice = getSumOfIngredients(ingredients, rootProduct)
            val subproductPrice = ProductRules.getAdditionalCostFromSubproducts(rootProduct)
            rootProduct.priceSum = rootProduct.price.add(ingredientsPrice).add(subproductPrice)
            updatePrice(rootProduct.priceSum)
        } ?: setError(Throwable("PRODUCT NOT FOUND"))
    }

    /**
     * Picks which ingredient list an id refers to. A non-combo product uses its own ingredients. A
     * "coupons" combo uses the first product of the subproduct whose id matches, but only if that
     * product's type is "burgers". Any other combo always uses the first product of the first
     * subproduct and ignores parentSubProductId, which throws if subProducts is null or either
     * list is empty.
     */
    private fun getIngredientsOfProduct(rootProduct: Product, parentSubProductId: Int): List<Ingredient> {
        return if (ProductRules.isCombo(rootProduct.type)) {
            if (rootProduct.type == "coupons") {
                // The return inside let leaves the whole function, so the emptyList() below is
                // reached only when no subproduct has that id.
                rootProduct.subProducts?.firstOrNull { it.id == parentSubProductId }?.let { subproduct ->
                    return if (subproduct.products.isNotEmpty() && subproduct.products[0].type == "burgers") {
                        subproduct.products[0].ingredients
                    } else {
                        emptyList()
                    }
                }
                return emptyList()
            } else {
                rootProduct.subProducts!![0].products[0].ingredients
            }
        } else {
            rootProduct.ingredients
        }
    }

    /**
     * Uses the same lookup as getIngredientsOfProduct. For a coupon whose subproduct id does not
     * match or whose first product is not "burgers", nothing is replaced and no error is raised.
     */
    private fun replaceIngredientsOfProduct(
        rootProduct: Product,
        parentSubProductId: Int,
        ingredients: List<Ingredient>
    ) {
        if (ProductRules.isCombo(rootProduct.type)) {
            if (rootProduct.type == "coupons") {
                rootProduct.subProducts?.firstOrNull { it.id == parentSubProductId }?.let { subproduct ->
                    if (subproduct.products.isNotEmpty() && subproduct.products[0].type == "burgers") {
                        subproduct.products[0].ingredients = ingredients
                    }
                }
            } else {
                rootProduct.subProducts!![0].products[0].ingredients = ingredients
            }
        } else {
            rootProduct.ingredients = ingredients
        }
    }

    /**
     * Example: for a coupon with two burger subproducts whose ingredients sum to 1.00 and 0.50,
     * the result is 1.50 whatever list was passed. For other types it is the sum of the passed
     * list.
     */
    private fun getSumOfIngredients(ingredients: List<Ingredient>, rootProduct: Product): BigDecimal {
        var ingredientsPrice = IngredientRules.sumIngredients(ingredients)

        if (rootProduct.type == "coupons") {
            ingredientsPrice = BigDecimal.ZERO
            rootProduct.subProducts?.forEach { subproduct ->
                if (subproduct.products.isNotEmpty() && subproduct.products[0].type == "burgers") {
                    ingredientsPrice = ingredientsPrice.add(
                        IngredientRules.sumIngredients(subproduct.products[0].ingredients)
                    )
                }
            }
        }
        return ingredientsPrice
    }

    /** Updates the selected variation of the product based on the provided id. */
    fun updateSelectedVariation(id: Int) {
        // Every field of the variation whose priceOid matches is copied onto the displayed
        // product. If several variations share that priceOid, the last one wins. priceSum is reset
        // to the bare variation price, which drops earlier ingredient and subproduct extras, so
        // subproductPrice is zeroed to match.
        val rootProduct = viewState.value?.product
        if (rootProduct != null) {
            for (variation in rootProduct.variations) {
                if (variation.priceOid == id) {
                    rootProduct.apply {
                        size = variation.size
                        price = variation.price
                        priceSum = variation.price
                        subproductPrice = BigDecimal.ZERO
                        priceOid = variation.priceOid
                        sessionMId = variation.sessionMId
                        maxQuantity = variation.maxQuantity
                        discountPercentage = variation.discountPercentage
                        keyName = variation.keyName
                        subProducts = variation.subProducts
                    }
                }
            }

            // The index runs over all products of all subproducts flattened together. Only the
            // very first product overall becomes favourite, not the first product of each
            // subproduct.
            rootProduct.subProducts?.let { subProducts ->
                val productList = subProducts.flatMap { it.products }
                productList.forEachIndexed { index, product ->
                    product.favourite = index == 0
                }
            }

            // hasSubProducts is recomputed because the chosen variation may bring a different
            // subproduct list, or none.
            updatePrice(rootProduct.priceSum)
            viewState.value = viewState.value?.copy(
                hasSubProducts = rootProduct.subProducts?.isNotEmpty() ?: false
            )
        } else {
            setError(Throwable("PRODUCT NOT FOUND"))
        }
    }

    /** Updates the selected subproduct for a group based on the product's ID. */
    fun updateSelectedSubproductForGroup(
        subproducts: List<Product>,
        parentSubProductId: Int,
        selectedProductId: Int
    ) {
        // Requires parentProduct rather than the displayed product. Only the product whose id
        // matches is flagged. Its image goes to the tab whose TabSection.id equals
        // parentSubProductId, and the mapping functions fill that id from the subproduct's order
        // value.
        parentProduct?.let { rootProduct ->
            for (product in subproducts) {
                product.favourite = product.id == selectedProductId
                if (product.favourite) {
                    lastSelectedSubproductId = selectedProductId

                    if (ProductRules.isCombo(rootProduct.type)) {
                        updateSectionImage(parentSubProductId, product.image)
                    }
                }
            }
            addExtraCostFromSubproducts()
        } ?: setError(Throwable("PRODUCT NOT FOUND"))
    }

    /** Updates the selected subproduct for a product based on the selected product ID. */
    fun updateSelectedProduct(subproducts: List<Product>, parentSubProductId: Int, selectedProductId: Int) {
        // Works on the displayed product instead of parentProduct. Otherwise it follows the same
        // selection rules as updateSelectedSubproductForGroup.
        val rootProduct = viewState.value?.product

        if (rootProduct != null) {
            for (product in subproducts) {
                product.favourite = product.id == selectedProductId

                if (product.favourite) {
                    lastSelectedSubproductId = selectedProductId

                    if (ProductRules.isCombo(rootProduct.type)) {
                        updateSectionImage(parentSubProductId, product.image)
                    } else {
                        // Re-emit the current state so observers refresh
                        viewState.value = viewState.value?.copy()
                    }
                }
            }
            // Re-prices the subproduct extras for parentProduct after the favourite flags change.
            addExtraCostFromSubproducts()
        } else {
            setError(Throwable("PRODUCT NOT FOUND"))
        }
    }

    /** Retrieves the content of a product based on its session ID, product ID, parent ID, color, and parent product. */
    fun getProductContent(
        sessionMId: String?,
        productId: Int,
        parentId: Int?,
        color: String,
        receivedParentProduct: Product?
    ) {
        // A repository load happens only when nothing is cached, meaning there is no parentProduct
        // and no productGroup in the state. The current action then chooses the call, and an
        // unknown action returns without any change. Otherwise the product is looked up inside
        // receivedParentProduct or, failing that, the cached parentProduct, and nothing happens if
        // both are null.
        val rootProduct = if (parentProduct == null && viewState.value?.productGroup == null) {
            when (viewState.value?.action) {
                "ARG_MENU_CONTENT_ACTION_ADD", "ARG_MENU_CONTENT_ACTION_OFFER" -> {
                    // No schedulers are set on this chain or the two below, so their callbacks run
                    // on whatever thread the repository Single emits on.
                    disposable.add(
                        repository.getProductById(productId, parentId)
                            // Fall back to the SessionM id when the product can't be loaded by id
                            .onErrorResumeNext(Single.just(Any()).flatMap {
                                // Wrapping the choice in Single.just(Any()).flatMap defers it
                                // until an error occurs. Without a sessionMId the chain fails with
                                // "Failed to map product", which reaches setError.
                                if (sessionMId != null) {
                                    repository.getProductBySessionMId(sessionMId)
                                } else {
                                    Single.error<Product>(Throwable("Failed to map product"))
                                }
                            })
                            .map { product ->
                                setInitialUserSelections(product)
                                // parentProduct must be assigned before
                                // addExtraCostFromSubproducts, which reads it. setProductContent
                                // later overwrites priceDisplayed with product.priceSum.
                                parentProduct = product
                                addExtraCostFromSubproducts()
                                product
                            }
                            .subscribe(
                                { product -> setProductContent(product, color) },
                                { setError(it) }
                            )
                    )
                    return
                }
                "ARG_MENU_CONTENT_ACTION_EDIT" -> {
                    // The edit path skips setInitialUserSelections and
                    // addExtraCostFromSubproducts. Stored favourites and priceSum are kept as they
                    // are, and only the combo suggestions are fetched again.
                    disposable.add(
                        repository.getProductToEdit(productId)
                            .subscribe(
                                { product ->
                                    setProductSuggestions(product)
                                    setProductContent(product, color)
                                    parentProduct = product
                                },
                                { setError(it) }
                            )
                    )
                    return
                }
                "ARG_MENU_CONTENT_ACTION_PROMO" -> {
                    // Same steps as the add path without the SessionM fallback, done inside the
                    // subscriber in the same order, so parentProduct is set before pricing.
                    disposable.add(
                        repository.getProductPromo(productId)
                            .subscribe(
                                { product ->
                                    setInitialUserSelections(product)
                                    parentProduct = product
                                    addExtraCostFromSubproducts()
                                    setProductContent(product, color)
                                },
                                { setError(it) }
                            )
                    )
                    return
                }
                else -> return
            }
        } else {
            receivedParentProduct ?: parentProduct
        }

        rootProduct?.let {
            // The search is depth-first. A non-null parentId limits which subproduct ids are
            // entered at every level of nesting.
            val product = searchProductById(productId, parentId, it)
            product?.let { prod ->
                if (prod.subProducts != null) {
                    viewState.value = viewState.value?.copy(
                        tabSections = mapTabSections(prod, color)
                    )
                }

                // setProductContentForGroup leaves tabSections as they are, so the tabs set just
                // above survive.
                setProductContentForGroup(prod, color)
            } ?: setError(Throwable("Could not find nested product."))
        }
    }

    /** Retrieves the content of a group based on its ID, section ID, and color. */
    fun getGroupContent(groupId: Int, sectionId: Int, color: String) {
        // With a cached group no reload happens. The favourite product is shown, and if none is
        // flagged nothing changes but the method still returns.
        if (parentGroup != null) {
            val product = parentGroup!!.products.firstOrNull { it.favourite }

            product?.let {
                setProductContentForGroup(it, color)
                parentProduct = it
                viewState.value = viewState.value?.copy(
                    tabSections = mapTabSectionsForGroup(parentGroup!!, color),
                    productGroup = parentGroup
                )
            }
            return
        }

        // Loads on the io scheduler and delivers on the main thread, so the state can be written
        // directly in the callbacks.
        disposable.add(
            repository.getGroupById(groupId, sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { productGroup ->
                        parentGroup = productGroup
                        // A null group leaves the state unchanged.
                        productGroup?.let {
                            setInitialUserSelectionsForGroup(it)
                            // Assumes the group has at least one product.
                            // setInitialUserSelectionsForGroup has just made products[0] the
                            // favourite, and parentProduct must be set before
                            // mapTabSectionsForGroup, which builds the first tab from it.
                            setProductContentForGroup(it.products[0], color)
                            parentProduct = it.products[0]
                            viewState.value = viewState.value?.copy(
                                tabSections = mapTabSectionsForGroup(it, color),
                                productGroup = it
                            )
                        }
                    },
                    {
                        // On failure a debug toast is shown and the error is set on the view
                        // state.
                        BKApplication.notifyDebugWithToast(
                            "El producto no está disponible ahora", Toast.LENGTH_SHORT
                        )
                        setError(it)
                    }
                )
        )
    }

    /** Refreshes the state and applies changes, returning a boolean indicating success. */
    fun refreshAndStack(): Boolean {
        // Throws when no state exists. The cart's result decides the return value, and the chosen
        // sauces are added on every call, even when there is no product.
        val state = viewState.value ?: throw Throwable("Could not find nested product.")
        var containsOfferProduct = false

        state.product?.let { product ->
            containsOfferProduct = shoppingCart.saveChangesAndRefresh(product)
            checkIfSuggestedProductsWereAdded()
        }

        for (sauce in state.sauces.values) {
            shoppingCart.addProduct(sauce)
        }

        return containsOfferProduct
    }

    /** Adds the current product to the cart if valid, including suggested products. */
    fun addProductToCart(): Boolean {
        // Throws when no state exists. The group order use case runs before the add. If the cart
        // refuses the product, false is returned before any suggestion or sauce is added. With no
        // product, only the sauces are added and true is returned.
        val state = viewState.value ?: throw Throwable("Could not find your product in cart.")

        state.product?.let { product ->
            handleGroupOrderCheck(product)

            val productAddResult = shoppingCart.addProduct(product)

            if (productAddResult.not()) {
                return false
            }

            product.suggestedMenuSection?.products?.forEach { suggestedProduct ->
                if (suggestedProduct.quantity > 0) {
                    shoppingCart.addSuggestedProduct(suggestedProduct)
                }
            }
        }

        for (sauce in state.sauces.values) {
            shoppingCart.addProduct(sauce)
        }

        return true
    }

    /** Updates the price for suggested products in the current view state. */
    fun updatePriceForSuggested() {
        // Reads the suggestions of the displayed product, while updatePrice reads those of
        // parentProduct. Example: priceSum 8.00 with suggestion totals of 2.50 shows 10.50.
        var price = viewState.value?.product?.priceSum ?: BigDecimal.ZERO

        viewState.value?.product?.suggestedMenuSection?.products?.forEach { suggestedProduct ->
            price = price.add(suggestedProduct.getProductTotalPrice())
        }

        viewState.value = viewState.value?.copy(priceDisplayed = price)
    }

    /** Adds a product from a group to the cart based on the product's ID. */
    fun addProductFromGroupToCart(productId: Int): Boolean {
        val state = viewState.value ?: throw Throwable("Could not find your product in cart.")

        // An id that is not in the group is skipped without error. The sauces are still added and
        // true is returned.
        state.productGroup?.products?.find { it.id == productId }?.let { product ->
            handleGroupOrderCheck(product)

            val productAddResult = shoppingCart.addProduct(product)

            if (productAddResult.not()) {
                return false
            }
        }

        for (sauce in state.sauces.values) {
            shoppingCart.addProduct(sauce)
        }

        return true
    }

    private fun handleGroupOrderCheck(product: Product) {
        setGroupOrderOwnerProductIdsUseCase.invoke(product)
    }

    /** Sets the action for the current product content. */
    fun setAction(newAction: String?) {
        // A null action is ignored. getProductContent reads the action only on its first load, so
        // it must be set before that call.
        newAction?.let {
            viewState.value = viewState.value?.copy(action = newAction)
        }
    }

    /** Retrieves a list of sauces for the given section ID. */
    fun getSauces(sectionId: Int): ArrayList<Product> {
        // The favourite flags are set on the shared sauce objects. With a chosen sauce for this
        // section, a new list is returned with only that id flagged. Otherwise the first sauce is
        // flagged as a default and the backing list itself is returned.
        val chosenSauce = viewState.value?.sauces?.get(sectionId)

        return if (chosenSauce != null) {
            ArrayList(pricedSauces.map { product ->
                product.favourite = product.id == chosenSauce.id
                product
            })
        } else {
            pricedSauces.forEach { it.favourite = false }
            if (pricedSauces.isNotEmpty()) {
                pricedSauces[0].favourite = true
            }
            pricedSauces
        }
    }

    fun setSelectedSauce(sectionId: Int, sauce: Product?) {
        // The same map instance is edited and then placed into a copied state, so old and new
        // states share it. A null sauce removes the entry for the section.
        viewState.value?.sauces?.let { sauces ->
            if (sauce == null) {
                sauces.remove(sectionId)
            } else {
                sauces[sectionId] = sauce
            }
            viewState.value = viewState.value?.copy(sauces = sauces)
        }
    }

    /** Updates the price for a nested product based on its ingredients. */
    fun updatePriceOnNested() {
        // Runs only when parentProduct is the displayed product, compared by id. priceSum is
        // rebuilt as the base price plus ingredient extras, which drops any subproduct extras
        // previously added.
        val nestedProduct = parentProduct
        val rootProduct = viewState.value?.product

        if (nestedProduct != null && rootProduct != null &&
            nestedProduct.id == rootProduct.id) {

            val subproductPrice = ProductRules.getAdditionalCostFromIngredients(nestedProduct)
            nestedProduct.priceSum = nestedProduct.price.add(subproductPrice)
            updatePrice(nestedProduct.priceSum)
        }
    }

    /** Updates the price for nested products based on their ingredients. */
    fun updatePriceOnNestedGroup() {
        // Same computation and id check as updatePriceOnNested.
        val nestedProduct = parentProduct
        val rootProduct = viewState.value?.product

        if (nestedProduct != null && rootProduct != null &&
            nestedProduct.id == rootProduct.id) {

            val subproductPrice = ProductRules.getAdditionalCostFromIngredients(nestedProduct)
            nestedProduct.priceSum = nestedProduct.price.add(subproductPrice)
            updatePrice(nestedProduct.priceSum)
        }
    }

    /**
     * Returns an empty list for null or empty input. Otherwise, on the copies, it flags only
     * products whose id equals lastSelectedSubproductId.
     */
    private fun restoreFavouriteStatus(input: List<Subproduct>?): List<Subproduct> {
        val validSubproducts = ArrayList<Subproduct>()
        val clonedSubs = input?.map { it.copy() } ?: emptyList()

        validSubproducts.addAll(clonedSubs)
        if (validSubproducts.isEmpty()) return validSubproducts

        validSubproducts.forEach { subproduct ->
            subproduct.products.forEach { product ->
                product.favourite = product.id == lastSelectedSubproductId
            }
        }
        return validSubproducts
    }

    private fun addExtraCostFromSubproducts() {
        // isEmpty() != false is true both for an empty list and for null subProducts or a null
        // parentProduct, so pricing runs only when subproducts exist.
        if (parentProduct?.subProducts?.isEmpty() != false) return

        val rootProduct = parentProduct ?: return

        // For "diverking", priceSum is first rebuilt without subproduct extras. subproductPrice is
        // zeroed so it is not subtracted again below, but only when updatePriceOnNested actually
        // ran, that is when parentProduct is the displayed product.
        if (rootProduct.type == "diverking") {
            updatePriceOnNested()
            if (rootProduct.id == viewState.value?.product?.id) rootProduct.subproductPrice = BigDecimal.ZERO
        }

        // The old extra is swapped for the new one so priceSum holds subproductPrice exactly once.
        // Example: priceSum 7.00 holding an old extra of 0.50 and a new extra of 1.00 gives 7.00 -
        // 0.50 + 1.00 = 7.50.
        val subproductPrice = ProductRules.getAdditionalCostFromSubproducts(rootProduct)
        rootProduct.priceSum = rootProduct.priceSum.subtract(rootProduct.subproductPrice)
        rootProduct.subproductPrice = subproductPrice
        rootProduct.priceSum = rootProduct.priceSum.add(rootProduct.subproductPrice)
        rootProduct.isSubExtraPrice = true
        updatePrice(rootProduct.priceSum)
    }

    /**
     * The amount comes from updateIngredientsSelection and is zero when the change was not
     * applied, leaving priceSum as it was. Example: incrementing a 0.80 ingredient on a priceSum
     * of 6.00 gives 6.80.
     */
    private fun alterIngredientQuantity(action: Int, ingredientId: Int, parentSubProductId: Int) {
        viewState.value?.product?.let { rootProduct ->
            val ingredients = getIngredientsOfProduct(rootProduct, parentSubProductId)
            val price = updateIngredientsSelection(action, ingredients, ingredientId)

            rootProduct.priceSum = if (action == INGREDIENT_DECREMENT) {
                rootProduct.priceSum.subtract(price)
            } else {
                rootProduct.priceSum.add(price)
            }
            updatePrice(rootProduct.priceSum)
        } ?: setError(Throwable("PRODUCT NOT FOUND"))
    }

    private fun updateIngredientsSelection(
        action: Int,
        ingredients: List<Ingredient>,
        ingredientId: Int
    ): BigDecimal {
        ingredients.forEach { ingredient ->
            if (ingredient.id == ingredientId) {
                // Quantities are bounded to 0 at the bottom and 3 at the top. A null result adds
                // nothing and the scan goes on, so the first matching ingredient with a non-null
                // result supplies the price.
                val ingredientNullable = when (action) {
                    INGREDIENT_DECREMENT -> IngredientRules.limitIngredientQuantityMin(ingredient, 0)
                    else -> IngredientRules.limitIngredientQuantityMax(ingredient, 3)
                }
                ingredientNullable?.let {
                    return it.price
                }
            }
        }
        return BigDecimal.ZERO
    }

    /**
     * At every nesting level, the first product of each non-empty subproduct becomes favourite and
     * the others are cleared, recursing into products that have their own subproducts.
     */
    private fun setInitialUserSelections(product: Product) {
        product.subProducts?.forEach { subProduct ->
            if (subProduct.products.isNotEmpty()) {
                for (i in subProduct.products.indices) {
                    val nestedProduct = subProduct.products[i]
                    nestedProduct.favourite = i == 0

                    if (!nestedProduct.subProducts.isNullOrEmpty()) {
                        setInitialUserSelections(product = nestedProduct)
                    }
                }
            }
        }
    }

    /**
     * The same default for a group: its first product is favourite, and each product's own
     * subproducts get the defaults from setInitialUserSelections.
     */
    private fun setInitialUserSelectionsForGroup(group: ProductGroup) {
        for (i in group.products.indices) {
            val nestedProduct = group.products[i]
            nestedProduct.favourite = i == 0

            if (!nestedProduct.subProducts.isNullOrEmpty()) {
                setInitialUserSelections(product = nestedProduct)
            }
        }
    }

    /**
     * Returns the first match depth-first, the root included. A null sectionId searches every
     * subproduct.
     */
    private fun searchProductById(id: Int, sectionId: Int?, rootProduct: Product): Product? {
        if (rootProduct.id == id) {
            return rootProduct
        }

        rootProduct.subProducts?.forEach { subProduct ->
            val subSectionId = subProduct.id

            // Skips only this subproduct, and the loop moves on to the next.
            if (sectionId != null && subSectionId != sectionId) return@forEach

            subProduct.products.forEach { product ->
                val foundProduct = searchProductById(id, sectionId, product)
                if (foundProduct != null) {
                    return foundProduct
                }
            }
        }
        return null
    }

    private fun searchSubProductById(subProducts: List<Subproduct>?, id: Int): Subproduct? {
        subProducts?.forEach { subProduct ->
            if (subProduct.id == id) {
                return subProduct
            }

            subProduct.products.forEach { product ->
                searchSubProductById(product.subProducts, id)
            }
        }
        return null
    }

    /** Selects a product in a group and updates the view state accordingly. */
    fun selectProductInGroup(product: Product, color: String) {
        // parentProduct is set first so mapTabSectionsForGroup builds its first tab from the newly
        // chosen product. The state is re-emitted once per group product while the flags are
        // updated, and the last emission carries the final flags.
        parentProduct = product
        setProductContentForGroup(product, color)

        viewState.value?.productGroup?.let { group ->
            group.products.forEach { productInGroup ->
                productInGroup.favourite = productInGroup.id == product.id
                viewState.value = viewState.value?.copy(
                    tabSections = mapTabSectionsForGroup(group, color),
                    productGroup = group
                )
            }
        }
        addExtraCostFromSubproducts()
    }

    /**
     * Variations priced at zero or less are removed from the product itself.
     * lastSelectedSubproductId comes from the first favourite across all subproducts, and
     * tabSections are not touched.
     */
    private fun setProductContentForGroup(product: Product, color: String) {
        val hasIngredients = product.ingredients.isNotEmpty()
        val hasSubproducts = product.subProducts?.isNotEmpty() ?: false

        // Remove variations with 0€ cost
        product.variations = ArrayList(
            product.variations.filter { it.price.toDouble() > 0.0 }
        )
        // Example: variations priced 0, 4.50 and 5.50 leave two, so hasVariations is true. Prices
        // of 0 and 4.50 leave one, so it is false.
        val hasVariations = product.variations.size > 1
        val productPrice = product.priceSum
        val productAlcoholic = ProductRules.isProductAlcoholic(product)

        product.subProducts?.let { subProducts ->
            val validSubproducts = subProducts.flatMap { it.products }
            validSubproducts.firstOrNull { it.favourite }?.let {
                lastSelectedSubproductId = it.id
            }
        }

        viewState.value = viewState.value?.copy(
            product = product,
            hasIngredients = hasIngredients,
            hasSubProducts = hasSubproducts,
            hasVariations = hasVariations,
            priceDisplayed = productPrice,
            isAlcoholicProduct = productAlcoholic
        )
    }

    /**
     * Same as setProductContentForGroup, but it also rebuilds the tabs from the product's
     * subproducts.
     */
    private fun setProductContent(product: Product, color: String) {
        val hasIngredients = product.ingredients.isNotEmpty()
        val hasSubproducts = product.subProducts?.isNotEmpty() ?: false

        product.variations = ArrayList(
            product.variations.filter { it.price.toDouble() > 0.0 }
        )
        val hasVariations = product.variations.size > 1

        val tabSections = mapTabSections(product, color)

        val productPrice = product.priceSum
        val productAlcoholic = ProductRules.isProductAlcoholic(product)

        product.subProducts?.let { subProducts ->
            val validSubproducts = subProducts.flatMap { it.products }
            validSubproducts.firstOrNull { it.favourite }?.let {
                lastSelectedSubproductId = it.id
            }
        }

        viewState.value = viewState.value?.copy(
            product = product,
            tabSections = tabSections,
            hasIngredients = hasIngredients,
            hasSubProducts = hasSubproducts,
            hasVariations = hasVariations,
            priceDisplayed = productPrice,
            isAlcoholicProduct = productAlcoholic
        )
    }

    /**
     * Builds one tab per subproduct with the subproduct's order as its id. The image is taken from
     * the favourite product, the last one if several are flagged, or else from the subproduct.
     */
    private fun mapTabSections(product: Product, color: String): MutableList<TabSection> {
        val subProducts = product.subProducts ?: emptyList()
        val tabSections = ArrayList<TabSection>()

        // Create tabs based on the product's selected subproducts.
        for (subProduct in subProducts) {
            var image = subProduct.image
            subProduct.products.forEach {
                if (it.favourite) {
                    image = it.image
                }
            }
            tabSections.add(
                TabSection(
                    id = subProduct.order,
                    name = subProduct.category,
                    color = color,
                    image = image,
                    null,
                    0,
                    subtitle = subProduct.subtitle,
                    title = subProduct.title
                )
            )
        }

        // The suggestion tab uses Int.MAX_VALUE as its id instead of an order value, keeping it
        // apart from the subproduct tabs. It is added only for a combo with hasSuggestions set and
        // a non-empty product list.
        if (product.isCombo && product.hasSuggestions) {
            // Suggested products section.
            val suggestedMenuSection = product.suggestedMenuSection

            if (suggestedMenuSection?.products.isNullOrEmpty().not()) {
                product.suggestedMenuSection?.let {
                    tabSections.add(
                        TabSection(
                            id = Int.MAX_VALUE,
                            name = it.name,
                            color = it.color,
                            image = it.image,
                            null,
                            0,
                            subtitle = null,
                            title = null
                        )
                    )
                }
            }
        }

        return tabSections
    }

    /**
     * Returns an empty list when parentProduct is null. Otherwise the first tab represents
     * parentProduct and is named by the group description, or its name when the description is
     * null. The first subproduct is skipped, so three subproducts give the product tab plus two.
     */
    private fun mapTabSectionsForGroup(group: ProductGroup, color: String): MutableList<TabSection> {
        val tabSections = ArrayList<TabSection>()

        // Add tab for the selected product
        parentProduct?.let { product ->
            tabSections.add(
                TabSection(
                    id = product.order,
                    name = group.description ?: group.name,
                    color = color,
                    image = parentProduct?.image,
                    null,
                    0,
                    subtitle = null
                )
            )
        }

        // Add rest of tabs for subproducts
        parentProduct?.subProducts?.drop(1)?.forEach { subproduct ->
            var image = subproduct.image
            subproduct.products.forEach {
                if (it.favourite) {
                    image = it.image
                }
            }

            tabSections.add(
                TabSection(
                    id = subproduct.order,
                    name = subproduct.category,
                    color = color,
                    image = image,
                    null,
                    0,
                    subtitle = subproduct.subtitle,
                    title = subproduct.title
                )
            )
        }

        return tabSections
    }

    /**
     * Adds the full totals of parentProduct's suggested products to the given value before writing
     * priceDisplayed.
     */
    private fun updatePrice(value: BigDecimal) {
        var price = value
        parentProduct?.let {
            // Also assure that the suggested product prices are added.
            it.suggestedMenuSection?.products?.forEach { suggestedProduct ->
                price = price.add(suggestedProduct.getProductTotalPrice())
            }
        }
        viewState.value = viewState.value?.copy(priceDisplayed = price)
    }

    /**
     * Changes the matching TabSection objects in place and re-emits the same list, even when no
     * tab id matches.
     */
    private fun updateSectionImage(tabToUpdate: Int, image: String?) {
        val currentTabs = viewState.value?.tabSections
        if (currentTabs != null) {
            currentTabs.forEach { section ->
                if (section.id == tabToUpdate) {
                    section.image = image
                }
            }
            viewState.value = viewState.value?.copy(tabSections = currentTabs)
        }
    }

    /** Clears the selected sauce if the product is combo and not a favourite. */
    fun clearSauce(product: Product, sectionId: Int) {
        // Removes the section's sauce only for a combo product that is not currently the
        // favourite.
        if (ProductRules.isCombo(product.type) && product.favourite.not()) {
            setSelectedSauce(sectionId, null)
        }
    }

    /** Updates the promo product in the shopping cart. */
    fun updatePromoProduct() {
        shoppingCart.updatePromoProduct()
    }

    /** Updates the offer product in the shopping cart based on the provided offer ID. */
    fun updateOfferProduct(offerId: String) {
        // Does nothing without a displayed product or an offer with that id. The offer is marked
        // as added to the cart only after the cart has been updated.
        viewState.value?.product?.let { product ->
            offersClient.getOfferById(offerId)?.let { offer ->
                shoppingCart.updateOffer(offer, product)
                offersClient.updateAddedToCartOffer(offer.rewardStoreOfferId)
            }
        }
    }

    private fun setProductSuggestions(product: Product) {
        // hasSuggestions becomes true only when the returned section exists and has products,
        // which mapTabSections then needs to show the suggestion tab.
        product.suggestedMenuSection = repository.getComboProductSuggestions(product)
        product.hasSuggestions = product.suggestedMenuSection?.products.isNullOrEmpty().not()
    }

    private fun checkIfSuggestedProductsWereAdded() {
        // Only suggestions with a quantity above zero are added.
        viewState.value?.product?.suggestedMenuSection?.products?.forEach { suggestedProduct ->
            if (suggestedProduct.quantity > 0) {
                shoppingCart.addSuggestedProduct(suggestedProduct)
            }
        }
    }
}
