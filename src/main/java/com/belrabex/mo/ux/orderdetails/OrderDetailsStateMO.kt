/*
 * Observable order-details state: the loaded order and an optional summer-campaign promo code.
 */
package com.belrabex.mo.ux.orderdetails

import androidx.lifecycle.MutableLiveData
import com.belrabex.mo.base.viewModel.AbstractState
import com.belrabex.mo.model.domain.orderhistory.HistoryOrder

data class OrderDetailsStateMO(
    val historyOrder: MutableLiveData<HistoryOrder>,
    val summerCampaignPromoCode: MutableLiveData<String>,
) : AbstractState()
