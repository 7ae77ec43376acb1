/*
 * Builds the fixed option lists for the forms screens: general contact reasons, form types,
 * home-delivery complaint reasons and ticket payment methods. Each ContactReason takes its display
 * name from BKApplication's string resources. Its apiKey always comes from
 * ResourceUtils.getSpainStringResource, so the key need not match the shown name. Every method
 * builds a new list on each call and keeps no state, so callers may change what they get back. Two
 * entries in getContactReasons depend on BKApplication.isSpain() at call time.
 */
package es.welnonix.android.business.content

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.domain.model.belrabex.ContactReason
import es.welnonix.android.domain.model.belrabex.PaymentMethod
import es.welnonix.android.presentation.forms.common.FormType
import es.welnonix.android.util.Constants
import es.welnonix.android.util.ResourceUtils

object ClientSideContent {

    /**
     * Entries come out in insertion order: ids 2, 7 and 9, then the Spain-only mobile-order
     * reason, then 10, 11, 12 and the "other" reason, then the Spain-only id 420. That gives 7
     * entries outside Spain and 9 in Spain.
     */
    fun getContactReasons(): List<ContactReason> {
        // A mutable list is needed because the two Spain-only entries are added conditionally;
        // callers see it as a read-only List.
        val contactReasons = ArrayList<ContactReason>()

        contactReasons.add(
            ContactReason(
                id = 2,
                subCategoryOid = 0,
                name = BKApplication.getStringResource(R.string.form_contact_reason_service),
                apiKey = ResourceUtils.getSpainStringResource(R.string.form_contact_reason_service)
            )
        )

        contactReasons.add(
            ContactReason(
                id = 7,
                subCategoryOid = 0,
                name = BKApplication.getStringResource(R.string.form_contact_reason_food_quality),
                apiKey = ResourceUtils.getSpainStringResource(R.string.form_contact_reason_food_quality)
            )
        )

        contactReasons.add(
            ContactReason(
                id = 9,
                subCategoryOid = 0,
                name = BKApplication.getStringResource(R.string.form_contact_reason_promotions),
                apiKey = ResourceUtils.getSpainStringResource(R.string.form_contact_reason_promotions)
            )
        )

        // Inserted after promotions and before nutrition, so its position shifts every later
        // entry's index in Spain. Its apiKey uses the same resource as the id 12 entry, so only id
        // and name tell these two apart.
        if (es.welnonix.android.BKApplication.isSpain()) {
            contactReasons.add(
                ContactReason(
                    id = Constants.MOBILE_ORDER_ID,
                    subCategoryOid = 0,
                    name = BKApplication.getStringResource(R.string.form_contact_reason_mobile_order),
                    apiKey = ResourceUtils.getSpainStringResource(R.string.form_contact_reason_order)
                )
            )
        }

        contactReasons.add(
            ContactReason(
                id = 10,
                subCategoryOid = 0,
                name = BKApplication.getStringResource(R.string.form_contact_reason_nutrition),
                apiKey = ResourceUtils.getSpainStringResource(R.string.form_contact_reason_nutrition)
            )
        )

        contactReasons.add(
            ContactReason(
                id = 11,
                subCategoryOid = 0,
                name = BKApplication.getStringResource(R.string.form_contact_reason_consult),
                apiKey = ResourceUtils.getSpainStringResource(R.string.form_contact_reason_consult)
            )
        )

        contactReasons.add(
            ContactReason(
                id = 12,
                subCategoryOid = 0,
                name = BKApplication.getStringResource(R.string.form_contact_reason_order),
                apiKey = ResourceUtils.getSpainStringResource(R.string.form_contact_reason_order)
            )
        )

        // The display name comes from the general "other" resource, but the apiKey reuses the
        // home-delivery "others" resource. It therefore carries the same apiKey as the id 8 entry
        // in getOrderHomeDeliveryReasons.
        contactReasons.add(
            ContactReason(
                id = Constants.FORM_CONTACT_OTHER_REASON_ID,
                subCategoryOid = 0,
                name = BKApplication.getStringResource(R.string.form_contact_reason_other),
                apiKey = ResourceUtils.getSpainStringResource(R.string.form_contact_home_delivery_reason_others)
            )
        )

        // Added last and only in Spain. It is the only general reason whose subCategoryOid is not
        // 0.
        if (es.welnonix.android.BKApplication.isSpain()) {
            contactReasons.add(
                ContactReason(
                    id = 420,
                    subCategoryOid = 69,
                    name = BKApplication.getStringResource(R.string.form_contact_reason_my_burger_king),
                    apiKey = ResourceUtils.getSpainStringResource(R.string.form_contact_reason_my_burger_king)
                )
            )
        }

        return contactReasons
    }

