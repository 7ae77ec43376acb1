/*
 * Wraps the nullable product LiveData that the activity observes. It starts out as null.
 */
package com.belrabex.mo.ux.productdetails.presentation

import androidx.lifecycle.MutableLiveData
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.base.viewModel.AbstractState

internal class ProductDetailsViewState(
    val product: MutableLiveData<MobileOrderProduct?>,
) : AbstractState()
