/*
 * Loads restaurant menu sections and a list of PLUs from the menu REST client, turns them into
 * display models and caches the raw menu response for later key, id and session lookups. Network
 * calls run on the io scheduler and deliver on the Android main thread, with results wrapped in
 * Data.Success or Data.Failure and pushed into BehaviorSubjects. startQuerySectionsByRestaurant
 * must run before the lookup methods, which return empty lists or null until a menu response is
 * cached. Product details are fetched per store and product and kept in a map shared by the whole
 * process. Eligible taxes from each menu response are handed to the cart.
 */
package com.belrabex.mo.data.menu

import com.belrabex.mo.api.menu.MenuRestClient
import com.belrabex.mo.api.menu.MenuRestContract
import com.belrabex.mo.api.response.Item
import com.belrabex.mo.api.response.MenuCategory
import com.belrabex.mo.api.response.MenuSectionsResponse
import com.belrabex.mo.api.response.MobileOrderPlus
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.ProductSize
import com.belrabex.mo.base.model.AbstractRepository
import com.belrabex.mo.constants.ProductStringType
import com.belrabex.mo.data.ordering.MobileOrderCart
import com.belrabex.mo.data.ordering.MobileOrderCartActions
import com.belrabex.mo.model.domain.DisplayMenuSection
import com.belrabex.mo.model.domain.DisplayMenuSubcategory
import com.belrabex.mo.model.domain.DisplayProduct
import com.belrabex.mo.model.domain.MobileOrderTax
import com.belrabex.mo.model.domain.MobileOrderTaxType
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.model.domain.base.Data
import com.belrabex.mo.utils.flatMapBelrabexError
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.belrabex.mo.ux.ordering.shopping_sumup.promo.selection.SelectionItem

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 *  Manager used to retrieve information about the ordering menu, including categories, subcategories,
 *  products, and modifiers.
 */
