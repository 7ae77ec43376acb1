/*
 * Holds the charge resolved for each table, and any of them is null when no table entry matched
 * the total.
 */
package es.welnonix.android.bkcore.shopping

import es.welnonix.android.domain.model.homeria.GeneralCharge
import es.welnonix.android.domain.model.homeria.TimeDeliveryCharge

data class DeliveryCharges(
    val regularCharge: GeneralCharge?,
    val timeCharge: TimeDeliveryCharge?,
    val managementCharge: GeneralCharge?
)