    /**
     * A fixed list of three form types in this order; the order is the order callers receive.
     */
    fun getForms(): List<FormType> {
        return listOf(FormType.BIRTHDAY, FormType.CATERING, FormType.CONTACT)
    }

    @Deprecated("no longer used")
    fun getOrderComplaintContactReasons(): List<ContactReason> {
        return listOf(
            ContactReason(
                id = 13,
                subCategoryOid = 0,
                name = BKApplication.getStringResource(R.string.form_order_complaint_contact_reason_a_domicilio),
                apiKey = ResourceUtils.getSpainStringResource(R.string.form_order_complaint_contact_reason_a_domicilio)
            ),
            ContactReason(
                id = 14,
                subCategoryOid = 0,
                name = BKApplication.getStringResource(R.string.form_order_complaint_contact_reason_autoking),
                apiKey = ResourceUtils.getSpainStringResource(R.string.form_order_complaint_contact_reason_autoking)
            ),
            ContactReason(
                id = 15,
                subCategoryOid = 0,
                name = BKApplication.getStringResource(R.string.form_order_complaint_contact_reason_sala),
                apiKey = ResourceUtils.getSpainStringResource(R.string.form_order_complaint_contact_reason_sala)
            )
        )
    }

    /**
     * Unlike the general reasons, each home-delivery reason pairs its id with a non-zero
     * subCategoryOid. For example, delivery time is id 1 with sub-category 1, and others is id 8
     * with sub-category 37. These literal ids (1, 4, 5, 6, 8) do not collide with the literal ids
     * of the general list.
     */
    fun getOrderHomeDeliveryReasons(): List<ContactReason> {
        return listOf(
            ContactReason(
                id = 1,
                subCategoryOid = 1,
                name = BKApplication.getStringResource(R.string.form_contact_home_delivery_reason_delivery_time),
                apiKey = ResourceUtils.getSpainStringResource(R.string.form_contact_home_delivery_reason_delivery_time)
            ),
            ContactReason(
                id = 4,
                subCategoryOid = 14,
                name = BKApplication.getStringResource(R.string.form_contact_home_delivery_reason_quality),
                apiKey = ResourceUtils.getSpainStringResource(R.string.form_contact_home_delivery_reason_quality)
            ),
            ContactReason(
                id = 5,
                subCategoryOid = 20,
                name = BKApplication.getStringResource(R.string.form_contact_home_delivery_reason_service),
                apiKey = ResourceUtils.getSpainStringResource(R.string.form_contact_home_delivery_reason_service)
            ),
            ContactReason(
                id = 6,
                subCategoryOid = 22,
                name = BKApplication.getStringResource(R.string.form_contact_home_delivery_reason_unaccurate_order),
                apiKey = ResourceUtils.getSpainStringResource(R.string.form_contact_home_delivery_reason_unaccurate_order)
            ),
            ContactReason(
                id = 8,
                subCategoryOid = 37,
                name = BKApplication.getStringResource(R.string.form_contact_home_delivery_reason_others),
                apiKey = ResourceUtils.getSpainStringResource(R.string.form_contact_home_delivery_reason_others)
            )
        )
    }


    /**
     * Returns two payment options in a fixed order: paper, using the caller's id, then card, using
     * PaymentMethod.ID_ONLINE. Each title is the given name, a space, then the localized suffix,
     * so name "Ticket" yields "Ticket " followed by the paper text. If the caller's id equals
     * ID_ONLINE, the two entries share an id and differ only in title.
     */
    fun getTicketPayments(id: Int, name: String): ArrayList<PaymentMethod> {
        return arrayListOf(
            PaymentMethod(
                id = id,
                iconUrl = "",
                title =  name + " " + BKApplication.getStringResource(R.string.payment_method_en_papel),
                subtitle = "",
                false,
                false,
                false
            ),
            PaymentMethod(
                id = PaymentMethod.ID_ONLINE,
                iconUrl = "",
                title =  name + " " + BKApplication.getStringResource(R.string.payment_method_card),
                subtitle = "",
                false,
                false,
                false
            )
        )
    }

    /**
     * Card-only form of getTicketPayments, with the same title format and the ID_ONLINE id, so it
     * matches the second entry there.
     */
    fun getOnlineTicketPayments(id: Int, name: String): ArrayList<PaymentMethod> {
        return arrayListOf(
            PaymentMethod(
                id = PaymentMethod.ID_ONLINE,
                iconUrl = "",
                title =  name + " " + BKApplication.getStringResource(R.string.payment_method_card),
                subtitle = "",
                false,
                false,
                false
            )
        )
    }
}
