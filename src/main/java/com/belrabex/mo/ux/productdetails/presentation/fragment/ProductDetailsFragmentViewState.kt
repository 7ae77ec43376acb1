/*
 * Holds the observable state of a product details screen, with one MutableLiveData per item, so
 * the header, the price, the ingredients, the modifier choices and the selection limits can each
 * be set and observed on its own.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment

import androidx.lifecycle.MutableLiveData
import com.belrabex.mo.api.response.Modifier
import com.belrabex.mo.base.viewModel.AbstractState
import com.belrabex.mo.model.domain.TabSection
import com.belrabex.mo.model.productdetails.IngredientHolder
import com.belrabex.mo.model.productdetails.ProductDetailsHeaderInfo

/**
 * Each holder defaults to a new MutableLiveData with no value, so observers receive nothing until
 * a value is set. Only ingredients declares a nullable element type.
 */
class ProductDetailsFragmentViewState(
    val headerInfo: MutableLiveData<ProductDetailsHeaderInfo> = MutableLiveData(),
    val productPrice: MutableLiveData<Float> = MutableLiveData(),
    val ingredients: MutableLiveData<IngredientHolder?> = MutableLiveData(),
    val modifiers: MutableLiveData<List<Modifier>> = MutableLiveData(),
    val tabSections: MutableLiveData<List<TabSection>> = MutableLiveData(),
    val modifier: MutableLiveData<Modifier> = MutableLiveData(),
    val isMaximumAmountReached: MutableLiveData<Boolean> = MutableLiveData(),
    val remainingSelectionsText: MutableLiveData<String> = MutableLiveData(),
    val priceUpdated: MutableLiveData<String> = MutableLiveData(),
) : AbstractState()
