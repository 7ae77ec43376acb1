/*
 * Keeps one shared home-delivery cart: a mutable list of product lines, with tax, offer-discount,
 * discount and delivery calculators built in a chain on the products total. Every change to the
 * cart (add, increase, decrease, remove, edit, repeat order) edits the list and adds or removes
 * nested taxes once per unit. It then pushes the list to productsSubject and runs calculateTotal,
 * which ends in checkMinimumOrder publishing a MinimumOrderInfo. Offers and promotions each own
 * one product slot, and their property setters add the line and its tax or reset the related
 * discount state. getProductForFinalOrder turns products, grouped taxes, delivery charges and
 * optionals into one JSON order list.
 */
package es.welnonix.android.bkcore

import androidx.lifecycle.MutableLiveData
import com.belrabex.mo.model.domain.loyalty.Offer
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.facebook.FacebookEventLogger
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.salesforce.SalesforceAnalyticsManagerProvider
import es.welnonix.android.api.utils.ObjectHelper
import es.welnonix.android.bkcore.loyalty.OffersClient
import es.welnonix.android.bkcore.shopping.DeliveryCalculator
import es.welnonix.android.bkcore.shopping.DiscountCalculator
import es.welnonix.android.bkcore.shopping.OfferDiscountCalculator
import es.welnonix.android.bkcore.shopping.OptionalProductCalculator
import es.welnonix.android.bkcore.shopping.ShoppingTotal
import es.welnonix.android.bkcore.shopping.TaxCalculator
import es.welnonix.android.bkcore.shopping.TotalFlag
import es.welnonix.android.business.loyalty.GetHDLoyaltyStoreIdUseCase
import es.welnonix.android.business.order.OrderRules
import es.welnonix.android.business.order.ProductRules
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.domain.model.belrabex.Optional
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.homeria.AddOn
import es.welnonix.android.domain.model.homeria.GeneralCharge
import es.welnonix.android.domain.model.homeria.MinimumOrderInfo
import es.welnonix.android.domain.model.homeria.OnboardingStatus
import es.welnonix.android.domain.model.homeria.OrderProduct
import es.welnonix.android.domain.model.homeria.OrderRestaurantInfo
import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval
import es.welnonix.android.domain.model.homeria.PromoType
import es.welnonix.android.domain.model.homeria.Promotion
import es.welnonix.android.domain.model.homeria.Tax
import es.welnonix.android.domain.model.homeria.filterOutWithMinutes
import es.welnonix.android.domain.model.homeria.getTodaySchedule
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.util.roundHalfEven
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal

/**
 * Normally reached through getInstance in the companion. The constructor does not store itself
 * there, so a directly constructed cart is a separate one.
 */
class HomeDeliveryShoppingCart {

    /**
     * Only its id is used, as the user passed when unlocking the current offer.
     */
    private val userSessionManager =
        UserSessionManager(BKApplication.getBKPreferences())

    /**
     * Sum of line totals without the optional product. It is written by calculateTotal and
     * clearShoppingCart.
     */
    val productsTotal = ShoppingTotal(BigDecimal.ZERO)
    /**
     * Line totals plus the selected optional. The offer-discount and tax calculators are
     * constructed on this object, so it is the base of the whole total chain.
     */
    val productsTotalWithOptional = ShoppingTotal(BigDecimal.ZERO)
    val shoppingTotalWithOfferDiscount = OfferDiscountCalculator(total = productsTotalWithOptional)
    val taxCalculator = TaxCalculator(total = productsTotalWithOptional)
    /**
     * Discount is built on tax and delivery on discount, so deliveryCalculator.total is the last
     * stage, read by getFinalTotal and checkMinimumOrder.
     */
    val discountCalculator = DiscountCalculator(taxCalculator = taxCalculator)
    val deliveryCalculator = DeliveryCalculator(cart = discountCalculator)
    /**
     * Collects the subscriptions started by unlockPreviousOffer.
     */
    private val disposable = CompositeDisposable()

    /**
     * notifySubject emits this same list object, not a copy, so subscribers hold a reference to
     * the live list.
     */
    val products: ArrayList<Product> = ArrayList()
    /**
     * Replays the last emitted list. getProductsQuantityFromCategory reads that value, so it
     * reflects the last notification, not necessarily the current list.
     */
    var productsSubject: BehaviorSubject<List<Product>> = BehaviorSubject.create()

    /**
     * A Product built from the line under edit in setEditingProduct; getProductToEdit searches
     * inside it.
     */
    private var currentProduct: Product? = null
    var onboardingOperationStatus: OnboardingStatus? = null
    var promoCode: String? = null

    /**
     * Receives a new MinimumOrderInfo on every checkMinimumOrder, including the one from init, so
     * it always has a value.
     */
    val isOrderOverMinimum: BehaviorSubject<MinimumOrderInfo> = BehaviorSubject.create()

    /**
     * updateProductsAndTotal sets it through value, which LiveData only allows on the main thread.
     * updateOffer and addRepeatOrderProducts use postValue instead.
     */
    var isHDOrderInProgress: MutableLiveData<Boolean> = MutableLiveData(false)
    var orderRestaurantInfo: OrderRestaurantInfo? = null
        set(value) {
            // A null assignment is ignored and keeps the previous info. A non-null one also resets
            // minimumOrder and hands the three charge lists to the delivery calculator.
            if (value != null) {
                field = value
                minimumOrder = value.minimumOrderAmount
                deliveryCalculator.setDeliveryCharges(
                    value.deliveryCharges,
                    value.timeDeliveryCharges,
                    value.smallOrderCharges
                )
            }
        }

