/*
 * Contract for a charge calculator: supply the three charge tables first, then resolve one charge
 * per table, with total including those charges.
 */
package es.welnonix.android.bkcore.shopping

import es.welnonix.android.domain.model.homeria.GeneralCharge
import es.welnonix.android.domain.model.homeria.TimeDeliveryCharge
import java.math.BigDecimal

interface DeliveryOperations {
    val total: BigDecimal

    fun setDeliveryCharges(
        deliveryCharges: List<GeneralCharge>,
        timeDeliveryCharges: List<TimeDeliveryCharge>,
        smallOrderCharges: List<GeneralCharge>
    )

    fun calculateDeliveryCharges(): DeliveryCharges
}
