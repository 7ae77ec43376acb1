/*
 * Adds delivery, time-slot and service charges on top of a wrapped cart total, picking each charge
 * from a table of price or time ranges. setDeliveryCharges stores the three tables. Every read of
 * total runs calculateDeliveryCharges, which resolves one charge per table and adds their
 * addCharge values to the wrapped total. When the order total reaches past the last range, or the
 * charge is free or delivery is removed, a zero-cost open-ended range is built in place of a table
 * entry. The getNextSaving methods look for the next range that would cost less.
 */
package es.welnonix.android.bkcore.shopping

import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.business.restaurants.RestaurantScheduleUpdater
import es.welnonix.android.domain.model.homeria.GeneralCharge
import es.welnonix.android.domain.model.homeria.TimeDeliveryCharge
import es.welnonix.android.util.roundHalfEven
import es.welnonix.android.util.toTimeDisplayFormat
import java.math.BigDecimal

class DeliveryCalculator(private val cart: Total) : AddOnDecorator(cart), DeliveryOperations {

    /**
     * When true, the regular delivery charge resolves to the built zero-cost range whatever the
     * order total is.
     */
    var isDeliveryRemoved: Boolean = false
    /**
     * Overwritten on each calculateDeliveryCharges call, including every read of total, and null
     * when no time charges are set.
     */
    var appliedTimeSlotCharge: TimeDeliveryCharge? = null

    /**
     * Empty until setDeliveryCharges is called, and with empty tables every charge resolves to
     * null and total adds nothing.
     */
    private var regularCharges: List<GeneralCharge> = listOf()
    private var timeCharges: List<TimeDeliveryCharge> = listOf()
    private var smallOrderCharges: List<GeneralCharge> = listOf()

    /**
     * Upper price bound used for the open-ended delivery range
     */
    private val INFINITE = 9999.toBigDecimal()

    /**
     * Replaces all three tables at once without computing anything, and the next read of total or
     * calculateDeliveryCharges uses them.
     */
    override fun setDeliveryCharges(
        deliveryCharges: List<GeneralCharge>,
        timeDeliveryCharges: List<TimeDeliveryCharge>,
        smallOrderCharges: List<GeneralCharge>
    ) {
        regularCharges = deliveryCharges
        timeCharges = timeDeliveryCharges
        this.smallOrderCharges = smallOrderCharges
    }

    /**
     * Recomputes the charges on each read, so it also refreshes appliedTimeSlotCharge, and a null
     * charge counts as zero.
     */
    override val total: BigDecimal
        get() {
            val charges = calculateDeliveryCharges()

            val deliveryCharge = charges.regularCharge?.addCharge ?: BigDecimal.ZERO
            val timeCharge = charges.timeCharge?.addCharge ?: BigDecimal.ZERO
            val managementCharge = charges.managementCharge?.addCharge ?: BigDecimal.ZERO

            return super.total.add(deliveryCharge).add(timeCharge).add(managementCharge)
        }

