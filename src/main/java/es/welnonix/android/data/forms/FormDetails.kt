/*
 * Holds what a user enters in a restaurant form as one mutable record. Every field is a var that
 * starts as null or zero, so callers can fill it in piece by piece.
 */
package es.welnonix.android.data.forms

import com.belrabex.mo.model.order.orderhistory.MOHistoryOrder
import es.welnonix.android.domain.model.belrabex.ContactReason
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.domain.model.belrabex.Order
import es.welnonix.android.domain.model.belrabex.Restaurant
import java.util.Calendar

data class FormDetails(

    var name: String? = null,
    var surname: String? = null,
    var phone: String? = null,
    var mail: String? = null,
    var location: LocationAddress? = null,

    var restaurant: Restaurant? = null,
    var calendar: Calendar? = null,
    var childrenAmount: Int = 0,
    var adultsAmount: Int = 0,
    var allergyChildrenAmount: Int = 0,

    var comment: String? = null,
    var homeDeliveryReason: ContactReason? = null,
    var orderTypeContactReason: ContactReason? = null,
    var contactReason: ContactReason? = null,
    var contactComment: String? = null,

    var selectedOrder: Order? = null,
    var selectedMobileOrder: MOHistoryOrder? = null,

    var baseContactReasonName: String? = null
) {
    /**
     * Joins name and surname with one space. Kotlin string templates and concatenation write a
     * null part as the text null, so name "A" with surname null gives "A null".
     */
    fun getFullName() = name + " " + surname
}
