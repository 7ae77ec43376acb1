/*
 * Backs the mobile ordering cart screen. It listens to the cart's product list, screen total and
 * minimum-order LiveData, and turns each product list into display rows in viewState: products,
 * the applied offer, a free-sauce row and a paper bag. User actions such as adding, removing or
 * changing quantities go straight to the cart. They are followed by an offer lock request, a
 * suggested-product refresh and a summer-campaign flag update so the screen state keeps up. Remote
 * offers and product details are fetched with RxJava on the io scheduler and handled on the main
 * thread, with subscriptions collected in disposable. The three observers are attached with
 * observeForever in init and must be detached in onCleared, because observeForever is not bound to
 * any lifecycle.
 */
package com.belrabex.mo.ux.ordering.shopping_list

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.OptionalSauce
import com.belrabex.mo.base.model.IRepository
import com.belrabex.mo.base.viewModel.AbstractViewModel
import com.belrabex.mo.business.analytics.FirebaseAnalyticsTransaction
import com.belrabex.mo.business.loyalty.MobileOrderingSessionMRules
import com.belrabex.mo.business.order.AddPaperBagUseCase
import com.belrabex.mo.data.menu.IMobileOrderingMenuManager
import com.belrabex.mo.data.menu.MobileOrderingMenuManager
import com.belrabex.mo.data.ordering.MobileOrderCart
import com.belrabex.mo.data.ordering.MobileOrderCartActions
import com.belrabex.mo.model.domain.MinimumOrderData
import com.belrabex.mo.model.domain.PaperBag
import com.belrabex.mo.model.domain.loyalty.MobileOrderingOfferProduct
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferType
import com.belrabex.mo.usecase.channel.CheckCurrentChannelUseCase
import com.belrabex.mo.usecase.loyalty.CheckOfferRequiresLockUseCase
import com.belrabex.mo.usecase.loyalty.GetLockIdUseCase
import com.belrabex.mo.usecase.loyalty.GetMOLoyaltyStoreIdUseCase
import com.belrabex.mo.usecase.loyalty.GetOffersForMOCartUseCase
import com.belrabex.mo.usecase.loyalty.GetTransactionIdUseCase
import com.belrabex.mo.usecase.loyalty.HandleMOLoyaltyFlowUseCase
import com.belrabex.mo.usecase.order.GetSuggestedProductsMOUsecase
import com.belrabex.mo.usecase.order.isPromoProductForDisplay
import com.belrabex.mo.utils.OptionalSauceProductCalculator
import com.belrabex.mo.utils.roundHalfEven
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.belrabex.mo.ux.ordering.shopping_list.selection.MOMultipleChoiceOfferSelectionBottomSheet
import com.belrabex.mo.ux.productdetails.ProductDetailsOperation
import com.belrabex.mo.ux.productdetails.ProductType
import com.belrabex.mo.ux.productdetails.presentation.ProductDetailsActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/**
 * Dependencies default to the cart and menu singletons, so callers can pass their own; a null
 * repository is replaced by an empty anonymous IRepository.
 */
