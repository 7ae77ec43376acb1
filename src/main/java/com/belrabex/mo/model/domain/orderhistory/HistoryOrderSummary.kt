/*
 * Pairs an order's id with its type and status, each nullable.
 */
package com.belrabex.mo.model.domain.orderhistory

data class HistoryOrderSummary(
  val id: Long?,
  val type: HistoryOrderType?,
  val status: HistoryOrder.Status?
)
