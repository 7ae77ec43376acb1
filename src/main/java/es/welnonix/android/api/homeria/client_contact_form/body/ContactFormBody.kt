package es.welnonix.android.api.homeria.client_contact_form.body

/**
 * Text fields of a home-delivery issue sent to newissue.do. orderId identifies the order the
 * issue is about by its creation time text (null when no order was chosen); content is the
 * comment built from the form.
 */
class ContactFormBody(
    val orderId: String?,
    val content: String,
    val userName: String?,
    val userEmail: String?
) {
    /** Sent as orderCreationTime. */
    val timeStamp: String? get() = orderId

    /** Sent as comments. */
    val comments: String get() = content
}
