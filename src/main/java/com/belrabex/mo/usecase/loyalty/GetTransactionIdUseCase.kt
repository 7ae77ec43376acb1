/*
 * Returns a transaction id from MobileOrderingModule's callback contract, asking anew on every
 * call.
 */
package com.belrabex.mo.usecase.loyalty

import com.belrabex.mo.MobileOrderingModule

internal object GetTransactionIdUseCase {

  fun getTransactionId(): String {
    return MobileOrderingModule.callbackContract.generateTransactionId()
  }
}
