/*
 * Turns a filled-in form into a plain-text message body with one labelled field per line, varying
 * by form type. Birthday and catering forms list the restaurant code, guest counts, optional event
 * date and time, and the comment. Contact forms list the reason, order type, order ID and contact
 * comment. Any other form type yields an empty string.
 */
package es.welnonix.android.business.forms

import es.welnonix.android.data.forms.FormDetails
import es.welnonix.android.presentation.forms.common.FormType
import es.welnonix.android.util.Constants
import java.text.SimpleDateFormat

object FormsManualPayload {
    fun getManualCommentPayload(type: FormType, content: FormDetails): String {

        // A contact reason whose id equals Constants.MOBILE_ORDER_ID marks a King Express request,
        // which changes the order source and drops the reason ID below.
        val isFromKingXpress = content.contactReason != null && content.contactReason?.id == Constants.MOBILE_ORDER_ID

        var reservationDateCatering = ""
        var eventTimeCatering = ""
        // With no calendar both strings stay empty, so the Date and Time lines are left out
        // entirely.
        content.calendar?.let { calendar ->
            reservationDateCatering = "\nDate: ${
                SimpleDateFormat(
                    "yyyy-MM-dd"
                ).format(calendar.time)
            }"
            eventTimeCatering = "\nTime: ${SimpleDateFormat("HH:mm").format(calendar.time)}"
        }

        // The "-" placeholder is written back into content, so the caller's FormDetails changes as
        // a side effect.
        if (content.comment == null) {
            content.comment = "-"
        }

        val comment = content.comment

        // Holds an Order ID line taken from the mobile order for King Express requests, otherwise
        // from the selected order's orderId; it is empty when neither is set.
        val isOrder = if (isFromKingXpress) {
            val order = content.selectedMobileOrder
            order?.let { "\nOrder ID: ${order.id}" } ?: ""
        } else {
            val order = content.selectedOrder
            order?.orderId?.let { "\nOrder ID: $it" } ?: ""
        }

        val commentLabel = "\nComment: $comment"

        return when (type) {

            FormType.BIRTHDAY, FormType.CATERING ->
                "BKCode: ${content.restaurant?.idExcluded}" +
                        "\nChildren: ${content.childrenAmount}" +
                        "\nAdults: ${content.adultsAmount}" +
                        reservationDateCatering +
                        eventTimeCatering +
                        "\nNumber of allergic people: ${content.allergyChildrenAmount}" +
                        "\nOS: Android" +
                        commentLabel

            FormType.CONTACT -> {

                val reason = content.homeDeliveryReason?.name?.let { "Reason Name: $it \n" } ?: ""
                val reasonId = if (isFromKingXpress) {
                    ""
                } else {
                    content.homeDeliveryReason?.let { "Reason ID: ${it.id} \n" } ?: ""
                }

                val orderType = if (isFromKingXpress) {
                    "Order Type: King Express "
                } else if (content.selectedOrder != null) {
                    "Order Type: Home Delivery "
                } else {
                    ""
                }

                // Ends with contactComment rather than the comment defaulted above. For a King
                // Express request with reason R this gives "Reason Name: R \nOrder Type: King
                // Express \nOrder ID: …".
                reason + reasonId + orderType + isOrder + "\nOS: Android" + "\nComment: ${content.contactComment}"
            }

            else -> ""
        }
    }
}
