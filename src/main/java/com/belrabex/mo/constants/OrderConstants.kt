package com.belrabex.mo.constants

import com.belrabex.mo.usecase.time.CheckWeekdayUseCase
import java.util.concurrent.TimeUnit

internal object OrderConstants {
    /**
     * Minimum acceptable time until next pickup collection, in milliseconds.
     */
    val LATEST_COLLECTION_MINUTES = TimeUnit.MINUTES.toMillis(30)

    /**
     * The window available to change an order after the customer submits the order, in
     * milliseconds. Longer on weekends.
     */
    val DEFAULT_CHANGE_ORDER_BUFFER: Long

    private const val WEEKEND_MINUTES = 15L
    private const val DEFAULT_MINUTES = 10L

    init {
        // Set once when the object first loads, so a later change of day keeps the old value.
        // Weekend gives 900000 ms, otherwise 600000 ms.
        DEFAULT_CHANGE_ORDER_BUFFER = if (CheckWeekdayUseCase.isWeekend()) {
            TimeUnit.MINUTES.toMillis(WEEKEND_MINUTES)
        } else {
            TimeUnit.MINUTES.toMillis(DEFAULT_MINUTES)
        }
    }
}
