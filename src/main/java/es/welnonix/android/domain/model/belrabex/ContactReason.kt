/*
 * Contact form reason with ids, a display name, an API key and a mutable selection flag, plus a
 * default reason.
 */
package es.welnonix.android.domain.model.belrabex

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.util.ResourceUtils

data class ContactReason(

    val id: Int,
    val subCategoryOid: Int,
    val name: String,
    val apiKey: String,
    var isSelected: Boolean = false

) {
    companion object {
        /**
         * Built on first access, so the resources are read then; name uses the app's string, while
         * apiKey uses the Spain version of the same resource.
         */
        val DEFAULT_MO_CONTACT_REASON by lazy {
            ContactReason(
                id = 1667,
                subCategoryOid = 0,
                name = BKApplication.getStringResource(R.string.form_contact_reason_payment_incidents),
                apiKey = ResourceUtils.getSpainStringResource(R.string.form_contact_reason_payment_incidents)
            )
        }
    }
}
