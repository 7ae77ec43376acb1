package es.welnonix.android.domain.model.belrabex

import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval
import java.util.ArrayList

/**
 * The scheduled order's delivery slots that can still be chosen, i.e. that start later than the
 * order's edit limit from now; null when the order has no slots.
 */
val Order.filteredTimeIntervals: ArrayList<OrderRestaurantTimeInterval>?
    get() = getFilteredTimeIntervals()
