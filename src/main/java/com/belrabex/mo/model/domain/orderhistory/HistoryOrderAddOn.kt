/*
 * Immutable add-on line of a history order; only name is required.
 */
package com.belrabex.mo.model.domain.orderhistory

data class HistoryOrderAddOn(
        val id: Int? = null,
        val name: String,
        val quantity: Int? = null,
        val totalPrice: Double? = null
)