    var formattedStoreOpenHours: String? = null
    var selectedAddress: LocationAddress? = null

    /**
     * The original cart line under edit. saveChangesAndRefresh and
     * isEditingProductWithValidQuantity match it by identity (===), not equality.
     */
    private var productRemove: Product? = null

    /**
     * Threshold used by checkMinimumOrder. It is replaced by restaurant info, updateMinOrderPrice
     * or a promotion's positive newMinPrice, and clearPromo restores the restaurant amount.
     */
    var minimumOrder: BigDecimal = BigDecimal.ZERO
    var scheduleTimeInterval: OrderRestaurantTimeInterval? = null

    /**
     * Product key names. An empty list makes isEligibleForPromotion return true for any cart.
     */
    var eligibleProductsForPromotion: ArrayList<String> = ArrayList()
    var availableProductsForPromotion: List<Product> = listOf()

    var activePromotion: Promotion? = null
        set(value) {
            field = value
            // Only a non-null promotion rechecks the minimum, so its newMinPrice takes effect at
            // once. Assigning null does not recheck.
            value?.let {
                //apply min order price from this promotion
                checkMinimumOrder()
            }
        }

    /**
     * Reset to true by clearShoppingCart.
     */
    var shouldShowOptionalDialog = true
    /**
     * Seeded with NO_OFFER in init. Because it always holds a value, the take(1).blockingGet reads
     * in getCurrentOffer and updateOfferDiscount return at once.
     */
    var offerSubject: BehaviorSubject<Offer> = BehaviorSubject.create()
    var offerProduct: Product? = null
        private set(value) {
            // A non-null value is flagged and appended with no duplicate check, and its nested
            // taxes are added once. The null branch does not take the line or its taxes out of
            // products; removeOffer does that through removeProduct. The null branch also does not
            // recompute totals.
            if (value != null) {
                value.isOfferProduct = true
                products.add(value)
                ProductRules.applyTaxOnNested(value) { taxCalculator.addTax(it) }
                field = value
                updateProductsAndTotal()
            } else {
                field = null
                offerSubject.onNext(Offer.NO_OFFER)
                discountCalculator.removeOfferDiscount()
                shoppingTotalWithOfferDiscount.removeOfferDiscount()
                offerAppliedTime = null
            }
        }

    /**
     * Prices the selected optional for a given count; used by calculateTotal and
     * getTotalWithOptionals.
     */
    private val optionalProductsCalculator =
        OptionalProductCalculator()
    var optionalProduct: Optional? = null
    /**
     * Number of optional units chosen. getOptionalOrderRules splits it into free and paid units,
     * and clearShoppingCart resets it to 0.
     */
    var optionalNumber = 0

    /**
     * Lock time stored by updateOfferDiscount, cleared when offerProduct is set to null.
     */
    var offerAppliedTime: String? = null
    var promoProduct: Product? = null
        set(value) {
            // A non-null value adds its tax once, logs analytics, appends the line and refreshes.
            // Null only clears activePromotion and promoCode.
            if (value != null) {
                field = value
                ProductRules.applyTaxOnNested(value) { taxCalculator.addTax(it) }
                logAddProductAnalyticsEvents(value)
                products.add(value)
                updateProductsAndTotal()
            } else {
                activePromotion = null
                promoCode = null
            }
        }

    /**
     * calculateTotal here ends in checkMinimumOrder, so isOrderOverMinimum starts with a zero-cart
     * value. The NO_OFFER seed keeps blocking offer reads from waiting.
     */
    init {
        calculateTotal()
        offerSubject.onNext(Offer.NO_OFFER)
    }

    val taxSavingStatus: String
        get() {
            // Adds exCharge minus addCharge for each present delivery charge; for example,
            // exCharge 3.00 and addCharge 1.00 contribute 2.00. A sum that rounds to zero gives an
            // empty string.
            var sum = BigDecimal.ZERO
            val deliveryCharged = deliveryCalculator.calculateDeliveryCharges()
            deliveryCharged.regularCharge?.let { sum = sum.add(it.exCharge.subtract(it.addCharge)) }
            deliveryCharged.timeCharge?.let {
                sum = sum.add(it.exCharge.subtract(it.addCharge))
            }
            deliveryCharged.managementCharge?.let {
                sum = sum.add(it.exCharge.subtract(it.addCharge))
            }

            return if (sum.roundHalfEven() == BigDecimal.ZERO.roundHalfEven()) {
                ""
            } else {
                BKApplication.getStringResource(
                    R.string.shopping_sum_up_saving_status,
                    sum.roundHalfEven().toFloat()
                )
            }
        }

