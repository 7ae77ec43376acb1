package es.welnonix.android.data.forms

import com.belrabex.mo.model.order.orderhistory.MOHistoryOrder
import es.welnonix.android.domain.model.belrabex.ContactReason
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.domain.model.belrabex.Order
import es.welnonix.android.domain.model.belrabex.Restaurant
import java.util.Calendar

/**
 * Mutable, mostly nullable fields hold a partly filled form; only the three amount counts are
 * non-null.
 */
data class FormDetails(

    var name: String?,
    var surname: String?,
    var phone: String?,
    var mail: String?,
    var location: LocationAddress?,

    var restaurant: Restaurant?,
    var calendar: Calendar?,
    var childrenAmount: Int,
    var adultsAmount: Int,
    var allergyChildrenAmount: Int,

    var comment: String?,
    var homeDeliveryReason: ContactReason?,
    var orderTypeContactReason: ContactReason?,
    var contactReason: ContactReason?,
    var contactComment: String?,

    var selectedOrder: Order?,
    var selectedMobileOrder: MOHistoryOrder?,

    var baseContactReasonName: String?
) {
    /**
     * A null part is concatenated as the text "null", e.g. name "Ana" with a null surname gives
     * "Ana null".
     */
    fun getFullName() = name + " " + surname
}
