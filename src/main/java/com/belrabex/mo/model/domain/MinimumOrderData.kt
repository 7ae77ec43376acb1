/*
 * Value holder for a minimum-order check: the missing amount, the threshold and the order total.
 */
package com.belrabex.mo.model.domain

data class MinimumOrderData(val amountMissing: Double, val minimumThreshold: Double, val orderTotal: Double)