    val addMoreToSaveMoneyStatus: String
        get() {
            var msg = ""
            // Starts high so the delivery branch can replace it. The management branch overwrites
            // it whenever a next saving tier exists.
            var minOrderValue = BigDecimal(999999).roundHalfEven()
            val deliveryCharges = deliveryCalculator.calculateDeliveryCharges()
            deliveryCharges.managementCharge?.let { managementCharge ->
                if (managementCharge.addCharge.roundHalfEven() != BigDecimal.ZERO.roundHalfEven()) {
                    deliveryCalculator.getNextSavingManagementCharge(managementCharge)?.let { next ->
                        minOrderValue = next.minPrice.subtract(discountCalculator.total)
                        val addMoreDiscount =
                            managementCharge.addCharge.subtract(next.addCharge)
                        msg = BKApplication.getStringResource(
                            R.string.shopping_sum_up_add_more_to_save_status_management,
                            minOrderValue.roundHalfEven().toFloat(),
                            addMoreDiscount
                        )
                    }
                }
            }
            deliveryCharges.regularCharge?.let { deliveryCharge ->
                if (deliveryCharge.addCharge.roundHalfEven()
                    != BigDecimal.ZERO.roundHalfEven()
                ) {
                    deliveryCalculator.getNextSavingDeliveryCharge(deliveryCharge)?.let { next ->
                        val deliveryNextMinOrderValue = next.minPrice.subtract(discountCalculator.total)
                        // The delivery message replaces the management one only when its missing
                        // amount is smaller. With a total of 15, a management tier at 25 needs 10
                        // and a delivery tier at 20 needs 5, so the delivery message is shown.
                        if (deliveryNextMinOrderValue.roundHalfEven()
                                .compareTo(minOrderValue.roundHalfEven()) < 0
                        ) {
                            minOrderValue = next.minPrice.subtract(discountCalculator.total)
                            val addMoreDiscount =
                                deliveryCharge.addCharge.subtract(next.addCharge)
                            msg = BKApplication.getStringResource(
                                R.string.shopping_sum_up_add_more_to_save_status_delivery,
                                minOrderValue.roundHalfEven().toFloat(),
                                addMoreDiscount
                            )
                        }
                    }
                }
            }
            return msg
        }

    /**
     * Becomes false again when clearShoppingCart nulls scheduleTimeInterval.
     */
    val isScheduledOrder: Boolean
        get() = scheduleTimeInterval != null

    /**
     * Null when there is no restaurant info or store schedule.
     */
    val currentRestaurantTimeTable: ArrayList<OrderRestaurantTimeInterval>?
        get() = orderRestaurantInfo?.scheduleStore?.getTodaySchedule()


    fun getFilteredScheduledOrderTimeSlots(): ArrayList<OrderRestaurantTimeInterval> {
        // Uses the maximum edit time as minutes, 0 when absent, and returns an empty list when
        // info or slots are missing.
        return orderRestaurantInfo?.scheduledOrderTimeSlots?.filterOutWithMinutes(
            orderRestaurantInfo?.scheduleMaximumEditTime ?: 0
        ) ?: ArrayList()
    }

    /**
     * Returns the lines the promo discount applies to; calculateTotal and applyDiscountToTotal
     * pass them to the discount calculator. Types other than the two percentage kinds yield an
     * empty list.
     */
    private fun getDiscountedProducts(): List<Product> {
        return when (activePromotion?.type) {
            PromoType.PROMO_DISCOUNT_PERCENT -> {
                val exclProductKeys = activePromotion?.excludedProductKeys ?: listOf()
                val exclCategoryKeys = activePromotion?.excludedCategoryKeys ?: listOf()
                // Keeps lines whose category key and product key are both absent from the
                // exclusion lists.
                products.filter {
                    !exclCategoryKeys.contains(it.categoryKeyname)
                            && !exclProductKeys.contains(it.keyName)
                }
            }
            PromoType.PROMO_PRODUCTS_PERCENTAGE -> {
                val promoProductKeys = activePromotion?.promoProductKeys ?: listOf()
                if (activePromotion?.discountAllProducts == true) {
                    // With discountAllProducts, every matching line is discounted at its own
                    // quantity.
                    products.filter { promoProductKeys.contains(it.keyName) }
                } else {
                    // only the cheapest matching product gets the discount, once
                    val cheapestProduct = products.filter { promoProductKeys.contains(it.keyName) }
                        .minByOrNull { it.priceSum }?.copy()
                    // Quantity 1 on the chosen line limits the discount to one unit; with matching
                    // lines priced 5 and 7, the 5 line is returned with quantity 1.
                    cheapestProduct?.quantity = 1
                    // With no matching line, a list holding an empty Product is returned, not an
                    // empty list.
                    listOf(cheapestProduct ?: Product())
                }
            }
            else -> listOf()
        }
    }

    /**
     * Throws on null and returns false only when increaseQuantity refuses the extra unit. In every
     * other case it notifies, recomputes and marks the order in progress, so it must run on the
     * main thread.
     */
    fun addProduct(product: Product?): Boolean {
        product ?: throw Exception("The product was not found")
        val index = products.indexOf(product)
        val productAlreadyInCart =
            products.filter { it == product }
                .isNotEmpty() && index >= 0 && products[index] != offerProduct

        if (productAlreadyInCart) {
            val productToAdd =
                products.filter { it == product }[0]
            // The first equal line grows by one unit; its maxQuantity and
            // isQuantityIncreaseAllowed decide success.
            val success = increaseQuantity(productToAdd, 1)
            if (!success) {
                return false
            }
        } else {
            // A new line always starts at one unit, whatever quantity the caller set.
            product.quantity = 1
            products.add(product)
            ProductRules.applyTaxOnNested(product) { taxCalculator.addTax(it) }
            logAddProductAnalyticsEvents(product)
        }
        updateProductsAndTotal()
        return true
    }

