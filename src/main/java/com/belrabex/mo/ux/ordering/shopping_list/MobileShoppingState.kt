/*
 * Groups the LiveData streams the shopping list screen observes: cart products, footer enabled
 * flag, total, optional sauce, suggested products with their message, and minimum order data.
 */
package com.belrabex.mo.ux.ordering.shopping_list

import androidx.lifecycle.MutableLiveData

import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.OptionalSauce
import com.belrabex.mo.base.viewModel.AbstractState
import com.belrabex.mo.model.domain.MinimumOrderData

import java.math.BigDecimal

/**
 * Fields declared var can be reassigned to new LiveData instances, and observers already attached
 * stay on the old ones.
 */
data class MobileShoppingState(
    val productsStateData: MutableLiveData<ShoppingProductsState>,
    val footerEnabledStatus: MutableLiveData<Boolean>,
    val total: MutableLiveData<BigDecimal>,
    var optionalProduct: MutableLiveData<OptionalSauce>,
    var suggestedProducts: MutableLiveData<List<MobileOrderProduct>>,
    var messageForSuggestedProduct: MutableLiveData<String>,
    var minimumOrderData: MutableLiveData<MinimumOrderData>
) : AbstractState()
