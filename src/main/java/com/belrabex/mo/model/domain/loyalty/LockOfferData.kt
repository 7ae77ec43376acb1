/*
 * Mutable pair of a lock amount and a lock time text.
 */
package com.belrabex.mo.model.domain.loyalty

data class LockOfferData(var lockAmount: Double, var lockTime: String)
