/*
 * Reports the active order type from the module's callback contract, falling back to NOT_STARTED
 * when the contract returns null.
 */
package com.belrabex.mo.usecase.channel

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.model.domain.OrderType
import com.belrabex.mo.model.domain.OrderType.NOT_STARTED

internal object CheckCurrentChannelUseCase {

    fun getCurrentChannel(): OrderType {
        return MobileOrderingModule.callbackContract.getCurrentOrderType() ?: NOT_STARTED
    }
}