    /**
     * Unlike addProduct, it keeps the incoming quantity, merges by that amount and adds tax once
     * per unit.
     */
    @Throws(Exception::class)
    fun addSuggestedProduct(product: Product?): Boolean {
        // Marks the first zero-priced product of the first sub-product as favourite. The price is
        // compared by value, so a price of 0.00 also matches ZERO.
        product?.let mainProduct@{ mainProduct ->
            mainProduct.subProducts?.get(0)?.let setFavorite@ { subProduct ->
                if (subProduct.hasFavorites()) {
                    // Existing favourites are cleared first, so at most the first sub-product
                    // option ends up marked.
                    for (p in subProduct.products) {
                        p.favourite = false
                    }
                }
                subProduct.products?.get(0)?.let {
                    if (it.subproductPrice?.compareTo(BigDecimal.ZERO) == 0) {
                        it.favourite = true
                    }
                }
            }
        }

        // The null check runs after the marking block, which a null product skips entirely.
        product ?: throw Exception("The product was not found")
        val index = products.indexOf(product)
        val productAlreadyInCart =
            products.filter { it == product }
                .isNotEmpty() && index >= 0 && products[index] != offerProduct

        if (productAlreadyInCart) {
            val productToAdd =
                products.filter { it == product }[0]
            // increaseQuantity refuses the whole amount if the merged quantity would exceed
            // maxQuantity, and then false is returned.
            val success = increaseQuantity(productToAdd, product.quantity)
            if (!success) {
                return false
            }
        } else {
            products.add(product)
            // Nested taxes are added once for each unit already on the incoming product.
            repeat(product.quantity) {
                ProductRules.applyTaxOnNested(product) { taxCalculator.addTax(it) }
            }
            logAddProductAnalyticsEvents(product)
        }
        updateProductsAndTotal()
        return true
    }

    /**
     * Does nothing to the list when no equal line is found, but the isPromo branch at the end
     * still runs.
     */
    fun removeProduct(productToRemove: Product) {
        if (products.remove(productToRemove)) {
            // Nested taxes are removed once here, through the same call used to add them.
            ProductRules.applyTaxOnNested(productToRemove) { taxCalculator.removeTax(it) }

            // For a multi-code promotion, losing the last eligible product also removes the promo
            // line through a recursive call.
            if (activePromotion?.type == PromoType.PROMO_MULTI_CODE && !isEligibleForPromotion()) {
                promoProduct?.let { removeProduct(it) }
            }

            offerProduct?.let {
                // Identity match: removing the offer line resets offer state through the setter.
                if (productToRemove === it) {
                    offerProduct = null
                }
            }

            notifySubject()
            calculateTotal()
        }

        // A promo line clears the active promotion and promo code through the promoProduct setter.
        if (productToRemove.isPromo) {
            promoProduct = null
        }
    }

    fun increaseQuantity(product: Product, quantity: Int): Boolean {
        // The first line with the same key must be below its max, and the passed line plus the
        // increase must not exceed its own maxQuantity; null means no limit. With a max of 5 and
        // quantity 4, adding 1 passes and adding 2 returns false.
        if (isQuantityIncreaseAllowed(product.keyName)
            && product.quantity + quantity <= (product.maxQuantity ?: Int.MAX_VALUE)
        ) {
            val index = products.indexOf(product)
            if (index < 0) {
                // Reached only after the limits pass, when the product is not in the list.
                throw Exception("The product was not found")
            } else {
                product.quantity = product.quantity + quantity
                products[index] = product
            }
        } else {
            return false
        }
        // Nested taxes are applied once per unit added.
        repeat(quantity) {
            ProductRules.applyTaxOnNested(product) { taxCalculator.addTax(it) }
        }
        notifySubject()
        // Analytics are logged once per call, not once per unit. Unlike addProduct,
        // isHDOrderInProgress is not touched.
        logAddProductAnalyticsEvents(product)
        calculateTotal()
        return true
    }

    /**
     * Throws when the line is absent. There is no lower bound, and a line at zero stays in the
     * list until removeProduct is called.
     */
    fun decreaseQuantity(product: Product) {
        val index = products.indexOf(product)
        if (index < 0) {
            throw Exception("The product was not found")
        } else {
            product.quantity = product.quantity - 1
            products[index] = product
        }
        // Removes one unit's nested taxes, matching the single unit taken off.
        ProductRules.applyTaxOnNested(product) { taxCalculator.removeTax(it) }
        notifySubject()
        calculateTotal()
    }

    fun getNumberOfProductsOrdered(): Int {
        // Sums quantities of every line, offer and promo lines included.
        return products.fold(0) { acc, product -> acc + product.quantity }
    }

    fun getNumberOfProductsAndOptionalsOrdered(): Int {
        return getNumberOfProductsOrdered() + optionalNumber
    }

    /**
     * Needs setEditingProduct first, because the line to replace is found by identity with
     * productRemove. Returns false when that line is gone or the edited quantity breaks
     * maxQuantity.
     */
    fun saveChangesAndRefresh(stateProduct: Product): Boolean {
        val indexToReplace = products.indexOfFirst { it === productRemove }
        if (indexToReplace == -1) {
            Throwable("saveChangesAndRefresh(): Product not found!")
            return false
        } else {
            if (!isEditingProductWithValidQuantity(stateProduct)) {
                return false
            }
            val productToReplace = products.removeAt(indexToReplace)
            // Tax for the replaced line is removed once per unit of its own quantity. Offer and
            // promo lines go back through their setters, and other lines go through addProduct.
            val quantityIterable = 0 until stateProduct.quantity
            repeat(productToReplace.quantity) {
                ProductRules.applyTaxOnNested(
                    productToReplace
                ) { taxCalculator.removeTax(it) }
            }
            // For an ordinary line, the first addProduct call adds the edited product at quantity
            // 1 and later calls find it equal and add one unit each; a quantity of 3 ends at 3
            // with tax per unit. A quantity of 0 re-adds nothing, so the line is dropped.
            for (i in quantityIterable) {
                when {
                    productToReplace === offerProduct -> offerProduct = stateProduct
                    productToReplace === promoProduct -> promoProduct = stateProduct
                    else -> addProduct(stateProduct)
                }
            }
        }
        return true
    }

