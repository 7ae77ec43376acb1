/*
 * Observable page state: singleProduct and modifier are set alternately by ProductDetailsPageVM,
 * one nulled whenever the other is set, while saucesState carries the sauce options and the
 * choice.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment

import androidx.lifecycle.MutableLiveData
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.Modifier
import com.belrabex.mo.base.viewModel.AbstractState

class ProductDetailsPageViewState(
    val singleProduct: MutableLiveData<MobileOrderProduct?> = MutableLiveData(),
    val modifier: MutableLiveData<Modifier?> = MutableLiveData(),
    val saucesState: MutableLiveData<SaucesState?> = MutableLiveData(),
) : AbstractState()
