/*
 * Builds and caches the app's menu. Before an order starts, it serves a browsing menu loaded once
 * from the Belrabex client. After the order starts, it serves a store menu built from GPS menu
 * data joined with the Homeria store products for storeCode. One instance holds all state in
 * mutable fields: updateMenuType marks a reload, getMenuContentSubject starts it, loadGPSMenuData
 * fills the lookup maps, and aggregateProductData completes products and publishes sections and
 * taxes through BehaviorSubjects. The synchronous lookups read storeProducts and storeCategories,
 * so they find empty collections until a load has completed.
 */
package es.welnonix.android.bkcore

import android.util.Log

import com.belrabex.mo.model.domain.DisplayMenuSection
import com.belrabex.mo.model.domain.DisplayMenuSubcategory
import com.belrabex.mo.model.domain.DisplayProduct
import com.belrabex.mo.model.domain.MenuListItem
import com.belrabex.mo.model.domain.base.Data

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.Constants
import es.welnonix.android.api.belrabex.client_products.IProductsRestClient as IBelrabexProductsRestClient
import es.welnonix.android.api.belrabex.client_products.ProductsRestClient as BelrabexProductsRestClient
import es.welnonix.android.api.belrabex.response.BelrabexBaseListResponse
import es.welnonix.android.api.belrabex.response.BelrabexBaseResponse
import es.welnonix.android.api.belrabex.response.MenuSectionResponse
import es.welnonix.android.api.gps.GPSRestClient
import es.welnonix.android.api.gps.response.CategoryResponse
import es.welnonix.android.api.gps.response.IngredientOid
import es.welnonix.android.api.gps.response.IntegrationModifierResponse
import es.welnonix.android.api.gps.response.NutritionalValueOid
import es.welnonix.android.api.gps.response.Oid
import es.welnonix.android.api.gps.response.ProductGroupResponse
import es.welnonix.android.api.gps.response.ProductOptional
import es.welnonix.android.api.gps.response.ProductResponse
import es.welnonix.android.api.gps.response.SessionMIdResponse
import es.welnonix.android.api.homeria.client_products.IProductsRestClient
import es.welnonix.android.api.homeria.client_products.ProductsRestClient
import es.welnonix.android.api.homeria.client_products.repeat.RepeatOrderProductsResponse
import es.welnonix.android.business.order.ProductRules
import es.welnonix.android.business.order.repeat.RepeatOrderMatcher
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.domain.model.RepeatOrderMatch
import es.welnonix.android.domain.model.belrabex.Allergen
import es.welnonix.android.domain.model.belrabex.Group
import es.welnonix.android.domain.model.belrabex.Ingredient
import es.welnonix.android.domain.model.belrabex.MenuSection
import es.welnonix.android.domain.model.belrabex.Modifier
import es.welnonix.android.domain.model.belrabex.Nutrition
import es.welnonix.android.domain.model.belrabex.Optional
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.ProductGroup
import es.welnonix.android.domain.model.belrabex.Subproduct
import es.welnonix.android.domain.model.homeria.Tax
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.util.BKPersistentCookieStore
import es.welnonix.android.util.mappers.OidMapper
import es.welnonix.android.util.mappers.menu.AllergenMapper
import es.welnonix.android.util.mappers.menu.IngredientsMapper
import es.welnonix.android.util.mappers.menu.MenuSectionMapper
import es.welnonix.android.util.mappers.menu.ModifierMapper
import es.welnonix.android.util.mappers.menu.NutritionMapper
import es.welnonix.android.util.mappers.menu.ProductMapper
import es.welnonix.android.util.mappers.menu.TaxMapper

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.math.BigDecimal
import java.util.Locale

/**
 * The three clients are passed in, and getInstance wires concrete ones. productsRestClient
 * supplies store products and repeat-order data, gpsRestClient the full menu data, and
 * belraBexRestClient the pre-order browsing menu and single products. Construction starts the
 * Belrabex request at once through init.
 */
