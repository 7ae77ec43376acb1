/*
 * Holds the observable state of the order sum-up screen as one data object built on AbstractState.
 * Most fields are MutableLiveData holders that start with no value. orderState and isTimeoutError
 * have no defaults, so callers must supply them. isNotificationWarningEventSent is a plain flag
 * and is not observable.
 */
package com.belrabex.mo.ux.ordering.shopping_sumup

import androidx.lifecycle.MutableLiveData

import com.belrabex.mo.base.viewModel.AbstractState
import com.belrabex.mo.base.viewModel.ErrorContainer
import com.belrabex.mo.model.domain.MobileOrderResult

data class MobileShoppingSumUpState (
    val orderState              : MutableLiveData<SumUpViewState>,
    var orderDetailsSentResult  : MutableLiveData<MobileOrderResult> = MutableLiveData(),
    var orderProcessedResult    : MutableLiveData<MobileOrderResult> = MutableLiveData(),
    var totalValuesState        : MutableLiveData<OrderTotalValuesState> = MutableLiveData(),
    var securePaymentUrl        : MutableLiveData<String> = MutableLiveData(),
    var promoCode               : MutableLiveData<String> = MutableLiveData(),
    var isNotificationEnabled   : MutableLiveData<Boolean> = MutableLiveData(),
    var isNotificationWarningEventSent : Boolean = false,
    var isTimeoutError          : MutableLiveData<ErrorContainer>
) : AbstractState()
