/*
 * Holds the shopping-list view state in one data class extending AbstractState, grouping the
 * loading flag, products and list items, offers and discount, the totals, the optional-product
 * fields and the minimum-order info.
 */
package es.welnonix.android.presentation.orders.main.shoppingList

import com.belrabex.mo.model.domain.loyalty.Offer
import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.Optional
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.ShoppingListItem
import es.welnonix.android.domain.model.homeria.MinimumOrderInfo
import java.math.BigDecimal

/**
 * Every field has a default, so ShoppingListState() gives a complete initial state, though
 * products starts with one default Product() rather than empty, and isMinimumTotal is the only
 * val. As a data class, copy() is shallow, so the suggestedProductsMap ArrayList and the other
 * references stay shared between copies unless they are replaced.
 */
data class ShoppingListState (

    var isLoading: Boolean = false,
    var products: List<Product> = arrayListOf(Product()),
    var shoppingListItems: List<ShoppingListItem> = emptyList(),
    var suggestedProductsMap: ArrayList<Product> = ArrayList(),
    val isMinimumTotal: Boolean = false,
    var addedOffer: Offer? = null,
    var productsTotal: BigDecimal? = null,
    var finalTotal: BigDecimal? = null,
    var offerDiscountAmount: Double? = null,
    var offers: List<Offer>? = null,
    var summerCampaignOffer: Boolean = false,
    var numberFreeKetchup: Int = 0,
    var shouldShowFreeOptionalDialog: Boolean = false,
    var hasOptionals: Boolean = false,
    var optionalProduct: Optional? = null,
    var productsWithOptionals: BigDecimal? = null,
    var messageForSuggestedProduct: String? = null,
    var minimumOrderInfo: MinimumOrderInfo? = null


    ) : AbstractState()
