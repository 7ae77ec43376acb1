/*
 * Holds the user's pick-up type, order type, chosen timeslot and button text, plus flags that
 * default to both pick-up options being available.
 */
package com.belrabex.mo.ux.configuration

import com.belrabex.mo.model.domain.MobileOrderPickUpType
import com.belrabex.mo.model.domain.MobileOrderingOrderType

/**
 * isStandardOrder defaults to null, so an unset value is distinct from false.
 */
data class ConfigurationDetails(

        var mobileOrderPickUpType: MobileOrderPickUpType?,

        var mobileOrderType: MobileOrderingOrderType?,

        var selectedCalendarSlot: MobileOrderingTimeSlot?,

        var mobileOrderPickUpLaterButtonText: String?,

        var hasPickUpNow: Boolean = true,

        var hasPickUpLater: Boolean = true,

        var isStandardOrder: Boolean? = null


)