    /**
     * Example with ranges id 1 [0,15) costing 3 and id 2 [15,30) costing 1.5: a total of 20 is
     * below id 2's maxPrice, so the lookup returns id 2. A total of 35 builds a charge with id 3,
     * range 30 to 9999, zero cost and the last flag true.
     */
    override fun calculateDeliveryCharges(): DeliveryCharges {
        // Reads the wrapped cart's total, so the charges computed here never feed back into the
        // range lookups.
        val orderTotal = cart.total

        // Calculate regular delivery charge
        val highestRegularCharge = regularCharges.maxByOrNull { it.id }

        // The highest-id entry is treated as the last range. Lookup is half-open, so a total
        // exactly equal to that entry's maxPrice takes the else branch with the last flag false
        // unless delivery is removed, and a total falling in a gap between ranges gives null.
        val regularDeliveryCharge: GeneralCharge? =
            if (highestRegularCharge == null ||
                (orderTotal < highestRegularCharge.maxPrice &&
                        !highestRegularCharge.isFree &&
                        !isDeliveryRemoved)
            ) {
                // Find matching regular charge based on order total
                regularCharges.firstOrNull { orderTotal.inRange(it) }
            } else {
                // Total above the last range, free or removed delivery: open-ended range without charge
                GeneralCharge(
                    getCurrentRangeId(orderTotal, highestRegularCharge, regularCharges),
                    highestRegularCharge.maxPrice,
                    INFINITE.roundHalfEven(),
                    BigDecimal.ZERO,
                    highestRegularCharge.exCharge,
                    highestRegularCharge.isFree,
                    highestRegularCharge.isOtherCharge,
                    (orderTotal > highestRegularCharge.maxPrice || isDeliveryRemoved)
                )
            }

        // Calculate time based delivery charge
        val timeCharge = timeCharges.firstOrNull()

        // Only the first time charge in the table is considered, and one outside its time window
        // or marked free is replaced by a copy with id plus one and zero cost.
        val appliedCharge: TimeDeliveryCharge? = timeCharge?.let { charge ->
            val deliveryHours = listOf(charge.minTime, charge.maxTime).joinToString("-")

            // A chosen delivery slot takes precedence over the current clock.
            HomeDeliveryShoppingCart.getInstance().scheduleTimeInterval?.startDate?.let { startDate ->
                // If time slot is selected, check if it falls within range
                val timeValue: String = startDate.toTimeDisplayFormat()

                when {
                    // Times are compared as strings with strict bounds, so a slot starting exactly
                    // at minTime or maxTime gets the zero-cost copy.
                    !(timeValue > charge.minTime && timeValue < charge.maxTime) || charge.isFree ->
                        TimeDeliveryCharge(
                            charge.id + 1,
                            charge.minTime,
                            charge.maxTime,
                            BigDecimal.ZERO,
                            charge.exCharge,
                            charge.isFree,
                            charge.isOtherCharge
                        )

                    else -> charge
                }
            } ?: run {
                // If no time slot selected, check if current time falls within range
                when {
                    // The window is passed as the "minTime-maxTime" string built above.
                    !RestaurantScheduleUpdater.isTimeNowBetweenInterval(deliveryHours) || charge.isFree ->
                        TimeDeliveryCharge(
                            charge.id + 1,
                            charge.minTime,
                            charge.maxTime,
                            BigDecimal.ZERO,
                            charge.exCharge,
                            charge.isFree,
                            charge.isOtherCharge
                        )

                    else -> charge
                }
            }
        }

        this.appliedTimeSlotCharge = appliedCharge

        // Calculate service charge
        val highestServiceCharge = smallOrderCharges.maxByOrNull { it.id }
        // Same rule as the regular charge, except that isDeliveryRemoved does not apply and the
        // open-ended upper bound is 999999 rather than INFINITE.
        val serviceCharge: GeneralCharge? = when {
            highestServiceCharge == null ||
                    (orderTotal < highestServiceCharge.maxPrice && !highestServiceCharge.isFree) -> {
                // Find matching service charge based on order total
                smallOrderCharges.firstOrNull { orderTotal.inRange(it) }
            }

            else -> {
                // Total above the last range or free service: open-ended range without charge
                GeneralCharge(
                    getCurrentRangeId(orderTotal, highestServiceCharge, smallOrderCharges),
                    highestServiceCharge.maxPrice,
                    999999.toBigDecimal().roundHalfEven(),
                    BigDecimal.ZERO,
                    highestServiceCharge.exCharge,
                    highestServiceCharge.isFree,
                    highestServiceCharge.isOtherCharge,
                    orderTotal > highestServiceCharge.maxPrice
                )
            }
        }

        return DeliveryCharges(
            regularCharge = regularDeliveryCharge,
            timeCharge = appliedCharge,
            managementCharge = serviceCharge
        )
    }

