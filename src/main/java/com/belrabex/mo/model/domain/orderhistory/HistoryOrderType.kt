/*
 * Enumerates the four order types referenced by HistoryOrderSummary.
 */
package com.belrabex.mo.model.domain.orderhistory

enum class HistoryOrderType {
  AUTO_KING,
  EAT_IN,
  TAKE_AWAY,
  TABLE_SERVICE
}
