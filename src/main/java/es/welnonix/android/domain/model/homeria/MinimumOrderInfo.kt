/*
 * Groups a minimum flag, four BigDecimal amounts and three nullable GeneralCharge values into one
 * immutable record.
 */
package es.welnonix.android.domain.model.homeria

import java.math.BigDecimal

/**
 * Equality, hashing and copy come from the data class and cover all eight fields.
 */
data class MinimumOrderInfo (
    val isMinimum: Boolean,
    val productsTotal: BigDecimal,
    val finalTotal: BigDecimal,
    val remainingValue: BigDecimal,
    val minimumValue: BigDecimal,
    val appliedDeliveryCharge: GeneralCharge?,
    val highestDeliveryCharge: GeneralCharge?,
    val highestManagementCharge: GeneralCharge?
)