    // Get highest charges
    fun getHighestDeliveryCharge(): GeneralCharge? {
        // Picks by maxPrice, while calculateDeliveryCharges treats the highest id as the last
        // range, so the two agree only when ids grow with price.
        return regularCharges.maxByOrNull { it.maxPrice }
    }

    /**
     * Same maxPrice rule as getHighestDeliveryCharge, applied to the small-order table.
     */
    fun getHighestManagementCharge(): GeneralCharge? {
        return smallOrderCharges.maxByOrNull { it.maxPrice }
    }

    // Find next better charge options
    fun getNextSavingDeliveryCharge(currentDeliveryCharge: GeneralCharge): GeneralCharge? {
        // Sort delivery charges by ID and find the first one with lower cost
        val nextSaving = regularCharges.sortedBy { it.id }.firstOrNull {
            // Compares rounded values and returns the lowest-id range cheaper than the current
            // one, regardless of where the order total currently sits.
            it.addCharge.roundHalfEven() < currentDeliveryCharge.addCharge.roundHalfEven()
        }

        // If no better option and the last range isn't open-ended nor free
        val highestCharge = regularCharges.maxByOrNull { it.id }

        // When nothing is cheaper, a zero-cost open-ended range above the last one is offered,
        // unless the last range already ends at INFINITE or already costs zero, in which case null
        // is returned.
        if (nextSaving == null &&
            highestCharge != null &&
            highestCharge.maxPrice.roundHalfEven() != INFINITE.roundHalfEven() &&
            highestCharge.addCharge.roundHalfEven() != BigDecimal.ZERO.roundHalfEven()
        ) {
            // Create next possible charge option
            return GeneralCharge(
                highestCharge.id + 1,
                highestCharge.maxPrice,
                INFINITE.roundHalfEven(),
                BigDecimal.ZERO,
                highestCharge.exCharge,
                highestCharge.isFree,
                highestCharge.isOtherCharge,
                true
            )
        }

        return nextSaving
    }

    // Find next better service charge option - Similar to delivery charge but for management/service
    fun getNextSavingManagementCharge(currentManagementCharge: GeneralCharge): GeneralCharge? {
        // Sort service charges by ID and find the first one with lower cost
        val nextSaving = smallOrderCharges.sortedBy { it.id }
            .firstOrNull {
                // Same search as getNextSavingDeliveryCharge, run over the small-order table.
                it.addCharge.roundHalfEven() < currentManagementCharge.addCharge.roundHalfEven()
            }

        // If no better option and the last range isn't open-ended nor free
        val highestCharge = smallOrderCharges.maxByOrNull { it.id }
        // The open-ended check and the built range use INFINITE, not the 999999 bound used in
        // calculateDeliveryCharges.
        if (nextSaving == null &&
            highestCharge != null &&
            highestCharge.maxPrice.roundHalfEven() != INFINITE.roundHalfEven() &&
            highestCharge.addCharge.roundHalfEven() != BigDecimal.ZERO.roundHalfEven()
        ) {
            // Create next possible charge option
            return GeneralCharge(
                highestCharge.id + 1,
                highestCharge.maxPrice,
                INFINITE.roundHalfEven(),
                BigDecimal.ZERO,
                highestCharge.exCharge,
                highestCharge.isFree,
                highestCharge.isOtherCharge,
                true
            )
        }

        return nextSaving
    }

    /**
     * Returns the id of the range holding the total, or one past lastCharge's id when the total
     * fits no range, such as a total above every maxPrice.
     */
    private fun getCurrentRangeId(
        totalValue: BigDecimal,
        lastCharge: GeneralCharge,
        chargeList: List<GeneralCharge>
    ): Int {
        return chargeList
            .firstOrNull { totalValue inRange it }
            ?.id ?: (lastCharge.id + 1)
    }


    /**
     * Half-open: minPrice is included and maxPrice excluded, so 15 falls in [15,30) and not in
     * [0,15).
     */
    private infix fun BigDecimal.inRange(charge: GeneralCharge): Boolean =
        this in charge.minPrice..<charge.maxPrice
}