    /**
     * Same sum that calculateTotal writes into productsTotalWithOptional, but returned without
     * changing any state.
     */
    fun getTotalWithOptionals(): BigDecimal {
        var total = products.fold(BigDecimal.ZERO){acc, product -> acc + product.getProductTotalPrice()}

        optionalProduct?.let {
            total += optionalProductsCalculator.computeTotalForSelected(it, optionalNumber)
        }

        return total
    }

    private fun isQuantityIncreaseAllowed(keyName: String?): Boolean {
        // Checks only the first line with that key name. When no line has it, the increase is
        // allowed.
        return products.firstOrNull { it.keyName == keyName }?.let {
            it.quantity < (it.maxQuantity ?: Int.MAX_VALUE)
        } ?: true
    }

    private fun isEditingProductWithValidQuantity(product: Product): Boolean {
        // Another existing line and the edited quantity together must stay within maxQuantity;
        // the line being edited is not counted. With a
        // max of 5 and 3 already in the cart, 2 passes and 3 fails.
        val newProductQuantity = product.quantity <= (product.maxQuantity ?: Int.MAX_VALUE)
        // With no other line of the same key, only the edited quantity is compared with
        // maxQuantity.
        return products.firstOrNull { it.keyName == product.keyName && it !== productRemove }?.let {
            it.quantity + product.quantity <= (product.maxQuantity ?: Int.MAX_VALUE)
        } ?: newProductQuantity
    }

    fun getProductsQuantityFromCategory(categoryId: Int): Int {
        // Returns 0 when nothing has been emitted yet.
        return productsSubject.value?.filter { it.categoryId == categoryId }
            ?.fold(0) { acc, product -> acc + product.quantity } ?: 0
    }

    fun updateOptionalProduct(optional: Optional?) {
        // Recomputes totals but does not notify productsSubject.
        optionalProduct = optional
        calculateTotal()
    }

    fun updateOptionalQuantity(total: Int) {
        // The count is always stored, but totals are recomputed only for a positive count. Setting
        // 0 leaves the previous totals until the next recomputation.
        optionalNumber = total
        optionalProduct?.selectedQuantity = total
        if (total > 0) {
            notifySubject()
            calculateTotal()
        }
    }

    //we should keep just one promo product added into the shopping cart at the time
    fun updatePromoProduct() {
        // Expects a line flagged isPromo in the cart, and swaps it for the current promoProduct.
        // Tax entries are not changed, and productsSubject is not notified.
        val promoProductToRemove = products.lastOrNull { it.isPromo }
        products.removeAt(products.indexOf(promoProductToRemove))
        promoProduct?.let {
            products.add(it)
            calculateTotal()
        }
    }

    /**
     * Order matters: the previous offer is unlocked while offerSubject still holds it, then
     * removeOffer clears the old line and discounts, then the setter adds the new line and its
     * tax. With a null product, the offer is published without a cart line.
     */
    fun updateOffer(offer: Offer, product: Product?) {
        unlockPreviousOffer()
        removeOffer()
        product?.let {
            offerProduct = it
        }
        offerSubject.onNext(offer)
        FacebookEventLogger.addOffer(offer, true)
        calculateTotal()
        isHDOrderInProgress.postValue(true)
    }


    fun removeOffer() {
        val product = offerProduct
        // The setter runs first, so offerProduct is already null when removeProduct runs and its
        // identity check does not reset the offer a second time.
        if (product != null) {
            offerProduct = null
            removeProduct(product)
            notifySubject()
            calculateTotal()
        } else {
            offerSubject.onNext(Offer.NO_OFFER)
            discountCalculator.removeOfferDiscount()
            shoppingTotalWithOfferDiscount.removeOfferDiscount()
            calculateTotal()
        }
    }

    fun updateOfferDiscount(value: Double, lockTime: String) {
        // With an empty cart no discount is added, but the lock time is still stored.
        if (products.isNotEmpty()) {
            // Never waits, because offerSubject always holds a value. The offer's custom data type
            // is passed along with the value.
            val offer = offerSubject.take(1).singleElement().blockingGet()
            shoppingTotalWithOfferDiscount.addOfferDiscount(value, offer.customData?.type)
            discountCalculator.addOfferDiscount(value, offer.customData?.type)
        }
        offerAppliedTime = lockTime
        calculateTotal()
    }

    /**
     * Leaves the offer line and offerSubject untouched.
     */
    fun removeOfferDiscount() {
        discountCalculator.removeOfferDiscount()
        shoppingTotalWithOfferDiscount.removeOfferDiscount()
        calculateTotal()
    }



    fun setEditingProduct(product: Product) {
        productRemove = product
        // The edit works on a new Product built from the line, while the original reference is
        // kept for the identity match on save.
        currentProduct = Product(product)
    }


    fun getProductToEdit(productId: Int): Product {
        // Throws when no edit has started or no nested product has that id.
        return currentProduct?.getProductRecursive(productId)!!
    }

