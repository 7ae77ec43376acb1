/*
 * Holds the LiveData a product details fragment observes: header info, price, ingredients and the
 * list of sub-product modifiers. Each one starts without a value and extends AbstractState.
 */
package com.belrabex.mo.ux.productdetails.presentation

import androidx.lifecycle.MutableLiveData
import com.belrabex.mo.api.response.Modifier
import com.belrabex.mo.base.viewModel.AbstractState
import com.belrabex.mo.model.productdetails.IngredientHolder
import com.belrabex.mo.model.productdetails.ProductDetailsHeaderInfo

internal class ProductDetailsFragmentViewState(
    val headerInfo: MutableLiveData<ProductDetailsHeaderInfo> = MutableLiveData(),
    val productPrice: MutableLiveData<Float> = MutableLiveData(),
    val ingredients: MutableLiveData<IngredientHolder> = MutableLiveData(),
    val subProducts: MutableLiveData<List<Modifier>> = MutableLiveData()
) : AbstractState()