class HomeDeliveryMenuManager(
    private val productsRestClient: IProductsRestClient,
    private val gpsRestClient: GPSRestClient,
    private val belraBexRestClient: IBelrabexProductsRestClient
) : IHomeDeliveryMenuManager {

    companion object {
        @Volatile
        private var instance: HomeDeliveryMenuManager? = null

        fun getInstance(): HomeDeliveryMenuManager =
            instance ?: synchronized(this) {
                instance ?: let {
                    // The Homeria client gets a cookie store backed by app preferences, the
                    // auto-login body and the generic error text, so these are read once, when the
                    // singleton is first built.
                    val cookiePersistenceCallback = BKPersistentCookieStore(BKApplication.getBKPreferences())
                    val productsRestClient = ProductsRestClient(cookiePersistenceCallback, AutoLoginManager.getAutoLoginBody(), BKApplication.getStringResource(R.string.generic_error_message))
                    val gpsRestClient = GPSRestClient()
                    val belrabexRestClient = BelrabexProductsRestClient()
                    HomeDeliveryMenuManager(productsRestClient, gpsRestClient, belrabexRestClient)
                }.also { instance = it }
            }
    }

    /**
     * Read in getHomeriaMenuSubject, which clears the cache, starts loadGPSMenuData and resets
     * this to false. Since it starts false, no store menu is loaded until updateMenuType is called
     * with a store code or menu type that differs from the current one.
     */
    private var shouldRequestNewHomeriaMenu = false;
    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Passed to getStoreProductsByBKCode during a load, while menuType is the first argument of
     * the GPS getMenu call.
     */
    private var storeCode = ""
    private var menuType = ""
    /**
     * The BehaviorSubject replays the latest tax list to each new subscriber. It is never
     * replaced, so subscribers keep receiving the list of each later successful load, and a failed
     * load emits nothing here.
     */
    private var taxesSubject: Subject<List<Tax>> = BehaviorSubject.create()
    /**
     * Reassigned on each reload, unlike the Belrabex subject, so an error from one load does not
     * end later ones. Subscribers of an earlier instance get no later menus.
     */
    private var menuContentHomeriaSubject: Subject<Data<List<DisplayMenuSection>>> = BehaviorSubject.create()
    private val menuContentBelrabexSubject: Subject<Data<List<DisplayMenuSection>>> = BehaviorSubject.create()
    /**
     * Filled from one GPS response in loadGPSMenuData and emptied by clearMaps. getCompleteProduct
     * and its helpers resolve ids here while products are completed.
     */
    private var mapTaxes: HashMap<String, Tax> = HashMap()
    private var mapModifiers: HashMap<Int, Modifier> = HashMap()
    private var mapAllergens: HashMap<Int, Allergen> = HashMap()
    private var mapNutritions: HashMap<Int, Nutrition> = HashMap()
    private var mapIngredients: HashMap<Int, Ingredient> = HashMap()
    /**
     * Dip products picked out at the end of aggregateProductData and flagged as subproducts.
     */
    override var sauceProducts: ArrayList<Product> = ArrayList()
        private set
    /**
     * Homeria store products mapped against GPS data. aggregateProductData merges GPS detail into
     * them and removes those that cannot be completed, and the product lookups copy from here.
     */
    private var storeProducts: ArrayList<Product> = ArrayList()
    /**
     * Store sections built by MenuSectionMapper from allCategories and storeProducts.
     * filteredCategories holds the sections after price filtering and grouping, and
     * getGroupInCategoryOrSubcategory searches that list.
     */
    private var storeCategories: ArrayList<MenuSection> = ArrayList()
    private var filteredCategories: ArrayList<MenuSection> = ArrayList()

    //Contents Menu Data
    private var allCategories: ArrayList<CategoryResponse> = ArrayList()
    /**
     * Keyed by product keyname, not oid; mapProductsOidKeyname translates oids into these keys.
     */
    private var mapGPSMenuDataProducts: HashMap<String, ProductResponse> = HashMap()
    /**
     * Read only by mapModifiersForIngredient on SPAIN builds, to give modifiers a sessionMId.
     */
    private var ingredientsSessionMIds: ArrayList<SessionMIdResponse> = ArrayList()
    /**
     * Matched by ingredient oid and modifier id to give modifiers a pluCode.
     */
    private var integrationModifiers: ArrayList<IntegrationModifierResponse> = ArrayList()
    /**
     * GPS group definitions that supply name, image and subtitle when mapGroups builds
     * ProductGroup objects.
     */
    private var productGroups: ArrayList<ProductGroupResponse> = ArrayList()

    /** Map (Product.keyName => StoreAvailable true/false) **/
    private val mapStoreProductsAvailability: HashMap<String, Boolean?> = HashMap()

    /** Map (Product.oid => Product.keyName) all oids **/
    private val mapProductsOidKeyname: HashMap<Int, String> = HashMap()

    init {
        // Runs once, at construction. An error terminates the Belrabex subject, so every later
        // subscriber receives that error and no menu.
        disposable.add(belraBexRestClient.getSectionsMenu()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ menuSectionResponse ->
                mapSections(menuSectionResponse)
            }) { throwable: Throwable -> menuContentBelrabexSubject.onError(throwable) })
    }

    override fun updateMenuType(storeCode: String, menuType: String) {
        // The new values are compared with the previous ones before they overwrite them. A pending
        // reload stays requested until the menu is read.
        shouldRequestNewHomeriaMenu = shouldRequestNewHomeriaMenu || this.storeCode != storeCode || this.menuType != menuType;
        this.storeCode = storeCode;
        this.menuType = menuType;
    }

    /**
     * Before an order is started the Belrabex browsing menu is shown. Once it is started, the
     * store-specific Homeria menu is shown.
     */
    override fun getMenuContentSubject(): Observable<Data<List<DisplayMenuSection>>> =
        if (UserSelectionsManager.orderInitiatedStatus) {
            // May start a reload and return a new subject, so callers should subscribe to what
            // this returns on each call rather than keep an earlier result.
            getHomeriaMenuSubject()
        } else {
            // The same subject for the whole instance, fed once by the init request.
            menuContentBelrabexSubject
        }

    override fun getProductByKey(keyname: String): Single<Product> =
        UserSelectionsManager.orderInitiatedStatus.let {
            // The order check runs when the method is called, so a not-started order surfaces as a
            // thrown Throwable, not as an error of the returned Single.
            if (!it) {
                throw Throwable("Order is not started")
            }
            // Past the check the flag is true, so every returned copy is marked as an order
            // product.
            getHomeriaProduct(keyname)
                .map { product ->
                    product.isCombo = ProductRules.isCombo(product.type)
                    product.isOrderProduct = it
                    product
                }
        }

    /**
     * Returns the cached Product instances themselves, in storeProducts order, not copies; keys
     * with no match are skipped. Before an order starts, the result is empty and the cache is not
     * read.
     */
    override fun getProductsByKey(keyNames: List<String>): List<Product> =
        if (UserSelectionsManager.orderInitiatedStatus) {
            storeProducts.filter {
                keyNames.contains(it.keyName)
            }
        } else {
            emptyList()
        }

    /**
     * Same rule for sections: the cached storeCategories objects, filtered by keyName.
     */
    override fun getCategoriesByKey(keyNames: List<String>): List<MenuSection> =
        if (UserSelectionsManager.orderInitiatedStatus) {
            storeCategories.filter {
                keyNames.contains(it.keyName)
            }
        } else {
            emptyList()
        }


    /**
     * Matches on the product's sessionMId, which getCompleteProduct takes from the GPS sessionMIds
     * response. Unlike getProductByKey, a not-started order comes back as an error Single.
     */
    override fun getProductBySessionMId(id: String): Single<Product> {
        val orderProduct = UserSelectionsManager.orderInitiatedStatus
        return if (orderProduct) {
            getHomeriaOfferProduct(id)
                .map { product ->
                    product.isOrderProduct = orderProduct
                    product.isCombo = ProductRules.isCombo(product.type)
                    product
                }
        } else {
            Single.error(Throwable("Order is not started"))
        }
    }

    /**
     * Fetches the user's order history from the Homeria client. A response that is not ok turns
     * its error message into the Single's error. Any Throwable thrown inside map, including the
     * one getBlockingProductByKey throws when no order is started, also becomes the Single's
     * error.
     */
    override fun matchRepeatOrderProducts(
        userId: Int,
        creationTimeStamp: String
    ): Single<RepeatOrderMatch> {
        return productsRestClient.getStoreRepeatOrderProductDetails(
            userId,
            creationTimeStamp
        ).map { response ->
            if (response.ok) {
                getOrderMatch(response, creationTimeStamp)
            } else
                throw Throwable(response.error.message)
        }
    }

    /**
     * Picks the order whose creationTime equals creationTimeStamp exactly and looks up each of its
     * products in the store menu. Example: products X and Y where X is not sellable here and Y
     * matches → one matched copy of Y and X's name in the unavailable list. If orders is null or
     * no order matches, both lists come back empty.
     */
    private fun getOrderMatch(
        response: RepeatOrderProductsResponse,
        creationTimeStamp: String
    ): RepeatOrderMatch {
        val notAvailableProductList = arrayListOf<String>()
        val matchedProducts =
            response.orders?.find { item -> item.creationTime == creationTimeStamp }?.products?.map { orderProduct ->
                val name = orderProduct.name
                // A copy of the first available store product whose keyName, or one of whose
                // variation keyNames, equals the history keyname.
                val blockingProduct = getBlockingProductByKey(orderProduct.keyname)

                when {
                    blockingProduct == null -> {
                        notAvailableProductList.add(name)
                        null
                    }
                    // The found product is passed as both first arguments; the history product and
                    // the unavailable-name list are passed as well.
                    !RepeatOrderMatcher.matchProductRecursively(
                        blockingProduct,
                        blockingProduct,
                        orderProduct,
                        notAvailableProductList
                    ) -> {
                        notAvailableProductList.add(name)
                        null
                    }
                    else -> blockingProduct
                }
            }
        // Unmatched entries are null and are dropped before post-matching effects are applied to
        // each remaining product.
        val mappedProducts = matchedProducts
            ?.filterNotNull()
            ?.map { product -> RepeatOrderMatcher.applyPostMatchingEffects(product) }
            ?: emptyList()
        return RepeatOrderMatch(mappedProducts, notAvailableProductList)
    }

    /**
     * When an order is started, the product comes from the cached store sections, restricted to
     * sectionId when one is given. Otherwise it is fetched from Belrabex by id. Either way, the
     * result gets suggestion data from the store sections for sectionId.
     */
    override fun getProductById(productId: Int, sectionId: Int?): Single<Product> {
        val orderProduct = UserSelectionsManager.orderInitiatedStatus
        val requestProduct: Single<Product> = when (orderProduct) {
            true -> getHomeriaProduct(productId, sectionId)
            false -> belraBexRestClient.getProductsById(productId).flatMap { response ->
                Single.just(mapBelrabexProduct(response))
            }
        }
        // Evaluated when the method is called, while suggestedMenuSection below is evaluated when
        // the request emits; both read the cached sections. With a null sectionId both are null
        // and hasSuggestions is false.
        val suggestedCategory = sectionId?.let { getComboProductSuggestions(it) }
        return requestProduct.map { product ->
            product.suggestedMenuSection = getComboProductSuggestions(sectionId);
            product.isOrderProduct = orderProduct;
            product.isCombo = ProductRules.isCombo(product.type);
            product.hasSuggestions = suggestedCategory != null
            product
        }
    }

    /**
     * Built on each read. It walks the oid list of the raw category keyed suggested_products_app
     * and keeps the store products with those ids, in that order. Oids without a store product are
     * skipped, and without that category, or before a load, the list is empty.
     */
    override val suggestedProducts: ArrayList<Product>
        get() {
            val suggestedProducts = arrayListOf<Product>()
            val suggestedCategory =
                allCategories.find { category -> category.keyname == "suggested_products_app" }
            suggestedCategory?.products?.forEach { suggestedProductOid ->
                val productToAdd =
                    storeProducts.find { product -> product.id == suggestedProductOid.oid }
                productToAdd?.let {
                    suggestedProducts.add(productToAdd)
                }
            }
            return suggestedProducts
        }

    /**
     * Throws at call time if no order is started. For each key whose availability is exactly true,
     * every store product with that keyName is copied at price zero and marked promo. Example:
     * keys [a, b], with a available and b unavailable or unknown → one zero-priced copy of a,
     * flagged favourite as the first entry. A key listed twice yields two copies.
     */
    override fun findAvailablePromoProducts(keys: List<String>?): Single<List<Product>> {
        val isOrderInitiated = UserSelectionsManager.orderInitiatedStatus
        val products: MutableList<Product> = ArrayList()
        if (!isOrderInitiated) {
            throw Throwable("Order is not started")
        }
        keys?.forEach { promoProductKeyname ->
            if (mapStoreProductsAvailability[promoProductKeyname] == true) {
                for (product in storeProducts) {
                    if (product.keyName == promoProductKeyname) {
                        val appliedPromoProduct = Product(product)
                        appliedPromoProduct.price = BigDecimal.ZERO
                        appliedPromoProduct.isPromo = true
                        products.add(appliedPromoProduct)
                    }
                }
            }
        }
        // Only the first product collected is flagged favourite.
        if (products.size > 0) {
            products[0].favourite = true
        }
        return Single.just(products)
    }

    /**
     * Returned directly, so subscribers receive the last list and any later ones.
     */
    override val taxes: Observable<List<Tax>>
        get() = taxesSubject

    /**
     * Scans only the direct products of each store section, not subcategories. Returns a copy of
     * the first available product whose own priceOid, or one of whose variation priceOids, equals
     * the argument, and null if none match. The infix and/or evaluate both sides, so variations
     * are checked even for unavailable products.
     */
    override fun getBlockingProductByProductPriceOid(productPriceOid: Int): Product? {
        for (menuSection in storeCategories) {
            for (product in menuSection.products) {
                val productBlocking =
                    product.available and (product.priceOid.equals(productPriceOid) or product.variations.any {
                        it.priceOid.equals(
                            productPriceOid
                        )
                    })

                if (productBlocking) {
                    return Product(product).apply {
                        isCombo = ProductRules.isCombo(type)
                        isOrderProduct = true
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns the section's limit when the product sits directly in it, and the first containing
     * subcategory's limit when it sits in a subcategory. Otherwise it returns Int.MAX_VALUE, also
     * for an unknown section. Example: product 10 only in subcategory S of section 4, where S
     * allows 2 → (4, 10) gives 2, while (5, 10) gives Int.MAX_VALUE.
     */
    override fun getCategoryMaxQuantityWithId(categoryId: Int, productId: Int): Int {
        val category = storeCategories.firstOrNull { it.id == categoryId }
        return if (category != null) {
            if (category.products.any { it.id == productId }) {
                category.maxProductsInOrder
            } else if (category.subcategories?.any { subcategory ->
                    subcategory.products.any { it.id == productId }
                } == true) {
                category.subcategories?.firstOrNull {
                    it.products.any { product -> product.id == productId }
                }?.maxProductsInOrder ?: Int.MAX_VALUE
            } else {
                Int.MAX_VALUE
            }
        } else {
            Int.MAX_VALUE
        }
    }

    /**
     * Looks in filteredCategories, where groups have already been split off; a missing group
     * becomes an error Single with the not-found text.
     */
    override fun getProductGroupById(productGroupId: Int, sectionId: Int?): Single<ProductGroup> {
        return getGroupInCategoryOrSubcategory(productGroupId, sectionId)?.let { Single.just(it) }
            ?: Single.error(Throwable(BKApplication.getStringResource(R.string.offers_product_not_found_error)))
    }

    /**
     * Products without a categoryId get no suggestions.
     */
    override fun getComboProductSuggestions(product: Product): MenuSection? =
        product.categoryId?.let { getComboProductSuggestions(it) }

    /**
     * Follows the store section's addonsCategoryId to the raw GPS category with that oid and maps
     * it, with storeProducts, into a section. Returns null when the section is unknown, has no
     * addons id, or no raw category has that oid.
     */
    fun getComboProductSuggestions(categoryId: Int?): MenuSection? {
        val suggestedCategoryId = storeCategories.find { it.id == categoryId }?.addonsCategoryId
        suggestedCategoryId?.let {
            val suggestedCategory = allCategories.find { it.oid == suggestedCategoryId }
            return suggestedCategory?.let {
                MenuSectionMapper.mapSuggestedMenuSection(
                    categoryResponse = it,
                    storeProducts = storeProducts
                )
            }
        }
        return null
    }

    /**
     * Searches the section with id sectionId in filteredCategories. A group directly on the
     * section wins; otherwise the first subcategory group with that oid is returned. Subcategory
     * group lists are assigned while display sections are built in mapProductsToMenuCategories.
     */
    private fun getGroupInCategoryOrSubcategory(productGroupId: Int, sectionId: Int?): ProductGroup? {
        val category = filteredCategories.map { MenuSection(it) }.find { it.id == sectionId }
        val group = category?.productGroups?.find { it.oid == productGroupId}
        return if (group != null) {
            group
        } else {
            category?.subcategories?.mapNotNull { subcategory ->
                subcategory.productGroups?.find { it.oid == productGroupId }
            }?.firstOrNull()
        }
    }

    /**
     * Belrabex sections are shown without subcategories, and their product groups come from the
     * mapped section, not from mapGroups.
     */
    private fun mapSections(menuSectionResponse: BelrabexBaseListResponse<MenuSectionResponse>) {
        val sectionsDomain: List<MenuSection> = MenuSectionMapper.mapMenuSectionsBelrabex(menuSectionResponse.data)
        val sections = sectionsDomain.map { menuSectionDomain ->
                DisplayMenuSection(
                    menuSectionDomain.id,
                    menuSectionDomain.name,
                    menuSectionDomain.color,
                    menuSectionDomain.image,
                    null,
                    mapProductsToDisplayableProducts(menuSectionDomain.products, menuSectionDomain.productGroups),
                    null
                )
            }
        menuContentBelrabexSubject.onNext(Data.Success(sections))
    }

    private fun getHomeriaMenuSubject(): Observable<Data<List<DisplayMenuSection>>> {
        // A pending reload clears the cached data before the new request starts, so the lookups
        // return nothing until it finishes.
        if (shouldRequestNewHomeriaMenu) {
            clear()
            loadGPSMenuData()
            // The load callbacks read this field when they fire, so they emit to whichever subject
            // is current at that moment.
            menuContentHomeriaSubject = BehaviorSubject.create()
            shouldRequestNewHomeriaMenu = false;
        }
        return menuContentHomeriaSubject
    }

    /**
     * Two requests run in sequence: the GPS menu for menuType, then the Homeria store products for
     * storeCode. The flatMap body runs on the main thread and stores the GPS data in fields. The
     * store request is made only for an ok status, and an error from either request reaches the
     * error handler at the end.
     */
    private fun loadGPSMenuData() {

        disposable.add(
            gpsRestClient.getMenu(menuType, BKApplication.getDefaultValidLocale())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { menuDataResponse ->
                    val status = menuDataResponse.status
                    // Case and surrounding spaces are ignored, so " OK " passes; any other status
                    // becomes the generic error.
                    if (status.lowercase(Locale.ROOT).trim() == "ok") {
                        // When keynames or oids repeat, both maps keep the last product.
                        for (product in menuDataResponse.products) {
                            mapProductsOidKeyname[product.oid] = product.keyname
                            mapGPSMenuDataProducts[product.keyname] = product
                        }
                        mapTaxes = TaxMapper.mapTax(menuDataResponse.taxes)
                        mapModifiers = ModifierMapper.mapModifier(menuDataResponse.modifiers)
                        mapAllergens = AllergenMapper.mapAllergensHomeria(menuDataResponse.allergens)
                        mapNutritions = NutritionMapper.mapNutritionsHomeria(menuDataResponse.nutritionalValues)
                        mapIngredients = IngredientsMapper.mapIngredientsHomeria(menuDataResponse.ingredients)

                        allCategories = menuDataResponse.mainCategories as ArrayList<CategoryResponse>
                        menuDataResponse.productGroups?.let {
                            productGroups = it as ArrayList<ProductGroupResponse>
                        }

                        ingredientsSessionMIds = ArrayList(menuDataResponse.sessionMIds ?: listOf())
                        integrationModifiers = ArrayList(menuDataResponse.integrationModifiers ?: listOf())

                        // Returned from flatMap, so its result or error flows to the subscriber
                        // below.
                        productsRestClient.getStoreProductsByBKCode(storeCode).subscribeOn(Schedulers.io())
                    } else {
                        Single.error(Throwable(BKApplication.getStringResource(R.string.generic_error_message)))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val ready = allMenuDataIsLoaded()
                    Log.d("MENUMANAGER", "allMenuDataIsLoaded : $ready")
                    if (ready) {
                        val storeTax = response.storeTax
                        // Store taxes are mapped by tax key and used below to filter and price the
                        // menu's taxes.
                        val mapStoreTax = TaxMapper.mapTaxesByStore(storeTax)
                        storeProducts = ProductMapper.mapProductsByStoreHomeria(
                            response.storeProducts,
                            mapGPSMenuDataProducts
                        ) as ArrayList<Product>

                        // Records each store product's availability by keyName. It also copies
                        // price and priceOid onto every ingredient whose keyname is that
                        // product's. Example: a store product keyed cheese at 0.50 sets 0.50 on
                        // the ingredient keyed cheese.
                        for (product in storeProducts) {
                            mapStoreProductsAvailability[product.keyName] = product.available
                            for ((key, ingredient) in mapIngredients) {
                                if (ingredient.keyname == product.keyName) {
                                    ingredient.price = product.price
                                    ingredient.productPriceOid = product.priceOid
                                }
                            }
                        }

                        //Ingredients available
                        mapIngredients = mapIngredients.filterNot {
                            // Keeps an ingredient when its keyname appears in the store at all,
                            // whether its availability is true or false. mapIngredientsOid later
                            // skips the ingredients removed here.
                            ! mapStoreProductsAvailability.containsKey(it.value.keyname)
                        }.toMutableMap() as HashMap<Int, Ingredient>

                        //TAXES available
                        val sortedTaxes = mapTaxes.filter {
                            // Keeps only menu taxes whose key the store defines, and each takes
                            // the store's price. onEach changes the Tax objects held in mapTaxes.
                            // Example: menu taxes A and B with store tax A → a list holding only
                            // A, priced from the store.
                            mapStoreTax.containsKey(it.key)
                        }.onEach { entry ->
                            mapStoreTax[entry.key]?.let { entry.value.price = it }
                        }

                        // Taxes are published before aggregateProductData publishes the menu
                        // sections.
                        taxesSubject.onNext(sortedTaxes.values.toList())
                        aggregateProductData()
                    } else {
                        // An incomplete GPS response ends the current Homeria subject; a later
                        // reload creates a new one.
                        menuContentHomeriaSubject.onError(Throwable(BKApplication.getStringResource(R.string.generic_error_message)))
                    }
                }) {
                    // Errors from either request arrive here, with a debug toast, and end the
                    // current Homeria subject.
                    BKApplication.notifyDebugWithShortToast(it.message)
                    menuContentHomeriaSubject.onError(it)
                })
    }

    /**
     * Collects the groups shared by more than one product in the list; each group id needs a
     * matching entry in productGroups. Example: A and B both in group 7, C alone in group 9 → one
     * ProductGroup 7 with [A, B] and no group for C. The oid check keeps one group per id even
     * though each member product reaches it. Order is always 1.
     */
    private fun mapGroups(products: List<Product>): List<ProductGroup> {
        val groups = mutableListOf<ProductGroup>()
        products.forEach { product->
            product.groups?.forEach { group ->
                val groupProducts = products.filter { gProducts -> gProducts.groups?.any { it.id == group.id } == true}
                if (groupProducts.size > 1) {
                    productGroups.find { it.oid == group.id}?.let { productGroup ->
                        val mappedGroup =
                            ProductGroup(
                                oid = group.id,
                                name = productGroup.name,
                                image = productGroup.image,
                                order = 1,
                                description = productGroup.subtitle,
                                products = groupProducts,
                                isCombo = ProductRules.isProductGroupCombo(groupProducts)
                            )
                        if(!groups.any { it.oid == productGroup.oid })
                            groups.add(mappedGroup)
                    }
                }
            }
        }
        return groups
    }

    /**
     * Returns a new Product built by the copy constructor, so setting top-level flags on the
     * result leaves the storeProducts entry unchanged.
     */
    private fun getHomeriaProduct(keyname: String): Single<Product> {
        val storeProduct = storeProducts.firstOrNull { it.keyName == keyname }
        return if (storeProduct != null) {
            val productCopy = Product(storeProduct)
            Single.just(productCopy)
        } else {
            Single.error(Throwable(BKApplication.getStringResource(R.string.offers_product_not_found_error)))
        }
    }

    private fun getHomeriaOfferProduct(sessionMId: String): Single<Product> {
        val storeProduct = storeProducts.firstOrNull { it.sessionMId == sessionMId }
        return if (storeProduct != null) {
            val productCopy = Product(storeProduct)
            Single.just(productCopy)
        } else {
            Single.error(Throwable(BKApplication.getStringResource(R.string.offers_product_not_found_error)))
        }
    }

    /**
     * Search order: each section's direct products, then that section's subcategory products, then
     * the following sections; the first hit wins. Category name, keyname, id and limit always come
     * from the top-level section, also for subcategory products. Example: sectionId 5 with the
     * product only under section 3 → error, while a null sectionId returns a copy from section 3.
     */
    private fun getHomeriaProduct(productId: Int, sectionId: Int?): Single<Product> {
        for (menuSection in storeCategories) {
            for (product in menuSection.products) {
                if(product.id == productId && (sectionId == null || menuSection.id == sectionId)) {
                    val copiedProduct = Product(product)
                    copiedProduct.category = menuSection.name
                    copiedProduct.categoryKeyname = menuSection.keyName
                    copiedProduct.categoryId = menuSection.id
                    copiedProduct.categoryMaxQuantity = menuSection.maxProductsInOrder
                    return Single.just(copiedProduct)
                }
            }
            menuSection.subcategories?.apply {
                forEach { subcategory ->
                    subcategory.products.forEach { subcategoryProduct ->
                        if(subcategoryProduct.id == productId && (sectionId == null || menuSection.id == sectionId)) {
                            val copiedProduct = Product(subcategoryProduct)
                            copiedProduct.category = menuSection.name
                            copiedProduct.categoryKeyname = menuSection.keyName
                            copiedProduct.categoryId = menuSection.id
                            copiedProduct.categoryMaxQuantity = menuSection.maxProductsInOrder
                            return Single.just(copiedProduct)
                        }
                    }
                }
            }
        }
        // The fallback covers products in no section, and only when no section was requested; its
        // copy gets no category fields here.
        if (sectionId == null) {
            val product = storeProducts.firstOrNull { it.id == productId }
            if (product != null) {
                return Single.just(Product(product))
            }
        }
        return Single.error(Throwable(BKApplication.getStringResource(R.string.offers_product_not_found_error)))
    }

    /**
     * Only the data payload is mapped; the response status is not read here.
     */
    private fun mapBelrabexProduct(productResponse: BelrabexBaseResponse<es.welnonix.android.api.belrabex.response.ProductResponse>): Product {
        return ProductMapper.mapProduct(productResponse.data)
    }

    private fun aggregateProductData() {
        // Order matters. Products are merged first, so removal, optionals and sections see
        // completed data. mapOptionalsToProducts follows removeAll because it looks extras up in
        // the final storeProducts, sections are built from that same list, and sauces are picked
        // last.
        val notCompleteProducts = ArrayList<Product>()

        for (product in storeProducts) {
            val productComplete = getCompleteProduct(product.keyName)
            if (productComplete == null) {
                notCompleteProducts.add(product)
            } else {
                product.merge(productComplete)
            }
        }

        /**
         * Drop products without menu data, and combos whose subproduct
         * categories have no available product
         */
        storeProducts.removeAll(notCompleteProducts)

        mapOptionalsToProducts()
        mapProductsToMenuCategories()

        // Takes only dip products whose sessionMId is not "0".
        sauceProducts = ArrayList(ProductMapper.mapProductByType(
            storeProducts = storeProducts,
            type = "dip"
        ).filter { it.sessionMId != "0" })

        sauceProducts.forEach {
            it.isSubproduct = true
        }
    }

    /**
     * Returns null when the GPS data lacks the keyname. A subproduct category counts as available
     * when at least one of its products is available in the store. A combo needs every category
     * available or it is dropped. Example: one available drink and no available side → a combo
     * returns null, while a non-combo is still built with an empty sides list.
     */
    private fun getCompleteProduct(productKeyname: String): Product? {
        val productGPS = mapGPSMenuDataProducts[productKeyname] ?: return null
        var allDependencyAvailable = true
        val subproductsResponse = productGPS.subproducts

        val subproducts = mutableListOf<Subproduct>()

        if (subproductsResponse != null) {
            for (subproductResponse in subproductsResponse) {

                var isAvailable = false
                val availableProducts = ArrayList<Product>()

                // Recursion completes nested products first. The available options kept are the
                // storeProducts entries themselves, merged in place, not copies.
                for (product in subproductResponse.subproducts) {
                    val keyName = mapProductsOidKeyname[product.oid] ?: ""
                    // Products missing from the availability map count as unavailable.
                    val isProductAvailable = mapStoreProductsAvailability[keyName] ?: false

                    isAvailable = isAvailable or isProductAvailable

                    if (isProductAvailable) {
                        getCompleteProduct(keyName)?.let { completeProductStore ->
                            for (p in storeProducts) {
                                if (completeProductStore.keyName == p.keyName) {
                                    p.merge(completeProductStore)
                                    availableProducts.add(p)
                                }
                            }
                        }
                    }
                }
                // One category with no available product is enough to make allDependencyAvailable
                // false.
                allDependencyAvailable = allDependencyAvailable && isAvailable

                val subproductComplete = Subproduct(
                    subproductResponse.order,
                    subproductResponse.order,
                    subproductResponse.category,
                    "",
                    availableProducts.sortedWith(ProductOrderComparator<Any>()).toMutableList(),
                    subproductResponse.subtitle,
                    subproductResponse.title
                )
                subproducts.add(subproductComplete)
            }
        }

        val type: String = productGPS.type
        // Only combos are rejected for missing dependencies; other types keep their subproducts
        // even when a category is empty.
        if (ProductRules.isCombo(type) && !allDependencyAvailable) {
            return null
        }

        val allergensOids: ArrayList<Int> = OidMapper.mapOid(productGPS.allergens)
        val maybeAllergensOids: ArrayList<Int> = OidMapper.mapOid(productGPS.maybeAllergen)

        val nutritionals = getCompleteNutrition(productGPS.nutritionalValues)

        val allergens = getCompleteAllergenByOid(allergensOids)
        val maybeAllergens = getCompleteAllergenByOid(maybeAllergensOids)

        // Ingredients resolve through mapIngredients, which at this point holds only ingredients
        // whose keyname is a store product.
        val ingredients = mapIngredientsOid(productGPS.ingredients)

        // Missing optional text fields fall back to empty strings, and subproducts are sorted with
        // SubproductOrderComparator.
        return Product(
            id = productGPS.oid,
            sessionMId = productGPS.sessionMIdsResponse?.sessionMId ?: "",
            order = productGPS.order,
            type = productGPS.type,
            image = productGPS.s3image ?: "",
            categoryImage = productGPS.categoryImage ?: "",
            name = productGPS.name,
            keyName = productGPS.keyname,
            categoryName = productGPS.categoryName ?: "",
            description = productGPS.description ?: "",
            size = productGPS.size,
            subProducts = subproducts.sortedWith(SubproductOrderComparator<Any>()),
            isSubExtraPrice = productGPS.subextraprice ?: false,
            isSubproduct = productGPS.onlysubproduct,
            ingredients = ingredients,
            allergens = allergens,
            maybeAllergens = maybeAllergens,
            nutritionalValues = nutritionals,
            maxQuantity = productGPS.maximumQuantity,
            discountPercentage = productGPS.discountPercentage,
            groups = productGPS.groups?.map {
                Group(
                    id = it.oid,
                    order = it.order,
                    name = it.name,
                )
            },
            pluId = productGPS.productIds?.plu ?: ""
        )
    }

    /**
     * Products without GPS optionals get null, not an empty list.
     */
    private fun mapOptionalsToProducts(){
        storeProducts.forEach {
            it.optionals = mapGPSMenuDataProducts[it.keyName]?.productOptionals?.let { productOptionals ->
                mapProductOptionals(productOptionals = productOptionals)
            }
        }
    }

    /**
     * Runs once storeProducts is final. Each section is handled on a MenuSection instance built
     * from storeCategories: products take the owner section's category fields and unpriced
     * products are dropped. Grouped products are then removed from the plain list, so each appears
     * once, inside its group.
     */
    private fun mapProductsToMenuCategories() {
        storeCategories =
            ArrayList(MenuSectionMapper.mapMenuSectionsHomeria(allCategories, storeProducts))
        val menuSections = storeCategories.map { MenuSection(it) }
        val filteredCategories: ArrayList<MenuSection> = ArrayList()

        for (menuSection in menuSections) {
            menuSection.products.forEach { product ->
                /** Some categories has wrong products list
                 * set [name, key, categoryId, categoryMaxQuantity] from the owner category. **/
                product.category = menuSection.name
                product.categoryKeyname = menuSection.keyName
                product.categoryId = menuSection.id
                product.categoryMaxQuantity = menuSection.maxProductsInOrder
            }

            // Keeps a product when its own price, or any variation price, is above zero. Example:
            // price 0 with a variation at 1.50 stays; price 0 with every variation at 0 is
            // dropped.
            menuSection.products = menuSection.products.filter { product ->
                product.variations.any { it.price > BigDecimal.ZERO } || product.price > BigDecimal.ZERO
            }

            menuSection.productGroups = mapGroups(menuSection.products)
            menuSection.productGroups?.forEach{ productGroup ->
                productGroup.products.forEach {
                    menuSection.products = menuSection.products.filter { products -> products.id != it.id }
                }
            }

            filteredCategories.add(menuSection)
        }

        // ArrayList(...) copies only the list, and the sections are shared, so the subcategory
        // groups assigned while building display sections below are visible here too.
        this.filteredCategories = ArrayList(filteredCategories)
        val filteredCategoriesSection = filteredCategories
            .map { menuSection -> DisplayMenuSection(
                menuSection.id,
                menuSection.name,
                menuSection.color,
                menuSection.image,
                mapSubcategoriesToDisplayableSubcategories(menuSection.subcategories),
                mapProductsToDisplayableProducts(menuSection.products, menuSection.productGroups),
                null
            ) }

        // Publishing the section list is the last step of a successful load.
        menuContentHomeriaSubject.onNext(Data.Success(filteredCategoriesSection))
    }

    /**
     * Each referenced ingredient is copied with this product's flags and modifiers, and oids
     * missing from mapIngredients are skipped. Then preselectModifier(0) runs on every copy, and
     * the list is sorted with IngredientOrderComparator.
     */
    private fun mapIngredientsOid(ingredientsOid: List<IngredientOid>?): List<Ingredient> {
        val ingredients: MutableList<Ingredient> = ArrayList()

        ingredientsOid?.forEach { ingredientOid ->
            mapIngredients[ingredientOid.oid]?.let {
                val ingredientCopy = Ingredient(
                    it.copy(
                        modifiers = mapModifiersForIngredient(it.id, ingredientOid.modifiers),
                        isFeatured = ingredientOid.isFeatured,
                        isMain = ingredientOid.isMain,
                        isOptional = ingredientOid.isOptional
                    )
                )
                ingredients.add(ingredientCopy)
            }
        }

        for (ingredient in ingredients) {
            ingredient.preselectModifier(0)
        }

        return ingredients.sortedWith(IngredientOrderComparator<Any>())
    }

    /**
     * Plain products come first, then one entry per group, marked isGroup and carrying the group
     * oid as its id. Prices and sizes are left null.
     */
    private fun mapProductsToDisplayableProducts(products: List<Product>, productGroups: List<ProductGroup>?): MutableList<MenuListItem?> {
        val displayProducts = products.map { product ->
            DisplayProduct(
                id = product.id,
                name = product.name,
                categoryName = product.categoryName,
                imageUrl = product.image,
                categoryImageUrl = product.categoryImage,
                discountPercentage = product.discountPercentage,
                price = null,
                sizes = null
            )
        }.toMutableList<MenuListItem?>()

        productGroups?.let {
            val displayProductGroups = productGroups.map { product ->
                DisplayProduct(
                    id = product.oid,
                    name = product.name,
                    categoryName = null,
                    imageUrl = product.image,
                    categoryImageUrl = null,
                    discountPercentage = null,
                    price = null,
                    sizes = null,

                    isGroup = true
                )
            }
            displayProducts.addAll(displayProductGroups)
        }

        return displayProducts
    }

    /**
     * Extra and optional products are looked up by id in storeProducts, and those found contribute
     * price, priceOid, name and pluId. Only options reporting isValid are kept, and a null
     * quantity becomes 0.
     */
    private fun mapProductOptionals(productOptionals: List<ProductOptional>): List<Optional> {
        val optionalsList = mutableListOf<Optional>()

        productOptionals.forEach { optional ->
            val storeExtraProduct = storeProducts.find { it.id == optional.extraProductOid }
            val storeOptionalProduct = storeProducts.find { it.id == optional.optionalProductOid }
            val optionalCopy = Optional(
                null,
                null,
                optional.quantity ?: 0,
                0.0F,
                null,
                optional.optionalProductOid,
                null,
                optional.extraProductOid,
                pluIdOptional = storeOptionalProduct?.pluId,
                pluIdExtra = storeExtraProduct?.pluId,
            )
            storeExtraProduct?.let { optionalCopy.mergeStoreExtra(price = it.price.toFloat(), priceKeyName = it.priceOid, name = it.name, pluId = it.pluId) }
            storeOptionalProduct?.let { optionalCopy.mergeStoreOptional(priceKeyName = it.priceOid, name = it.name, pluId = it.pluId) }
            if (optionalCopy.isValid) {
                optionalsList.add(optionalCopy)
            }
        }

        return optionalsList
    }

    /**
     * Mutates each subcategory: it assigns its productGroups and removes grouped products from its
     * product list, as mapProductsToMenuCategories does for sections.
     */
    private fun mapSubcategoriesToDisplayableSubcategories(subcategories: List<MenuSection>?): List<DisplayMenuSubcategory>? {
        return subcategories?.map {
            it.productGroups = mapGroups(products = it.products)
            it.productGroups?.forEach { group ->
                group.products?.forEach { product ->
                    it.products = it.products.filter { subcategoryProducts -> subcategoryProducts.id != product.id }
                }
            }
            DisplayMenuSubcategory(
                id = it.id,
                name = it.name,
                products = mapProductsToDisplayableProducts(it.products, it.productGroups),
                color = it.color
            )
        }?.toMutableList()
    }

    /**
     * A product found directly in a section returns the section's id; one found only in a
     * subcategory returns the subcategory's id. Example: product 10 in subcategory 12 of section 4
     * → 12, while getHomeriaProduct sets categoryId 4 for that product.
     */
    override fun getCategoryIdForProduct(productId: Int): Int? {
        storeCategories.forEach {
            if (it.products.any { product -> product.id == productId }) {
                return it.id
            }
            else if (it.subcategories?.any { subcategory ->
                    subcategory.products.any { product -> product.id == productId }
                } == true) {
                return it.subcategories?.find { subcategory ->
                    subcategory.products.any { product -> product.id == productId }
                }?.id
            }
        }
        return null
    }

    /**
     * Copies each known modifier for this ingredient and skips unknown oids. pluCode comes from
     * the integration modifier matching both the ingredient and the modifier id.
     */
    private fun mapModifiersForIngredient(ingredientId: Int, modifierOids: List<Oid>): ArrayList<Modifier> {
        val modifiers = ArrayList<Modifier>()

        for (modifierOid in modifierOids) {
            mapModifiers[modifierOid.oid]?.let {
                val integrationModifier = integrationModifiers.find { integrationModifierResponse ->
                        integrationModifierResponse.ingredientOid == ingredientId
                                && integrationModifierResponse.modifierId == it.id
                }
                val modifierCopy = Modifier(modifier = it)
                integrationModifier?.let {
                    modifierCopy.pluCode = integrationModifier.pluCode
                }
                // The loop does not stop at a match, so when several entries match, the last one's
                // sessionMId is kept; a null sessionMId becomes an empty string.
                if ((Constants.BUILD_LOCALE == "SPAIN") && ingredientsSessionMIds.isNotEmpty()) {
                    for (modifierResponse in ingredientsSessionMIds) {
                        if (modifierResponse.ingredientId != null && modifierResponse.modifierId != null) {
                            if (modifierResponse.ingredientId == ingredientId) {
                                if (modifierResponse.modifierId == modifierCopy.id) {
                                    modifierCopy.sessionMId = modifierResponse.sessionMId ?: ""
                                }
                            }
                        }
                    }
                }
                modifiers.add(modifierCopy)
            }
        }

        return modifiers
    }

    /**
     * Unknown oids are skipped, and order and duplicates follow the input. The Allergen objects
     * from mapAllergens are added directly, not copied.
     */
    private fun getCompleteAllergenByOid(allergenOids: ArrayList<Int>): ArrayList<Allergen> {
        val allergens = ArrayList<Allergen>()

        for (oid in allergenOids) {
            mapAllergens[oid]?.let {
                allergens.add(it)
            }
        }

        return allergens
    }

    /**
     * Each nutrition entry is copied with the product's own value, so the shared map entries keep
     * theirs.
     */
    private fun getCompleteNutrition(nutritionOids: List<NutritionalValueOid>?): List<Nutrition> {
        val nutritions = ArrayList<Nutrition>()

        nutritionOids?.forEach { nutritionOid ->
            mapNutritions[nutritionOid.oid]?.copy(value = nutritionOid.value)?.let {
                nutritions.add(it)
            }
        }

        return nutritions
    }

    /**
     * Requires non-empty modifiers, categories, nutritions, ingredients and allergens. A menu
     * lacking any one of them, for example with no allergens, is treated as failed.
     */
    private fun allMenuDataIsLoaded(): Boolean =
        mapModifiers.isNotEmpty()
                && allCategories.isNotEmpty()
                && mapNutritions.isNotEmpty()
                && mapIngredients.isNotEmpty()
                && mapAllergens.isNotEmpty()

    /**
     * Searches each section's direct products, then its subcategory products, and returns a copy
     * with isCombo and isOrderProduct set. Throws when no order is started, which
     * matchRepeatOrderProducts turns into an error of its Single.
     */
    private fun getBlockingProductByKey(keyName: String): Product? {
        val isOrderInitiated = UserSelectionsManager.orderInitiatedStatus

        return if (isOrderInitiated) {
            storeCategories.forEach { menuSection ->
                menuSection.products.forEach { product ->
                    val productBlocking =
                        product.available and (product.keyName.equals(keyName) or product.variations.any {
                            it.keyName.equals(
                                keyName
                            )
                        })

                    if (productBlocking) {
                        return Product(product).apply {
                            isCombo = ProductRules.isCombo(type)
                            isOrderProduct = isOrderInitiated
                        }
                    }
                }
                menuSection.subcategories?.forEach { subcategory ->
                    subcategory.products.forEach { product ->
                        val productBlocking =
                            product.available and (product.keyName.equals(keyName) or product.variations.any {
                                it.keyName.equals(
                                    keyName
                                )
                            })

                        if (productBlocking) {
                            return Product(product).apply {
                                isCombo = ProductRules.isCombo(type)
                                isOrderProduct = isOrderInitiated
                            }
                        }
                    }
                }
            }
            null
        } else {
            throw Throwable("Order is not started")
        }
    }

    /**
     * Empties the cached store data before a reload. allCategories, productGroups and
     * integrationModifiers stay until a successful GPS response replaces them.
     */
    fun clear() {
        storeProducts.clear()
        sauceProducts.clear()
        storeCategories.clear()
        filteredCategories.clear()
        mapProductsOidKeyname.clear()
        mapStoreProductsAvailability.clear()
        ingredientsSessionMIds.clear()
        clearMaps()
    }

    /**
     * Empties the maps in place. loadGPSMenuData later assigns mapper results to the first five,
     * while mapGPSMenuDataProducts is refilled in place.
     */
    private fun clearMaps() {
        mapTaxes.clear()
        mapModifiers.clear()
        mapAllergens.clear()
        mapNutritions.clear()
        mapIngredients.clear()
        mapGPSMenuDataProducts.clear()
    }

}