    fun getPromoProduct(productId: Int): Product {
        // Throws when there is no promo product or the id is not found inside it.
        return (promoProduct?.getProductRecursive(productId))!!
    }

    fun getTotalRounded(total: Int): Double = when (total) {
        TotalFlag.WITH_PRODUCTS -> productsTotalWithOptional.total.toDouble()
        TotalFlag.WITH_TAXES -> taxCalculator.total.toDouble()
        TotalFlag.WITH_SHIPPING -> deliveryCalculator.total.toDouble()
        TotalFlag.FINAL_TOTAL -> deliveryCalculator.total.toDouble()
        else -> (deliveryCalculator.total + discountCalculator.computeDiscount(TotalFlag.HOMERIA_TOTAL_PRICE)).toDouble()
    }

    fun getFinalTotal(): BigDecimal {
        return deliveryCalculator.total
    }

    fun getProductForFinalOrder(): String {
        // This local list shadows the cart list, which is reached through this.products.
        val products = ArrayList<OrderProduct?>()

        this.products.forEach { product ->
            val convertedProduct = OrderRules.convertToOrderProduct(product)
            convertedProduct?.let {
                if (product.isOfferProduct) {
                    // The offer line's price becomes its rounded priceSum minus the offer
                    // discount, or minus 0 when there is none.
                    convertedProduct.price = product.priceSum.roundHalfEven()
                        .toDouble() - (discountCalculator.getOfferDiscount() ?: 0.0)
                }
                updateQuantityOfSubproductToQuantityOfProduct(
                    convertedProduct,
                    convertedProduct.quantity
                )
                products.add(convertedProduct)
            }
        }

        // Taxes follow the products, grouped by the tax calculator.
        taxCalculator.groupByTaxSumQuantity().forEach {
            val convertedTax = OrderRules.convertToOrderProduct(it)
            convertedTax?.let {
                products.add(convertedTax)
            }
        }

        try {
            // Regular and management charges marked removed are skipped; the time charge is added
            // whenever present.
            deliveryCalculator.calculateDeliveryCharges().regularCharge?.takeIf { it.isChargeRemoved.not() }?.let {
                val convertedTax = OrderRules.convertToOrderProduct(it)
                convertedTax?.let {
                    products.add(convertedTax)
                }
            }

            deliveryCalculator.calculateDeliveryCharges().timeCharge?.let {
                val convertedTax = OrderRules.convertToOrderProduct(it)
                convertedTax?.let {
                    products.add(convertedTax)
                }
            }

            deliveryCalculator.calculateDeliveryCharges().managementCharge?.takeIf { it.isChargeRemoved.not() }?.let {
                val convertedTax = OrderRules.convertToOrderProduct(it)
                convertedTax?.let {
                    products.add(convertedTax)
                }
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        // Optional lines are added only when at least one unit is chosen.
        optionalProduct?.takeIf { optionalNumber > 0 }?.let { optionalProduct ->
            products.addAll(getOptionalOrderRules(optionalProduct))
        }

        return ObjectHelper.toJson(products)
    }

    /**
     * Free units come from freeQuantity at price 0, and the rest are paid at the optional's price.
     * With 2 free and 5 chosen, a paid line of 3 and a free line of 2 are produced; with 1 chosen,
     * only a free line of 1.
     */
    fun getOptionalOrderRules(optional: Optional): ArrayList<OrderProduct?> {
        val products = ArrayList<OrderProduct?>()

        if (optionalNumber > optional.freeQuantity) {
            OrderRules.convertToOrderProduct(
                optional.nameExtra.orEmpty(),
                optional.extraPriceOid ?: 0, // 0 is just to avoid null
                optional.price.toDouble(),
                optionalNumber - optional.freeQuantity
            )?.let(products::add)

            OrderRules.convertToOrderProduct(
                optional.nameFree.orEmpty(),
                optional.optionalPriceOid ?: 0, // 0 is just to avoid null
                0.0,
                optional.freeQuantity
            )?.let(products::add)
        } else {
            OrderRules.convertToOrderProduct(
                optional.nameFree.orEmpty(),
                optional.optionalPriceOid ?: 0, // 0 is just to avoid null
                0.0,
                optionalNumber
            )?.let(products::add)
        }

        return products
    }

    fun updateMinOrderPrice(newMinPrice: BigDecimal) {
        // A later checkMinimumOrder can still replace this with an active promotion's positive
        // newMinPrice.
        minimumOrder = newMinPrice
        checkMinimumOrder()
    }

    fun clearShoppingCart(performUnlock: Boolean = true) {
        // The unlock runs first, while the current offer can still be read from offerSubject.
        if (performUnlock) {
            unlockPreviousOffer()
        }
        isHDOrderInProgress.postValue(false)
        products.clear()
        taxCalculator.clear()
        // Products and taxes are cleared before the promo and offer resets, since the offer
        // setter's null branch does not touch products.
        clearPromo()
        offerProduct = null
        // Sums an already empty list, so this sets productsTotal to zero.
        productsTotal.value = products.fold(BigDecimal.ZERO) { acc, product -> acc + product.getProductTotalPrice() }
        UserSelectionsManager.clearTransactionId()

        shouldShowOptionalDialog = true
        optionalNumber = 0
        optionalProduct = null
        scheduleTimeInterval = null
        // Restaurant info, selected address and minimum order are kept.
        calculateTotal()
    }

    fun unlockPreviousOffer() {
        val currentOffer = getCurrentOffer()
        // The local offer is marked not owned at once, before the unlock request completes.
        currentOffer?.isOwned = false
        val completable = if (currentOffer != null) {
            OffersClient.getInstance()
                .unlockOffer(
                    userSessionManager.id,
                    currentOffer,
                    GetHDLoyaltyStoreIdUseCase.invoke(getInstance())
                )
        } else {
            Completable.complete()
        }
        // Runs on the IO scheduler and observes on the main thread. Both success and error are
        // ignored.
        disposable.add(
            completable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { })
        )
    }

    /**
     * Totals are not recomputed here, and the promo line is not taken out of products.
     */
    fun clearPromo() {
        promoCode = null
        promoProduct = null
        activePromotion = null
        eligibleProductsForPromotion = ArrayList()
        availableProductsForPromotion = listOf()
        discountCalculator.removePromoDiscount()
        // Reverses the free-delivery flag set by applyDiscountToTotal.
        deliveryCalculator.isDeliveryRemoved = false
        orderRestaurantInfo?.let {
            minimumOrder = it.minimumOrderAmount
        }
    }

    fun clearInstance() {
        // The next getInstance builds a fresh cart; this object stays usable by whoever still
        // holds it.
        instance = null
    }

    fun applyDiscountToTotal(promotion: Promotion) {
        // Assigned first: the setter rechecks the minimum, and getDiscountedProducts below reads
        // this promotion. promoDiscount must be non-null, or the !! throws.
        activePromotion = promotion

        // a delivery promotion removes the delivery charge
        if (promotion.type == PromoType.PROMO_FREE_DELIVERY) {
            deliveryCalculator.isDeliveryRemoved = true
        }
        discountCalculator.addPromoDiscount(
            promotion.type,
            promotion.promoDiscount!!,
            promotion.maxDiscount,
            getDiscountedProducts()
        )
        // Totals are not recomputed here; only the minimum check runs again.
        checkMinimumOrder()
    }

    fun removePromoDiscountFromTotal() {
        discountCalculator.removePromoDiscount()
        checkMinimumOrder()
    }

    fun removeDeliveryChargePromo() {
        deliveryCalculator.isDeliveryRemoved = false
        removePromoDiscountFromTotal()
        // Clears the free-delivery flag and the promo discount, then recomputes.
        calculateTotal()
    }

    /**
     * Unlike getProductForFinalOrder, charges marked removed are included here. Promo and offer
     * discounts are added only when present.
     */
    fun getAddOns(): List<AddOn> {
        val addOnList: ArrayList<AddOn> = ArrayList()
        addOnList.addAll(taxCalculator.groupByTaxSumPrice())
        val deliveryCharges = deliveryCalculator.calculateDeliveryCharges()
        deliveryCharges
            .regularCharge?.let {
                addOnList.add(it)
            }
        deliveryCharges
            .timeCharge?.let {
                addOnList.add(it)
            }

        deliveryCharges
            .managementCharge?.let {
                addOnList.add(it)
            }

        if (discountCalculator.hasPromoDiscount) {
            addOnList.add(discountCalculator.getPromoDiscountAddOn())
        }

        if (discountCalculator.hasOfferDiscount) {
            addOnList.add(discountCalculator.getOfferDiscountAddOn())
        }

        return addOnList
    }

    fun getTotalTaxes(): BigDecimal {
        return taxCalculator.getTotalTaxes()
    }

    fun getTaxes(): ArrayList<Tax> {
        return taxCalculator.getAppliedTaxes()
    }

    //check if there is a promotion applied
    fun hasActivePromotion(): Boolean {
        // True if either the discount calculator holds a promo discount or a promotion is set.
        return discountCalculator.hasPromoDiscount || activePromotion != null
    }


    //check if shopping cart meet eligible promotion requirements
    fun isEligibleForPromotion(): Boolean {
        // An empty eligibility list is eligible. Otherwise any line whose keyName is in the list
        // makes it true; a cart with key A and a list of B and C returns false.
        var isEligible = eligibleProductsForPromotion.isEmpty()

        products.forEach { shoppingProduct ->
            eligibleProductsForPromotion.forEach { eligibleProduct ->
                if (eligibleProduct == shoppingProduct.keyName) {
                    isEligible = true
                }
            }
        }

        return isEligible
    }

    fun getCurrentOffer(): Offer? {
        // Maps the NO_OFFER sentinel to null.
        val offer = offerSubject.take(1).singleElement().blockingGet()
        return if (offer.isNoOffer) null else offer
    }

    fun setWithRepeatOrderProducts(matchedProducts: List<Product>) {
        // Adds tax per unit for every matched product, then replaces the whole list with them.
        matchedProducts.forEach { product ->
            repeat(product.quantity) {
                ProductRules.applyTaxOnNested(product) { taxCalculator.addTax(it) }
            }
        }
        products.clear()
        products.addAll(matchedProducts)
        updateProductsAndTotal()
    }

    fun addRepeatOrderProducts(matchedProducts: List<Product>) {
        isHDOrderInProgress.postValue(true)
        matchedProducts.forEach {
            val index = products.indexOf(it)
            // A match is an equal line that is not the offer line.
            val alreadyInCart = isProductAlreadyInCart(index)
            if (alreadyInCart) {
                var repeat = it.quantity
                while (repeat > 0) {
                    // Merges one unit at a time; each unit is checked against the limits and
                    // refused units are dropped silently.
                    increaseQuantity(products[index], 1)
                    repeat -= 1
                }
            } else {
                // New lines keep their quantity with tax per unit. No analytics are logged for
                // them.
                products.add(it)
                var repeat = it.quantity
                while (repeat > 0) {
                    ProductRules.applyTaxOnNested(it) { t -> taxCalculator.addTax(t) }
                    repeat -= 1
                }
            }
        }
        updateProductsAndTotal()
    }

    private fun updateQuantityOfSubproductToQuantityOfProduct(
        product: OrderProduct,
        parentQuantity: Int
    ) {
        // Every nested subproduct, at any depth, takes the parent line's quantity.
        product.subproducts?.forEach {
            it.quantity = parentQuantity
            updateQuantityOfSubproductToQuantityOfProduct(it, parentQuantity)
        }
    }

    private fun updateProductsAndTotal() {
        notifySubject()
        calculateTotal()
        // Sets the LiveData value directly, so callers must be on the main thread.
        isHDOrderInProgress.value = true
    }

    private fun isProductAlreadyInCart(index: Int): Boolean {
        return index >= 0 && products[index] != offerProduct
    }

    fun refreshTotalPrice() {
        calculateTotal()
    }

    private fun calculateTotal() {
        // Line totals only; the discounted product set is handed over before the totals are
        // published.
        var total = products.fold(BigDecimal.ZERO) { acc, product -> acc + product.getProductTotalPrice() }
        discountCalculator.updateDiscountedProducts(getDiscountedProducts())
        productsTotal.value = total

        // The optional's price for optionalNumber units is added only when an optional is
        // selected.
        total += optionalProduct?.let { optionalProductsCalculator.computeTotalForSelected(it, optionalNumber) } ?: BigDecimal.ZERO
        productsTotalWithOptional.value = total

        checkMinimumOrder()
    }

    private fun checkMinimumOrder() {
        var total: BigDecimal

        val newMinPrice = activePromotion?.newMinPrice
        if (newMinPrice != null && newMinPrice.compareTo(BigDecimal.ZERO) > 0) {
            // A positive newMinPrice on the active promotion overrides the current minimum.
            minimumOrder = newMinPrice
        }

        // we remove the "time" delivery charge to check
        // if the order is over the minimum or not.
        val timeCharge = deliveryCalculator.calculateDeliveryCharges().timeCharge?.addCharge ?: BigDecimal.ZERO

        // With checkMinPrice, the discounted final total is compared; otherwise the discount is
        // added back. With a final total of 18, discount 4, time charge 1 and minimum 20, the
        // first gives 17 (under, missing 3) and the second gives 21 (over).
        total = if (activePromotion?.checkMinPrice == true) {
            deliveryCalculator.total - timeCharge
        } else {
            deliveryCalculator.total + discountCalculator.computeDiscount(TotalFlag.FINAL_TOTAL) - timeCharge
        }

        if (hasFreeProducts()) {
            // When the cart holds only the discounted offer line, or that plus the promo line, the
            // offer-discount total is compared instead.
            total = shoppingTotalWithOfferDiscount.total
        }

        val regularCharge: GeneralCharge? = deliveryCalculator.calculateDeliveryCharges().regularCharge

        val orderIsOverMinimum = total >= minimumOrder
        val originalAmount = getFinalTotal()
        val amountAfterDiscount = getFinalTotal()
        // Minimum minus total, so it is negative when the order is over the minimum.
        val missingAmount = -(total - minimumOrder)

        val highestDeliveryCharge = deliveryCalculator.getHighestDeliveryCharge()
        val highestManagementCharge = deliveryCalculator.getHighestManagementCharge()

        val minimumOrderInfo = MinimumOrderInfo(
            orderIsOverMinimum,
            originalAmount,
            amountAfterDiscount,
            missingAmount,
            minimumOrder,
            regularCharge,
            highestDeliveryCharge,
            highestManagementCharge
        )

        isOrderOverMinimum.onNext(minimumOrderInfo)
    }

    private fun hasFreeProducts(): Boolean {
        val isFreeOfferProduct = hasFreeOfferProduct()
        // Cart of one line that is the discounted offer, or two lines that are that offer and the
        // promo product.
        return (isFreeOfferProduct && products.size == 1) ||
                (isFreeOfferProduct && hasFreePromoProduct() && products.size == 2)
    }

    private fun hasFreeOfferProduct(): Boolean {
        // Needs both an offer product and an offer discount, and the offer line must be in the
        // list by identity.
        if (offerProduct == null || discountCalculator.hasOfferDiscount.not()) return false
        else return products.any { it === offerProduct }
    }

    private fun hasFreePromoProduct(): Boolean {
        // True only when the promo product is in the list by identity.
        if (promoProduct == null) return false
        else return products.any { it === promoProduct }
    }

    private fun logAddProductAnalyticsEvents(product: Product) {
        // Each add path reports the line to three analytics loggers with the "home delivery"
        // label.
        FirebaseEventLog.sendAddItemToCartEvent("home delivery", product.id.toString(),
            product.name, product.price.toDouble()
        )
        SalesforceAnalyticsManagerProvider.get().logAddProductToCart(product.name, product.category)
        FacebookEventLogger.logAddToCart(arrayListOf(product))
    }


    private fun notifySubject() {
        // Emits the live list object itself.
        productsSubject.onNext(products)
    }

    companion object {

        /**
         * Volatile so a cart created on one thread is seen by the unsynchronized first read on
         * others.
         */
        @Volatile
        private var instance: HomeDeliveryShoppingCart? = null

        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: HomeDeliveryShoppingCart().also { instance = it }
            }
    }



}
