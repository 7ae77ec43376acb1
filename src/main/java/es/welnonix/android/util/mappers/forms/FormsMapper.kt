/*
 * Builds request bodies from a filled-in form. mapFormPayload fills a UserFormsBody whose values
 * depend on build type, build locale and form type. mapContactFormPayload fills a ContactFormBody
 * with the selected order and the sender's name and email. Both take their description text from
 * FormsManualPayload for the same type and content. mapSubscriptionSelection turns a checkbox
 * state into one of the two news ids.
 */
package es.welnonix.android.util.mappers.forms

import es.welnonix.android.BKApplication
import es.welnonix.android.api.Constants
import es.welnonix.android.api.homeria.client_contact_form.body.ContactFormBody
import es.welnonix.android.api.salesforce.clientuserforms.body.UserFormsBody
import es.welnonix.android.business.forms.FormsManualPayload
import es.welnonix.android.data.forms.FormDetails
import es.welnonix.android.presentation.forms.common.FormType

import java.text.SimpleDateFormat
import java.util.Date

object FormsMapper {

    const val NEWS_ID_UNSUBSCRIBED = 0
    const val NEWS_ID_SUBSCRIBED = 1

    fun mapFormPayload(type: FormType, content: FormDetails): UserFormsBody {
        val userFormsBody = UserFormsBody()
        // The timestamp is taken at mapping time in the default time zone, at minute precision
        // with a numeric offset such as +0100.
        val dayIncident = SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ").format(Date())
        userFormsBody.accountId = ACCOUNT_ID
        // RELEASE and STAGING share one record type id, and every other build type gets the second
        // one.
        if (BKApplication.getBuildType() == BKApplication.BuildType.RELEASE
            || BKApplication.getBuildType() == BKApplication.BuildType.STAGING) {
                userFormsBody.accountRecordTypeId = "0120Y0000002jPtQAI"
            } else {
                userFormsBody.accountRecordTypeId = "0124E000000Cq6OQASw"
        }
        userFormsBody.accountFirstName = content.name
        userFormsBody.accountLastName = content.surname
        userFormsBody.accountPersonalEmail = content.mail
        userFormsBody.accountPhone = content.phone
        userFormsBody.accountLegalConditions = "1"
        // Any locale other than SPAIN, including an unset one, bills to PT.
        if (Constants.BUILD_LOCALE == "SPAIN") {
            userFormsBody.accountBillingCountry ="ES"
        } else {
            userFormsBody.accountBillingCountry ="PT"
        }

        // Contact forms send the reason's apiKey, which is null when no reason is chosen; every
        // other form type sends baseContactReasonName.
        userFormsBody.accountCaseType = when(type) {
            FormType.CONTACT -> content.contactReason?.apiKey
            else -> content.baseContactReasonName
        }
        userFormsBody.caseOrigin = "App"
        userFormsBody.caseDayIncident = dayIncident
        userFormsBody.caseDescription = FormsManualPayload.getManualCommentPayload(type, content)
        userFormsBody.caseContactId = "PersonAccount"
        userFormsBody.caseAccountId = "Account"

        return userFormsBody
    }

    fun mapContactFormPayload(type: FormType, content: FormDetails) : ContactFormBody {
        // Stays null when no order is selected, so the body is then sent without an order id.
        val orderId = content.selectedOrder?.timeStampText
        val commentPayload = FormsManualPayload.getManualCommentPayload(type, content)
        return ContactFormBody(
            orderId = orderId,
            content = commentPayload,
            userName = content.getFullName(),
            userEmail = content.mail
        )
    }

    /**
     * A checked box gives 1 and an unchecked one gives 0.
     */
    fun mapSubscriptionSelection(isChecked: Boolean): Int {
        return if(isChecked) {
            NEWS_ID_SUBSCRIBED
        } else {
            NEWS_ID_UNSUBSCRIBED
        }
    }
}
