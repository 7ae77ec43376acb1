/*
 * Holds the order types and timeslots offered to the user, with valid and all timeslots kept as
 * separate lists, each of which may be null.
 */
package com.belrabex.mo.ux.configuration

import com.belrabex.mo.model.domain.MobileOrderingOrderType

data class AvailableConfigurationDetails(
        var orderTypes: List<MobileOrderingOrderType>?,
        var validTimeslots: List<MobileOrderingTimeSlot>?,
        var allTimeslots: List<MobileOrderingTimeSlot>?
)