class MobileOrderingMenuManager(
        private val menuClient: MenuRestContract,
        private val cart: MobileOrderCartActions
) : AbstractRepository(), IMobileOrderingMenuManager {

    companion object {
        @Volatile
        private var instance: MobileOrderingMenuManager? = null
        /**
         * Lives in the companion, so cached product Singles outlive clear() and are shared by
         * every manager instance.
         */
        private val ProductMap: HashMap<String, Single<MobileOrderProduct>> = HashMap()

        fun getInstance(): MobileOrderingMenuManager {
            return instance ?: synchronized(this) {
                instance ?: MobileOrderingMenuManager(
                        MenuRestClient(),
                        MobileOrderCart.getInstance())
                        .also { instance = it }
            }
        }
    }

    //  Cached data responses from API
    private var cachedMenuSectionsResponse: MenuSectionsResponse? = null
    
    /**
     * Set only when a successful PLU response arrives in fetchPlus.
     */
    var plus : MobileOrderPlus? = null

    /**
     * Replaced by startQuerySectionsByRestaurant and clear(), so subscribers must fetch the
     * subject again after either call to see new results.
     */
    private var menuSubject = BehaviorSubject.create<com.belrabex.mo.model.domain.base.Data<List<DisplayMenuSection>>>()
    private var pluSubject = BehaviorSubject.create<com.belrabex.mo.model.domain.base.Data<MobileOrderPlus>>()

    //#region | Data Source API Calls |

    /**
     * Menu sections emitted by startQuerySectionsByRestaurant().
     */
    override fun getMenuSectionsSubject(): io.reactivex.Observable<Data<List<DisplayMenuSection>>> =
        menuSubject

    val pluObservable: io.reactivex.Observable<Data<MobileOrderPlus>>
        get() = pluSubject

    /**
     * Once the subject holds any value, success or failure, later calls return without making
     * another request.
     */
    fun fetchPlus() {
        if(pluSubject.hasValue()) return
        val disposable = menuClient.getPlus()
                .map {
                    // A response that carries an error becomes a Failure with its message and
                    // server code, and a response without one becomes a Success wrapping the whole
                    // response.
                    it.error?.run { Data.Failure(message, serverCode) }
                            ?: Data.Success(it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if(it is Data.Success<MobileOrderPlus>) {
                        plus = it.data
                    }
                    pluSubject.onNext(it)
                }, {
                    // Transport errors become a Failure, with an empty message when the throwable
                    // has none.
                    pluSubject.onNext(Data.Failure(it.message ?: ""))
                })
        // Registering the subscription lets clear() cancel a request still in flight.
        this.disposable.add(disposable)
    }

    override fun startQuerySectionsByRestaurant(restaurantId: String, orderType: MobileOrderingOrderType) {
        // A fresh subject is made before the request, so a stale menu from an earlier restaurant
        // is never replayed to new subscribers.
        menuSubject = BehaviorSubject.create<Data<List<DisplayMenuSection>>>()
        val disposable = menuClient.getMenuSections(restaurantId, orderType)
                .map {
                    if(it.error == null) {
                        // This map block runs on the io thread, so the cache and the cart taxes
                        // are updated off the main thread before the result is delivered.
                        cachedMenuSectionsResponse = it

                        // Cache taxes
                        cacheEligibleTaxes(it)

                        // Only display visible categories
                        val displayCategories = it.categories.filter { category -> category.isVisible }

                        // An item with a null id throws IllegalStateException here, which reaches
                        // the error handler below and is emitted as a Failure with an empty
                        // message.
                        val data = displayCategories.map { category ->
                            DisplayMenuSection(
                                    category.id,
                                    category.name,
                                    category.color,
                                    category.image,
                                    getSubcategories(category.subcategories),
                                    category.items.map { item -> DisplayProduct(
                                            (item.id ?: throw IllegalStateException()).toInt(),
                                            item.name,
                                            item.categoryName,
                                            item.image,
                                            item.categoryImage,
                                            null,
                                            item.sizes,
                                            item.price)
                                    }.toMutableList(),
                                category.key
                                )
                        }
                        Data.Success(data)
                    } else {
                        // The error branch leaves the previous cached response and taxes in place.
                        Data.Failure(it.error!!.message)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ menuSubject.onNext(it) }, { menuSubject.onNext(Data.Failure(it.message ?: "")) })

        this.disposable.add(disposable)
    }
    //#endregion

    //#region | Product |

    // Requested products are cached per store and product id
    override fun getProduct(storeId: String, productId: String): Single<MobileOrderProduct> {
        // Example: store "12" and product "7" give the key "12:7".
        val hashMapKey = "$storeId:$productId"
        // A stored Single is handed back without checking whether the order type has changed since
        // it was cached.
        if (ProductMap.containsKey(hashMapKey)) {
            return ProductMap[hashMapKey]!!
        }
        // Both the user's order selections and their order type must be set, otherwise no request
        // is built, nothing is cached and the caller gets an error Single.
        MobileOrderUserSelections.userOrderSelections?.run {
            mobileOrderType?.run {
                val apiObserver = menuClient.getProduct(storeId, productId, this)
                        .flatMapBelrabexError()
                        .map {
                            // Makes each modifier with options have a default: with options A and
                            // B, neither default, A is marked default; an empty option list is
                            // left alone.
                            it.modifiers?.forEach { mod ->
                                val option = mod.options
                                if (option != null && option.none { op -> op.isDefault == true } && option.isNotEmpty()) {
                                    option[0].isDefault = true
                                }
                            }
                            it
                        }
                // cache() makes later subscribers of the stored Single replay the first result
                // instead of issuing a new request. A failed result is removed from the map.
                val observer = apiObserver.doOnError { ProductMap.remove(hashMapKey) }.cache()
                ProductMap[hashMapKey] = observer

                return apiObserver
            }
        }
        return Single.error(Throwable("Internal Error. Order not started."))
    }

    override fun getCategoryProductsByKeyname(keyname: String) : List<MobileOrderProduct> {
        // Only top-level categories are searched; subcategories are not.
        val category = cachedMenuSectionsResponse?.categories?.find { it.key == keyname } ?: return listOf()
        // Each item becomes a product tagged with ProductStringType.OTHER and the category's name.
        return category.items?.map {
            MobileOrderProduct(
                    name = it.name,
                    id = it.id,
                    image = it.image,
                    key = it.key,
                    price = it.price,
                    sizes = it.sizes,
                    type = ProductStringType.OTHER.key,
                    category = category.name,
                    sessionMId = it.sessionMId
            )
        } ?: listOf()
    }

    /**
     * Scans top-level items in menu order and, per item, checks size keys before the item's own
     * key, returning the first match.
     */
    override fun getPromoCodeProductIdByKeyname(keyname: String) : Int? {
        val categories = cachedMenuSectionsResponse?.categories ?: return null
        val items: List<Item> = categories.flatMap { it.items }
        items.forEach {
            val size = it.sizes.find { pSize -> pSize.key == keyname }
            if(size != null) return size.id
            // The item id is a Long narrowed with toInt().
            if (it.key == keyname) return it.id?.toInt()
        }
        return null
    }

    /**
     * Unlike the promo lookup, size keys are ignored here and only item keys match.
     */
    override fun getProductIdByKeyname(keyname: String) : Int? {
        val categories = cachedMenuSectionsResponse?.categories ?: return null
        val items: List<Item> = categories.flatMap { it.items }
        val item = items.find { it.key == keyname } ?: return null
        return item.id?.toInt()
    }

    /**
     * Returns selection items for the cached menu products and sizes whose keyname is in the given list.
     */
    override fun getIncompleteProducts(keynames: List<String>): List<SelectionItem> {
        val incompleteProducts = mutableListOf<SelectionItem>()
        // Grouping by identity is used only as a lookup: a non-null group means the key appeared
        // at least once in the list.
        val grouppedKeynames = keynames.groupBy(keySelector = {
            it
        })

        val categories = cachedMenuSectionsResponse?.categories ?: return incompleteProducts
        val items: List<Item> = categories.flatMap { it.items }

        // Per item, matching sizes are added before the item itself, so an item and its sizes can
        // both appear.
        for (item in items) {
            for (size in item.sizes) {
                if (grouppedKeynames[size.key] != null) {
                    incompleteProducts.add(SelectionItem(id = size.id.toString(), name = size.name ?: ""))
                }
            }

            if (grouppedKeynames[item.key] != null) {
                incompleteProducts.add(SelectionItem(id = item.id.toString(), name = item.name ?: ""))
            }
        }

        // distinct() drops repeated entries as judged by SelectionItem's equals.
        return incompleteProducts.distinct()
    }

    /**
     * Helper function to locate a product in the menu cache by it's Session Mobile ID and return its product ID.
     * If not found in the categories, the subcategories are searched.
     */
    override fun getProductIdBySessionMID(sessionMID: String?): Int? {
        // Top-level category items are searched first; subcategory items are searched only when
        // none match there.
        val fromCategories = getProductBySessionMIdInCategories(cachedMenuSectionsResponse?.categories, sessionMID)
        if (fromCategories != null) {
            return fromCategories
        }

        val categories = cachedMenuSectionsResponse?.categories ?: return null
        categories.forEach { category ->
            category.subcategories?.forEach { subcategory ->
                subcategory.items?.forEach {
                    // As in the top-level search, a size whose session id matches wins over its
                    // parent item.
                    val size = it.sizes.find { pSize -> pSize.sessionMId == sessionMID }
                    if(size != null) return size.id
                    if (it.sessionMId == sessionMID) return it.id?.toInt()
                }
            }
        }
        return null
    }

    /**
     * Returns a size id when a size matches, otherwise the item id when the item itself matches,
     * for the first item in menu order that matches.
     */
    private fun getProductBySessionMIdInCategories(categories: List<MenuCategory>?, sessionMID: String?): Int? {
        categories ?: return null
        val items = categories.flatMap { it.items }
        items.forEach {
            val size = it.sizes.find { pSize -> pSize.sessionMId == sessionMID }
            if (size != null) return size.id
            if (it.sessionMId == sessionMID) return it.id?.toInt()
        }
        return null
    }

    /**
     * The Int id is widened to Long to compare with item ids; an unknown id or no cached menu
     * gives an empty list.
     */
    override fun getProductSizes(productId: Int): List<ProductSize> {
        return cachedMenuSectionsResponse?.categories
                    ?.flatMap { it.items }
                    ?.find { it.id == productId.toLong() }
                    ?.sizes ?: listOf()
    }
    //#endregion

    //#region | Clear |
    // Resets the menu subject and the cached menu
    override fun clear() {
        // The PLU subject is not reset, so fetchPlus still returns early after clear().
        menuSubject = BehaviorSubject.create<com.belrabex.mo.model.domain.base.Data<List<DisplayMenuSection>>>()
        cachedMenuSectionsResponse = null
        // Cancels any pending PLU and menu subscriptions added to the disposable.
        disposable.clear()
    }
    //#endregion

    //#region | Helpers |
    // Formats subcategories into data for the category items
    private fun getSubcategories(subcategories: List<MenuCategory>): MutableList<DisplayMenuSubcategory> {
        // Builds subcategory display models the same way as the top-level items, so a null item id
        // throws here as well.
        return subcategories.map {
            DisplayMenuSubcategory(
                    it.id,
                    it.name,
                    it.items.map { item ->
                        DisplayProduct(
                                (item.id ?: throw IllegalStateException()).toInt(),
                                item.name,
                                item.categoryName,
                                item.image,
                                item.categoryImage,
                                null,
                                item.sizes,
                                item.price)
                    }.toMutableList(),
                    it.color)
        }.toMutableList()
    }
    //#endregion

    private fun cacheEligibleTaxes(response: MenuSectionsResponse) {
        // Entries missing any of id, type, affectedIds, name or price are dropped; when the
        // response has no taxes the cart receives an empty list.
        val taxes = response.taxes
                ?.filter { it.id != null && it.type != null && it.affectedIds != null && it.name != null && it.price != null }
                ?: mutableListOf()

        // The non-null assertions below hold because of the filter above.
        cart.setEligibleTaxes(taxes.map {
            MobileOrderTax(
                    id = it.id!!,
                    name = it.name!!,
                    type = when (it.type) {
                        "SUGARY_DRINK" -> MobileOrderTaxType.SUGAR_TAX
                        else -> MobileOrderTaxType.SUGAR_TAX
                    },
                    price = it.price!!,
                    affectedProductIds = it.affectedIds ?: mutableListOf(),
                    serverType = it.type!!
            )
        })
    }

    /**
     * Gives the sizes of every top-level item in the cached menu, or null when no menu is cached.
     */
    private fun getProductSizes(): List<ProductSize>? {
        return cachedMenuSectionsResponse?.categories
                ?.flatMap { it.items }
                ?.flatMap { it.sizes }
    }
}