open class MobileShoppingListVM(
    repository: IRepository? = null,
    private val cart: MobileOrderCartActions = MobileOrderCart.getInstance(),
    private val menuManager: IMobileOrderingMenuManager = MobileOrderingMenuManager.getInstance()
) : AbstractViewModel<IRepository, MobileShoppingState>(repository ?: object : IRepository {}) {
    // Mirrors the cart screen total into the view state unchanged.
    private val totalObserver = Observer<BigDecimal> { total ->
        viewState.total.value = total
    }

    // Copies minimum-order data, which may be null, into the view state.
    private val minimumOrderObserver = Observer<MinimumOrderData?> {
        viewState.minimumOrderData.value = it
    }

    // Rebuilds the whole product list state on every change of the cart's products, so rows are
    // never patched in place; the summer-campaign flag is recomputed at the same time from the
    // current final total.
    private val productsObserver = Observer<ArrayList<MobileOrderProduct>> { products ->

        val shouldShowSummerCampaign = shouldShowSummerCampaign()

        // The offer product is filtered out here and shown instead through the offer row built
        // below, so it is not listed twice.
        val displayProducts: List<ShoppingListDisplayProduct> =
            products.filterNot(::isOfferProduct)
                .map { product ->
                    val mainProductTotal = product.getTotalPrice().toDouble() * product.quantity

                    // Expands each optional into one row per unit, so an optional with quantity 3
                    // appears three times; a quantity of zero gives an empty range and no rows.
                    val listDisplayOptionalProducts =
                        product.optionalProducts.flatMap { optional: MobileOrderProduct ->
                            (1..optional.quantity).map {
                                ShoppingListOptionalProduct(
                                    optional.id,
                                    optional.name.orEmpty()
                                )
                            }
                        }

                    // Sums base price times quantity over the optionals in BigDecimal before
                    // converting, e.g. two at 0.50 plus one at 1.00 gives 2.00, which is then
                    // multiplied by the main product quantity.
                    val optionalsTotal = product.optionalProducts.map {
                        it.getBasePrice().multiply(BigDecimal(it.quantity))
                    }.fold(BigDecimal.ZERO, BigDecimal::add).toDouble()

                    ShoppingListDisplayProduct(
                        product,
                        mainProductTotal,
                        listDisplayOptionalProducts,
                        optionalsTotal * product.quantity
                    )
                }

        // Besides returning the free sauce, this call writes it to viewState.optionalProduct and
        // to the cart.
        val shoppingListDisplaySauceOptional = getMainFreeOptionalSauce(products)

        shoppingListDisplaySauceOptional?.let {
            displayProducts + ShoppingListDisplaySauceOptional(
                shoppingListDisplaySauceOptional,
                0.0
            )
        }

        // The applied offer becomes a single row paired with the cart's offer product, which may
        // be null for offers that carry no product.
        val shoppingListDisplayOffer =
            cart.getOffer().value?.let { listOf(MobileOrderingOfferProduct(it, cart.getOfferProduct())) }
                ?: emptyList()

        val displayOfferProduct = displayProducts + shoppingListDisplayOffer

        // A paper bag row is only added when there is at least one product or offer row; a bag
        // already chosen in the cart wins, otherwise the paid bag from the PAPER_BAGS category is
        // used.
        val paperBag = if (displayOfferProduct.isNotEmpty()) {
            if (cart.getPaperBag() != null) {
                cart.getPaperBag()
            } else {
                AddPaperBagUseCase.getPaidPaperBag(
                    menuManager.getCategoryProductsByKeyname("PAPER_BAGS")
                )
            }
        } else {
            null
        }

        // Final row order is products, offer, free sauce, then paper bag; the sauce and bag each
        // contribute nothing when null.
        viewState.productsStateData.value = ShoppingProductsState(
            products = displayOfferProduct.plus(
                shoppingListDisplaySauceOptional?.let {
                    listOf(
                        ShoppingListDisplaySauceOptional(
                            shoppingListDisplaySauceOptional,
                            0.0
                        )
                    )
                }.orEmpty()
            ).plus(
                paperBag?.let {
                    listOf(ShoppingListPaperBagOptional(paperBag, 0.0))
                }.orEmpty()
            ),
            shouldShowSummerCampaign
        )
    }

    // These observers are not tied to a lifecycle owner, so onCleared must remove these exact
    // instances.
    init {
        cart.getShoppingProducts().observeForever(productsObserver)
        cart.getCartScreenTotal().observeForever(totalObserver)
        cart.getMinimumOrderData().observeForever(minimumOrderObserver)

        // Suggestions are mixed with the current cart contents only when the WANTMORE category has
        // items; otherwise suggestedProducts keeps no value.
        val suggestedProducts =
            menuManager.getCategoryProductsByKeyname("WANTMORE")
        if (suggestedProducts.isNotEmpty()) {
            viewState.suggestedProducts.value =
                GetSuggestedProductsMOUsecase().getMixedSuggestedProducts(
                    suggestedProducts,
                    this.cart.getShoppingProducts().value
                )
        }

        // The begin-checkout analytics event is sent once for each creation of this view model.
        requestBeginCheckoutEventLogging()

    }

    // Only productsStateData starts with a value (an empty list with the campaign hidden); the
    // other six LiveData start empty, which is why readers use safe calls on them.
    override fun getInitialViewState(): MobileShoppingState {
        return MobileShoppingState(
            MutableLiveData(
                ShoppingProductsState(emptyList(), false)
            ),
            MutableLiveData(),
            MutableLiveData(),
            MutableLiveData(),
            MutableLiveData(),
            MutableLiveData(),
            MutableLiveData()
        )
    }

    // Adding a product can change whether the applied offer needs a lock, so the lock is requested
    // again after each add.
    fun addProduct(product: MobileOrderProduct) {
        cart.addProduct(product)
        requestOfferLock()
    }

    fun isOfferMigration(): Boolean {
        return MobileOrderingModule.callbackContract.isOfferMigration()
    }

    // Loads the full product for the suggestion from the menu of the selected restaurant, using an
    // empty id when none is selected.
    fun addSuggestedProduct(product: MobileOrderProduct, context: Context) {
        this.disposable.add(
            menuManager
                .getProduct(
                    MobileOrderUserSelections.restaurantConfigurationDetails?.id ?: "",
                    product.id.toString()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only single products without ingredients are added directly with a
                    // confirmation message; anything else opens the product details screen for
                    // configuration, and suggestions are refreshed in both cases.
                    if (it.getProductType() == ProductType.SINGLE && it.ingredients.isNullOrEmpty()) {
                        cart.addProduct(it)
                        MobileOrderingModule.analyticsContract.sendAddRecommendedProductEvent(it.name.orEmpty())
                        this.viewState.messageForSuggestedProduct.value =
                            MobileOrderingModule.getStringResource(
                                R.string.sumup_suggested_product_added,
                                it.name
                            )

                        regenerateSuggestedProducts()
                    } else {
                        ProductDetailsActivity.newInstance(
                            it,
                            it.size ?: "",
                            ProductDetailsOperation.ADD,
                            context = context
                        )

                        regenerateSuggestedProducts()
                    }

                }, { throwable: Throwable ->
                    this.setError(throwable)
                })
        )

    }

    // Null when the cart has no optional sauce product.
    fun getOptionalNumberCart(): Int? {
        return cart.getOptionalProduct()?.quantity
    }

    fun getOfferId(): String? {
        return cart.getOffer().value?.rootOfferId
    }

    // Empty string when no offer product is set.
    fun getOfferProductId(): String {
        return cart.getOfferProduct()?.id?.toString() ?: ""
    }

    fun getOfferProduct() = cart.getOfferProduct()

    // After the quantity changes, the offer lock, campaign flag and suggestions are refreshed in
    // that order; product rows are rebuilt by productsObserver, not here.
    fun increaseQuantity(product: MobileOrderProduct) {
        cart.increaseQuantity(product)
        requestOfferLock()
        updateSummerCampaignViewState()

        regenerateSuggestedProducts()
    }

    // Unlike increaseQuantity, this also trims the free optional sauce count, since fewer products
    // can grant fewer free sauces.
    fun decreaseQuantity(product: MobileOrderProduct) {
        cart.decreaseQuantity(product)
        checkToUpdateOptionalSauce(product)
        requestOfferLock()
        updateSummerCampaignViewState()

        regenerateSuggestedProducts()
    }

    // True only when a remote promo product is set and the products total is below its minimum
    // order amount; a missing total counts as no error.
    fun isFreeRemoteMOProductErrorCase(): Boolean {
        cart.getRemotePromoMOProduct()?.let { freeMOProduct ->
            cart.getProductsTotal().value?.let { currentTotal ->
                if (currentTotal < freeMOProduct.minimumOrderAmount) return true
            }
        }
        return false
    }

    //error state for when the free promo product is the only one in the cart
    fun isSingleFreeRemoteMOProductErrorCase(): Boolean {
        // Same check as isFreeRemoteMOProductErrorCase, plus the cart must hold exactly one
        // product.
        cart.getRemotePromoMOProduct()?.let { freeMOProduct ->
            cart.getProductsTotal().value?.let { currentTotal ->
                if ((currentTotal < freeMOProduct.minimumOrderAmount) && cart.getNumberOfProducts() == 1) return true
            }
        }
        return false
    }


    fun removeFreePromoProduct() {
        cart.removeRemotePromoProduct()
    }

    // Clears the message set by addSuggestedProduct.
    fun clearToastForSuggested() {
        viewState.messageForSuggestedProduct.value = null
    }

    private fun regenerateSuggestedProducts() {
        val suggestedProducts = menuManager.getCategoryProductsByKeyname("WANTMORE")
        // Unlike init, a refresh only happens when the category has more than five products; with
        // five or fewer the suggestions already shown stay.
        if (suggestedProducts.isNotEmpty() && suggestedProducts.size > 5) {
            viewState.suggestedProducts.value =
                GetSuggestedProductsMOUsecase().getMixedSuggestedProducts(
                    suggestedProducts,
                    cart.getShoppingProducts().value
                )
        }
    }

    // Uses equals against the cart's offer product; with no offer product the comparison is
    // against null and is false.
    private fun isOfferProduct(it: MobileOrderProduct) = cart.getOfferProduct() == it

    // Removal trims the free sauces the removed product granted and requests the offer lock again.
    fun remove(product: MobileOrderProduct) {
        cart.removeProduct(product)
        checkToUpdateOptionalSauce(product)
        requestOfferLock()
    }

    fun removeOptionalProducts(product: MobileOrderProduct) {
        cart.removeProductOptionals(product)
    }

    // Shows the loading flag while offers load; on success they are filtered for the current
    // channel, marked if already in the cart and stored in productsStateData. On failure, any
    // offers already stored are marked again against the current cart before the error is set.
    fun getOffersForCarousel() {
        viewState.isLoading.value = true
        this.disposable.add(
            MobileOrderingModule.callbackContract.getAllOffers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Invoked like a function, yielding the offers that apply to this cart and
                    // channel.
                    GetOffersForMOCartUseCase(
                        it,
                        CheckCurrentChannelUseCase.getCurrentChannel()
                    ).also { offers ->
                        checkIfOfferIsInCart(offers)
                        setOffers(offers)
                    }
                    viewState.isLoading.value = false
                }, { throwable: Throwable ->
                    viewState.productsStateData.value?.offers?.let { offers ->
                        checkIfOfferIsInCart(offers)
                        setOffers(offers)
                    }
                    viewState.isLoading.value = false
                    setError(throwable)
                })
        )
    }

    // Trims only when the sauce quantity exceeds its free allowance; the amount removed is the
    // number of free sauces this product grants, e.g. quantity 5, freeQuantity 3 and a product
    // granting 2 leaves quantity 3.
    fun checkToUpdateOptionalSauce(product: MobileOrderProduct) {
        cart.getOptionalProduct()?.also { freeOptionalSauce ->
            if (freeOptionalSauce.quantity > freeOptionalSauce.freeQuantity) {
                val numberOfOptionalsToRemove =
                    OptionalSauceProductCalculator().getNumberOfFreeOptionalsPerProduct(product, 0)

                freeOptionalSauce.quantity -= numberOfOptionalsToRemove
                cart.updateOptionalProduct(freeOptionalSauce)
            }
        }
    }

    fun isPaperBagFirstSelection() = cart.getIsPaperBagFirstSelection()

    fun setIsPaperBagFirstSelection(value: Boolean) {
        cart.setIsPaperBagFirstSelection(value)
    }

    fun getNumberOfFreeProductSauces(product: MobileOrderProduct): Int {
        return OptionalSauceProductCalculator().getNumberOfFreeOptionalsPerProduct(product, 0)
    }

    // When the sauce is above its free allowance and firstQuantity exceeds the free sauces the
    // product now grants, the difference is removed: quantity 6, freeQuantity 3, firstQuantity 4
    // and 1 granted gives quantity 3. An index with no product returns early without touching the
    // sauce.
    fun checkSauceForModifiedProduct(productIndex: Int, firstQuantity: Int) {
        val freeQuantity = OptionalSauceProductCalculator().getNumberOfFreeOptionalsPerProduct(
            cart.getProductByIndex(productIndex) ?: return,
            0
        )
        cart.getOptionalProduct()?.also { optionalSauceProduct ->

            if (optionalSauceProduct.freeQuantity < optionalSauceProduct.quantity && firstQuantity > freeQuantity) {
                optionalSauceProduct.quantity -= firstQuantity - freeQuantity
            }

            // The sauce is written back to the cart even when its quantity did not change.
            cart.updateOptionalProduct(optionalSauceProduct)
        }

    }

    // Same rule as checkSauceForModifiedProduct, measured against the cart's offer product;
    // nothing happens when no offer product is set.
    fun checkSauceForModifiedOffer(firstQuantity: Int) {
        cart.getOfferProduct()?.also { offerProduct ->
            val freeQuantity = OptionalSauceProductCalculator().getNumberOfFreeOptionalsPerProduct(
                offerProduct,
                0
            )
            cart.getOptionalProduct()?.also { optionalSauceProduct ->
                if (optionalSauceProduct.freeQuantity < optionalSauceProduct.quantity && firstQuantity > freeQuantity) {
                    optionalSauceProduct.quantity -= firstQuantity - freeQuantity
                }
                cart.updateOptionalProduct(optionalSauceProduct)
            }
        }

    }

    // Keeps every other field of the current state and only replaces the offer list.
    private fun setOffers(offers: List<Offer>) {
        viewState.productsStateData.value =
            viewState.productsStateData.value?.copy(offers = offers)
    }

    // Mutates each offer's isAddedToCart in place, matching on rootOfferId; with no offer in the
    // cart every flag becomes false.
    private fun checkIfOfferIsInCart(offers: List<Offer>) {
        offers.forEach { offer ->
            offer.isAddedToCart =
                cart.getOffer().value != null && cart.getOffer().value?.rootOfferId == offer.rootOfferId
        }
    }

    // The result arrives through callbacks; on success the carousel reload clears the loading
    // flag, and on failure it is cleared here.
    fun purchaseOffer(offerId: String) {
        viewState.isLoading.value = true
        MobileOrderingModule.callbackContract.purchaseOffer(offerId, {
            getOffersForCarousel()

            regenerateSuggestedProducts()

        }, { errorMessage: String ->
            setError(Throwable(errorMessage))
            viewState.isLoading.value = false
        })
    }

    // The offer product is read before removal so that its free sauces can be trimmed afterwards.
    fun removeOffer() {
        val offerProduct = cart.getOfferProduct()

        cart.removeCurrentOffer(true)

        if (offerProduct != null) {
            checkToUpdateOptionalSauce(offerProduct)
        }

        getOffersForCarousel()
    }

    fun isOfferInCart(): Boolean {
        return cart.getOffer().value != null
    }

    // Returns a Runnable instead of acting at once, so the caller decides when it runs; NO_OFFER
    // yields a Runnable that only reports the not-available error.
    fun addOfferToCart(fragment: Fragment, offer: Offer): Runnable {
        if (offer == Offer.NO_OFFER) {
            return Runnable {
                setError(Throwable(MobileOrderingModule.getStringResource(R.string.loyalty_product_not_available)))
            }
        }
        return Runnable {
            // Offers without sessionMId either open the multiple-choice bottom sheet when they are
            // selection offers, or are applied with no product; offers with one go through the
            // loyalty product flow.
            if (offer.sessionMId == null) {
                if (offer.isSelectionOffer && offer.customData?.type == OfferType.SELECTION.typeName) {
                    MOMultipleChoiceOfferSelectionBottomSheet.newInstance(parentOffer = offer)
                        .show(fragment.parentFragmentManager, "offer_selection")
                } else {
                    addNonProductOffer(offer)
                }
            } else {
                addProductOffer(offer, fragment)
            }
        }
    }

    // Sets the offer with no offer product and reloads the carousel so its added flags update.
    private fun addNonProductOffer(offer: Offer) {
        cart.setOffer(offer, null)
        getOffersForCarousel()
    }

    private fun addProductOffer(offer: Offer, fragment: Fragment) {
        // A false result from handleFlow is reported as the not-available error.
        if (!HandleMOLoyaltyFlowUseCase.handleFlow(offer, fragment.requireContext())) {
            setError(Throwable(MobileOrderingModule.getStringResource(R.string.loyalty_product_not_available)))
        }
    }

    // Detaches the same observer instances that init registered.
    override fun onCleared() {
        super.onCleared()
        this.cart.getCartScreenTotal().removeObserver(totalObserver)
        this.cart.getShoppingProducts().removeObserver(productsObserver)
        this.cart.getMinimumOrderData().removeObserver(minimumOrderObserver)
    }

    fun getProductIndex(product: MobileOrderProduct): Int? {
        return cart.getProductIndex(product)
    }

    // Choosing a bag enables the footer before the selection is stored in the cart.
    fun updatePaperBagSelection(paperBag: PaperBag) {
        viewState.footerEnabledStatus.value = true
        cart.setSelectedPaperBag(paperBag)
    }

    // Acts only when an offer is applied and requires a lock for the current product count. The
    // request sends the screen subtotal rounded half-even to two decimals (12.345 becomes 12.34,
    // 12.355 becomes 12.36), taxes, the store id and copies of the cart products mapped to items.
    fun requestOfferLock() {
        cart.getOffer().value?.also { offer ->
            if (with(CheckOfferRequiresLockUseCase) { offer.requiresLock(cart.getNumberOfProducts()) }) {
                viewState.isLoading.value = true
                this.disposable.add(
                    MobileOrderingModule.callbackContract.getLockSingle(
                        lockId = with(GetLockIdUseCase) { offer.getLockId() },
                        transactionId = GetTransactionIdUseCase.getTransactionId(),
                        subTotal = cart.getCartScreenTotal().value?.setScale(
                            2,
                            RoundingMode.HALF_EVEN
                        ).toString(),
                        taxTotal = cart.getTaxesAmount().toString(),
                        storeId = GetMOLoyaltyStoreIdUseCase.get(),
                        items = MobileOrderingSessionMRules.mapProductsToItems(
                            (cart.getShoppingProducts().value ?: emptyList()).map { MobileOrderProduct(it) }
                        )
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // On success the lock amount and time are stored as the offer
                            // discount, and the cart products are re-emitted so the rows can show
                            // it.
                            viewState.isLoading.value = false
                            cart.setOfferDiscount(it.lockAmount, it.lockTime)
                            cart.reEmitProducts()
                        }, {
                            // A failed lock removes the offer from the cart, which also trims its
                            // sauces and reloads the carousel, before the error is shown.
                            removeOffer()
                            viewState.isLoading.value = false
                            setError(it)
                        })
                )
            }
        }
    }

    fun isProductPromotional(product: MobileOrderProduct) = product.isPromoProductForDisplay()

    // Forwards the campaign flag currently on screen, or false when there is no state.
    fun setLastOrderSummerCampaign() {
        MobileOrderingModule.callbackContract.setShowLastOrderSummerCampaign(
            viewState.productsStateData.value?.summerCampaignOffer ?: false
        )
    }

    private fun updateSummerCampaignViewState() {
        viewState.productsStateData.value = viewState.productsStateData.value?.copy(
            summerCampaignOffer = shouldShowSummerCampaign()
        )
    }

    // A missing final total counts as zero. The campaign shows only when the total reaches the
    // remote minimum and the callback also agrees; with a minimum of 15.0, a total of 14.99
    // returns false without asking the callback.
    private fun shouldShowSummerCampaign(): Boolean {
        val currentTotal: BigDecimal = cart.getFinalTotal().value ?: BigDecimal(BigInteger.ZERO)
        val shouldShowSummerCampaign =
            currentTotal >= BigDecimal.valueOf(MobileOrderingModule.remoteValuesContract.getSummerCampaignMinValue())

        return if (shouldShowSummerCampaign) {
            MobileOrderingModule.callbackContract.shouldShowSummerCampaign()
        } else false
    }

    fun updateShouldShowFreeOptionalStatus(value: Boolean) {
        cart.updateShouldShowOptionalDialog(value)
    }

    fun updateOptionalProduct(optional: OptionalSauce) {
        cart.updateOptionalProduct(optional)

        regenerateSuggestedProducts()
    }

    fun shouldShowFreeOptionalStatus(): Boolean = cart.shouldShowFreeOptionalDialog()

    // Sends a copy of the current product list, or an empty list when it has no value.
    private fun requestBeginCheckoutEventLogging() {
        MobileOrderingModule.analyticsContract.sendBeginCheckoutEvent(
            cart.getShoppingProducts().value?.toList() ?: emptyList(),
            generateAnalyticsPayload()
        )
    }

    // With no regular products, the free sauces are counted for the offer product alone by
    // recursing once with it; with neither, the result is null. Each call, including the inner
    // one, writes its result, null included, to viewState.optionalProduct and the cart.
    private fun getMainFreeOptionalSauce(products: List<MobileOrderProduct>): OptionalSauce? {
        return (if (products.isEmpty()) {
            cart.getOfferProduct()?.let {
                getMainFreeOptionalSauce((products.plus(it)))
            }
        } else OptionalSauceProductCalculator().getNumberOfFreeOptionals(
            products.toMutableList(),
            cart.getOptionalProduct()
        )).also {
            viewState.optionalProduct.value = it
            cart.updateOptionalProduct(it)
        }
    }

    // Affiliation, order id and delivery price are fixed as empty or zero; taxes and discounts are
    // rounded half-even before conversion to double, and each discount stays null when none
    // applies.
    private fun generateAnalyticsPayload(): FirebaseAnalyticsTransaction {
        return FirebaseAnalyticsTransaction(
            affiliation = "",
            orderId = "",
            totalPrice = cart.getFinalTotal().value?.toDouble() ?: 0.0,
            taxesPrice = roundHalfEven(cart.getTaxesAmount()).toDouble(),
            deliveryPrice = 0.0,
            promoCode = cart.getPromoData().value?.promoCode,
            offerId = cart.getOffer().value?.rewardStoreOfferId,
            offerName = cart.getOffer().value?.name,
            offerDiscount = cart.getOfferAppliedDiscount()?.let { roundHalfEven(it).toDouble() },
            hasOffer = cart.getOffer().value != null,
            hasPromo = cart.getPromoData().value != null,
            promoDiscount = cart.getPromoAppliedDiscount()?.let { roundHalfEven(it).toDouble() }
        )
    }
}
