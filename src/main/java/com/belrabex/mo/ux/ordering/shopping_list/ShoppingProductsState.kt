/*
 * Screen state holding mixed shopping-list rows, plus a mutable summer campaign flag and nullable
 * offers.
 */
package com.belrabex.mo.ux.ordering.shopping_list

import com.belrabex.mo.model.domain.loyalty.Offer

data class ShoppingProductsState(val products: List<MOShoppingListItem>, var summerCampaignOffer: Boolean,
                                 var offers: List<Offer>?= null)
