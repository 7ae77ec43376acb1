/*
 * Checks the current time and orders against the summer campaign window and minimum sum read from
 * the remote values contract, comparing all times in whole seconds.
 */
package com.belrabex.mo.usecase.order

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.model.domain.orderhistory.HistoryOrder

internal object CheckSummerCampaignOrderUseCase {
  /**
   * Millisecond values are divided by this before the comparison with remote dates, e.g.
   * 1700000000123 ms becomes 1700000000 s.
   */
  private const val unixConverter = 1000L

  /**
   * The current time, not a placement time, must fall inside the inclusive window, and the total
   * must reach the minimum.
   */
  fun isPlacedOrderValidForSummerCampaign(orderTotal: Double): Boolean {
    val timeStampInSeconds = System.currentTimeMillis() / unixConverter
   return timeStampInSeconds >= MobileOrderingModule.remoteValuesContract.getSummerCampaign23StartDate() && timeStampInSeconds <= MobileOrderingModule.remoteValuesContract.getSummerCampaign23EndDate() &&
      orderTotal >= MobileOrderingModule.remoteValuesContract.getSummerCampaign23MinSum()
  }

  /**
   * Qualifies only a KITCHEN or FINISHED order placed inside the inclusive window, with a
   * discounted total at or above the minimum, while now is not past the show end date; a null
   * timestamp counts as 0 and a null total as 0.0.
   */
  fun isHistoryOrderValidForSummerCampaign(order: HistoryOrder): Boolean {
    val timeStampOrderInSeconds = (order.placedAtTimestamp ?: 0L) / unixConverter
    val timeStampInSeconds = System.currentTimeMillis() / unixConverter
    val orderTotal = order.totalWithDiscount ?: 0.0
    return (order.status == HistoryOrder.Status.KITCHEN || order.status == HistoryOrder.Status.FINISHED) &&
      orderTotal >= MobileOrderingModule.remoteValuesContract.getSummerCampaign23MinSum() &&
      timeStampOrderInSeconds >= MobileOrderingModule.remoteValuesContract.getSummerCampaign23StartDate() && timeStampOrderInSeconds <= MobileOrderingModule.remoteValuesContract.getSummerCampaign23EndDate() &&
      timeStampInSeconds <= MobileOrderingModule.remoteValuesContract.getSummerCampaign23ShowEndDate()
  }

  /**
   * Only the current time is checked against the inclusive campaign window; no order data is used.
   */
  fun isHistoryOrderValidForAssignSummerCampaignCode(): Boolean {
    val timeStampInSeconds = System.currentTimeMillis() / unixConverter
    return timeStampInSeconds >= MobileOrderingModule.remoteValuesContract.getSummerCampaign23StartDate() &&
      timeStampInSeconds <= MobileOrderingModule.remoteValuesContract.getSummerCampaign23EndDate()
  }
}
