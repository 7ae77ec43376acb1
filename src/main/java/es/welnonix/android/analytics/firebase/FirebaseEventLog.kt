/*
 * Builds Firebase Analytics events as an event name plus a Bundle of parameters, and logs them
 * only when user data tracking reports enabled and an analytics client exists. Three builder
 * families feed FirebaseEventLog. Builder and its result subclasses make category/action events.
 * GenericEventBuilder makes named events with string parameters. EcommerceEventBuilder makes
 * standard commerce events that carry an item array. Most calls end in build() then send(), and
 * send() is where the tracking check happens. The companion object wraps each tracked action in
 * one such chain and sets user properties under the same check; prices go through roundTo(2), and
 * any currency given is the literal "EUR".
 */
package es.welnonix.android.analytics.firebase

import android.os.Bundle
import android.os.Parcelable
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.utils.roundTo
import com.google.firebase.analytics.FirebaseAnalytics
import es.welnonix.android.BKApplication
import es.welnonix.android.analytics.UserDataTrackingClient
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.util.toAnalyticsFormat

/**
 * Holds the name and parameters of one event. The constructor is private, so instances come only
 * from the nested builders' build(). params is the builder's own Bundle reference, so adding to a
 * builder after build() also changes an event already built from it.
 */
class FirebaseEventLog private constructor(private val name: String, private val params: Bundle) {

    /**
     * Logs only when isTrackingEnabled() returns exactly true: a false or null result, or a null
     * firebaseAnalyticsClient, drops the event with nothing kept. Calling send() again later is
     * the only way to log it afterwards.
     */
    fun send() {
        if (UserDataTrackingClient.isTrackingEnabled() == true) {
            BKApplication.firebaseAnalyticsClient?.logEvent(name, params)
        }
    }

    /**
     * Base builder for category/action events. One Event supplies all three identifying fields:
     * CATEGORY and ACTION become parameters in init, and TYPE becomes the logged event name in
     * build(). It is open so the result builders below can extend it.
     */
    open class Builder(private val baseEvent: Event) {

        /**
         * A single Bundle that every add call mutates and that build() hands over as-is. A
         * repeated key overwrites the earlier value, because a Bundle keeps one value per key.
         */
        private var bundle: Bundle = Bundle()

        /**
         * Runs before any subclass init, so subclass parameters such as form_type land after
         * category and action. A caller can still overwrite either one by passing the same key to
         * addParameter.
         */
        init {
            addParameter("event_category", baseEvent.CATEGORY)
            addParameter("event_action", baseEvent.ACTION)
        }

        /**
         * A null value is stored as an empty string, so the key is always present.
         * GenericEventBuilder and EcommerceEventBuilder store "none" for null instead, so the same
         * missing value reads differently depending on the builder used.
         */
        fun addParameter(key: String, value: String?): Builder {
            bundle.putString(key, value ?: "")
            return this
        }

        fun addParameter(key: String, value: Double): Builder {
            bundle.putDouble(key, value)
            return this
        }

        fun addParameter(key: String, value: Boolean): Builder {
            bundle.putBoolean(key, value)
            return this
        }

        fun addParameter(key: String, value: Int): Builder {
            bundle.putInt(key, value)
            return this
        }

        /**
         * Stores the given list under key without building per-item Bundles, unlike the item
         * helpers in EcommerceEventBuilder.
         */
        fun addParameter(key: String, value: ArrayList<out Parcelable>): Builder {
            bundle.putParcelableArrayList(key, value)
            return this
        }

        /**
         * Writes event_label directly rather than through addParameter. The parameter is non-null,
         * so no empty-string or "none" substitution applies.
         */
        fun addLabel(value: String): Builder {
            bundle.putString("event_label", value)
            return this
        }

        /**
         * Converts the flag with FirebaseAnalyticsHelper.getResultValue and passes the result to
         * addParameter, so the stored type follows that helper's return type.
         */
        fun addResult(key: String, value: Boolean): Builder {
            return addParameter(key, FirebaseAnalyticsHelper.getResultValue(value))
        }

        /**
         * The logged name is baseEvent.TYPE. Calling build() twice yields two events that share
         * one Bundle.
         */
        fun build(): FirebaseEventLog = FirebaseEventLog(baseEvent.TYPE, bundle)

    }

    /**
     * Fixes the status key at construction so callers pass only the success flag. It is abstract,
     * so only its subclasses are instantiated.
     */
    abstract class ResultBuilder(
        event: Event,
        private val statusKey: String
    ) : Builder(event) {
        /**
         * Returns the base Builder type, so later chained calls see only Builder methods. That is
         * enough, because ResultBuilder adds no other method.
         */
        fun addResult(isSuccess: Boolean): FirebaseEventLog.Builder {
            return addResult(statusKey, isSuccess)
        }
    }

    /**
     * The event is always Event.FORM and the result key is always "send_form". form_type is the
     * only parameter that tells forms apart, because name, category and action all come from
     * Event.FORM.
     */
    class FormBuilder(form: FormEvent) : ResultBuilder(
        Event.FORM,
        "send_form"
    ) {
        /**
         * Runs after Builder's init, so the bundle already holds event_category and event_action
         * when form_type is added.
         */
        init {
            addParameter("form_type", form.TYPE)
        }
    }

    /**
     * The result is stored under login_value. The caller chooses the Event, so one builder serves
     * several login events.
     */
    class LoginBuilder(event: Event) :
        ResultBuilder(event, "login_value")

    /**
     * The result is stored under register_value. sendRegistrationAnalyticsEvent below builds it
     * with Event.REGISTER.
     */
    class RegisterBuilder(event: Event) :
        ResultBuilder(event, "register_value")

    /**
     * The event name is taken exactly as given, with no category or action seeded. A built event
     * holds only what the caller added, so an event with no additions, such as cookie_banner, logs
     * an empty Bundle.
     */
    open class GenericEventBuilder(private val eventName: String) {
        private var bundle: Bundle = Bundle()
        fun addParameter(key: String, value: String?): GenericEventBuilder {
            // A null value becomes the literal "none", so the key is never absent once added.
            bundle.putString(key, value ?: "none")
            return this
        }

        fun build(): FirebaseEventLog = FirebaseEventLog(eventName, bundle)
    }

    /**
     * Builds events named with FirebaseAnalytics.Event constants. It adds top-level string and
     * double parameters, plus an ITEMS array of per-item Bundles each holding ITEM_ID, ITEM_NAME,
     * PRICE and QUANTITY.
     */
    open class EcommerceEventBuilder(private val eventName: String) {
        private var bundle: Bundle = Bundle()
        fun addParameter(key: String, value: String?): EcommerceEventBuilder {
            bundle.putString(key, value ?: "none")
            return this
        }

        fun addParameter(key: String, value: Double): EcommerceEventBuilder {
            bundle.putDouble(key, value)
            return this
        }

        /**
         * Writes a one-element ITEMS array with quantity fixed at 1. addSelectedItem, addHDItems
         * and addMOItems all write the same ITEMS key, so only the last of them called on a
         * builder survives.
         */
        fun addSelectedItem(
            productId: String,
            productName: String,
            productPrice: Double
        ): EcommerceEventBuilder {
            val selectedItem = Bundle()
            selectedItem.putString(FirebaseAnalytics.Param.ITEM_ID, productId.toAnalyticsFormat())
            selectedItem.putString(
                FirebaseAnalytics.Param.ITEM_NAME,
                productName.toAnalyticsFormat()
            )
            // The item PRICE is rounded here on its own. Callers pass the raw price and round
            // VALUE separately, so both values come from the same input.
            selectedItem.putDouble(FirebaseAnalytics.Param.PRICE, productPrice.roundTo(2))
            selectedItem.putLong(FirebaseAnalytics.Param.QUANTITY, 1L)

            bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(selectedItem))
            return this
        }

        /**
         * Adds one item Bundle per Product, in list order. An empty list still writes an empty
         * ITEMS array.
         */
        fun addHDItems(orderProducts: List<Product>): EcommerceEventBuilder {
            val itemList = mutableListOf<Bundle>()
            orderProducts.forEach { product ->
                val bundle = Bundle()
                // Inside the lambda, bundle is the local item Bundle, which shadows the builder's
                // field, so these puts fill the item only.
                bundle.putString(
                    FirebaseAnalytics.Param.ITEM_ID,
                    product.id.toString().toAnalyticsFormat()
                )
                bundle.putString(
                    FirebaseAnalytics.Param.ITEM_NAME,
                    product.name.toAnalyticsFormat()
                )
                bundle.putDouble(FirebaseAnalytics.Param.PRICE, product.price.toDouble().roundTo(2))
                // QUANTITY is the product's own quantity widened to Long, not the fixed 1 used by
                // addSelectedItem.
                bundle.putLong(FirebaseAnalytics.Param.QUANTITY, product.quantity.toLong())
                itemList.add(bundle)
            }
            // Outside the lambda, bundle refers to the builder's field again, so the finished
            // array goes onto the event parameters.
            bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, itemList.toTypedArray())
            return this
        }

        /**
         * Flattens each order product and then its optional products into one ITEMS array. For
         * example, product A with two options followed by product B with none gives four entries:
         * A, A's first option, A's second option, B. Option quantities are stored as given and are
         * not multiplied by the parent's quantity.
         */
        fun addMOItems(orderProducts: List<MobileOrderProduct>): EcommerceEventBuilder {
            val itemList = mutableListOf<Bundle>()
            orderProducts.forEach { orderProduct ->

                val bundle = Bundle()
                bundle.putString(
                    FirebaseAnalytics.Param.ITEM_ID,
                    orderProduct.id.toString().toAnalyticsFormat()
                )
                // A null name makes the whole expression null, and putString stores that null
                // under ITEM_NAME rather than "none".
                bundle.putString(
                    FirebaseAnalytics.Param.ITEM_NAME,
                    orderProduct.name?.toAnalyticsFormat()
                )
                // A missing price is logged as 0.0 so the PRICE key is always present.
                bundle.putDouble(
                    FirebaseAnalytics.Param.PRICE,
                    orderProduct.price?.roundTo(2) ?: 0.0
                )
                bundle.putLong(FirebaseAnalytics.Param.QUANTITY, orderProduct.quantity.toLong())
                itemList.add(bundle)

                // Options are added right after their parent, so entries for one menu stay next to
                // each other in ITEMS.
                orderProduct.optionalProducts.forEach { optionalProduct ->
                    val optionalProductBundle = Bundle()
                    optionalProductBundle.putString(
                        FirebaseAnalytics.Param.ITEM_ID,
                        optionalProduct.id.toString().toAnalyticsFormat()
                    )
                    optionalProductBundle.putString(
                        FirebaseAnalytics.Param.ITEM_NAME,
                        optionalProduct.name?.toAnalyticsFormat()
                    )

                    optionalProductBundle.putDouble(
                        FirebaseAnalytics.Param.PRICE,
                        optionalProduct.price?.roundTo(2) ?: 0.0
                    )
                    optionalProductBundle.putLong(
                        FirebaseAnalytics.Param.QUANTITY,
                        optionalProduct.quantity.toLong()
                    )

                    itemList.add(optionalProductBundle)
                }
            }
            // This bundle is the builder field, not the per-item local declared inside the loop.
            bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, itemList.toTypedArray())
            return this
        }

        fun build(): FirebaseEventLog = FirebaseEventLog(eventName, bundle)
    }

    companion object {

        //Generic Analytics
        fun setUserClientId(clientId: String?) {
            // A user property is set only under the same tracking check that send() uses. A null
            // clientId is stored as "none".
            if (UserDataTrackingClient.isTrackingEnabled() == true) {
                BKApplication.firebaseAnalyticsClient?.setUserProperty(
                    "bk_client_id",
                    clientId ?: "none"
                );
            }
        }

        fun setUserProvince(province: String) {
            if (UserDataTrackingClient.isTrackingEnabled() == true) {
                // The province is stored exactly as passed, with no formatting or null
                // substitution.
                BKApplication.firebaseAnalyticsClient?.setUserProperty("province", province);
            }
        }

        //Events
        fun sendRegistrationAnalyticsEvent(
            responseStatus: Boolean,
            newSubscriptionStatus: Boolean,
            mbkSubscriptionStatus: Boolean
        ) {
            // The result flag is stored under register_value. The two subscription flags go
            // through the String overload, so they arrive as "true"/"false" text rather than
            // Bundle booleans.
            RegisterBuilder(Event.REGISTER).addResult(responseStatus)
                .addParameter("allows_communication", newSubscriptionStatus.toString())
                .addParameter("joins_loyalty", mbkSubscriptionStatus.toString()).build().send()
        }

        /**
         * Both the label and the "ok" parameter are the literal "ok", because a dismissal has no
         * success or failure.
         */
        fun sendLoyaltyInitialEnrollDismissedEvent() =
            FirebaseEventLog.Builder(Event.DISMISS_INITIAL_LOYALTY_POPUP)
                .addLabel("ok")
                .addParameter("ok", "ok")
                .build().send()

        fun sendLoyaltyEnrollmentEvent(success: Boolean) {
            // The status is computed once and used as both label and "ok" parameter, so the two
            // values always match.
            val status = FirebaseAnalyticsHelper.getResultValue(success)
            FirebaseEventLog.Builder(Event.ACCEPT_INITIAL_LOYALTY_POPUP)
                .addLabel(status)
                .addParameter("ok", status)
                .build().send()
        }

        fun sendAnalyticsEnrollmentEvent(
            userEnablesLoyalty: Boolean,
            requestStatus: Boolean
        ) {
            // The toggle direction picks the event: true gives enroll, false gives unenroll. The
            // request outcome travels separately as status.
            val event =
                if (userEnablesLoyalty)
                    Event.TOGGLE_LOYALTY_ENROLL
                else
                    Event.TOGGLE_LOYALTY_UNENROLL

            val status = FirebaseAnalyticsHelper.getResultValue(requestStatus)
            FirebaseEventLog.Builder(event).addLabel(status).addParameter("ok", status).build()
                .send()
        }

        fun sendNotificationWarningEvent(
            warningType: String
        ) {
            // Uses the name notification_warning. warningType is stored as passed, without
            // toAnalyticsFormat.
            FirebaseEventLog.GenericEventBuilder("notification_warning")
                .addParameter("warning_type", warningType)
                .build()
                .send()
        }

        fun sendNotificationActionEvent(
            warningType: String,
            warningAction: String
        ) {
            FirebaseEventLog.GenericEventBuilder("notification_action")
                .addParameter("warning_type", warningType)
                .addParameter("warning_action", warningAction)
                .build()
                .send()
        }

        /**
         * Adds no parameters, so the event is logged with an empty Bundle.
         */
        fun sendShowPrivacyPolicyAndNewsletterEvent() {
            FirebaseEventLog.GenericEventBuilder("cookie_banner")
                .build()
                .send()
        }

        /**
         * Like the event above, it is logged with an empty Bundle under its own name.
         */
        fun sendShowPrivacyPolicyEvent() {
            FirebaseEventLog.GenericEventBuilder("cookie_banner_privacy")
                .build()
                .send()
        }

        fun sendAcceptPrivacyPolicyAndNewsletterEvent(action: String) {
            // action is stored as passed. A null cannot reach the "none" default, because the
            // parameter is non-null.
            FirebaseEventLog.GenericEventBuilder("cookies_accepted")
                .addParameter("action", action)
                .build()
                .send()
        }

        fun sendAcceptPrivacyPolicyEvent(action: String) {
            FirebaseEventLog.GenericEventBuilder("cookies_privacy_accepted")
                .addParameter("action", action)
                .build()
                .send()
        }

        fun sendMBKActionEvent(
            mbkAction: String
        ) {
            // This overload writes only action. The two-argument overload always adds loyalty_item
            // as well, so the key's presence tells which overload was used.
            FirebaseEventLog.GenericEventBuilder("my_burger_king")
                .addParameter("action", mbkAction.toAnalyticsFormat())
                .build()
                .send()
        }

        fun sendMBKActionEvent(
            mbkAction: String,
            mbkLoyaltyItem: String?
        ) {
            // A null loyalty item becomes "none" explicitly, which matches the builder's own
            // default for null.
            FirebaseEventLog.GenericEventBuilder("my_burger_king")
                .addParameter("action", mbkAction.toAnalyticsFormat())
                .addParameter(
                    "loyalty_item",
                    mbkLoyaltyItem?.toAnalyticsFormat() ?: "none"
                )
                .build()
                .send()
        }

        fun sendOrderTypeEvent(orderType: String) {
            FirebaseEventLog.GenericEventBuilder("order_type_selected")
                .addParameter("order_type", orderType)
                .build()
                .send()
        }

        fun sendOrderPlacementEvent(orderPlacementSelected: String) {
            FirebaseEventLog.GenericEventBuilder("order_placement")
                .addParameter("order_placement_selected", orderPlacementSelected)
                .build()
                .send()
        }

        fun sendOrderTypeChangedEvent(orderType: String?) {
            // A null order type skips the builder and logs order_type_change with null parameters,
            // so no order_type key is sent at all. The tracking check is repeated because this
            // branch does not go through send().
            if (orderType == null) {
                if (UserDataTrackingClient.isTrackingEnabled() == true) {
                    BKApplication.firebaseAnalyticsClient?.logEvent("order_type_change", null)
                }
            } else {
                // A non-null order type is stored as passed, without toAnalyticsFormat, unlike
                // several order events below.
                FirebaseEventLog.GenericEventBuilder("order_type_change")
                    .addParameter("order_type", orderType)
                    .build()
                    .send()
            }
        }

        fun sendStartOrderEvent(orderType: String) {
            FirebaseEventLog.GenericEventBuilder("order_start")
                .addParameter("order_type", orderType)
                .build()
                .send()
        }

        fun sendOrderPickupEvent(
            orderType: String,
            pickupTime: String
        ) {
            // Both values are stored unformatted, and the pickup time arrives already as text.
            FirebaseEventLog.GenericEventBuilder("order_pickup")
                .addParameter("order_type", orderType)
                .addParameter("order_pickup_time", pickupTime)
                .build()
                .send()
        }

        fun sendOrderWarningEvent(
            warningType: String,
            orderType: String
        ) {
            // Uses the same event name as the single-argument overload; order_type is present only
            // here.
            FirebaseEventLog.GenericEventBuilder("order_notification_warning")
                .addParameter("warning_type", warningType)
                .addParameter("order_type", orderType)
                .build()
                .send()
        }

        fun sendOrderWarningEvent(
            warningType: String
        ) {
            // This overload omits order_type, so consumers of order_notification_warning must
            // allow that key to be missing.
            FirebaseEventLog.GenericEventBuilder("order_notification_warning")
                .addParameter("warning_type", warningType)
                .build()
                .send()
        }

        fun sendOrderActionEvent(
            warningType: String,
            warningAction: String
        ) {
            // Bundle keys have no order, so writing warning_action before warning_type does not
            // affect the logged event.
            FirebaseEventLog.GenericEventBuilder("order_notification_action")
                .addParameter("warning_action", warningAction)
                .addParameter("warning_type", warningType)
                .build()
                .send()
        }

        fun sendOrderActionEvent(
            warningType: String,
            warningAction: String,
            orderType: String
        ) {
            // Adds order_type to the same event name used by the two-argument overload.
            FirebaseEventLog.GenericEventBuilder("order_notification_action")
                .addParameter("warning_action", warningAction)
                .addParameter("warning_type", warningType)
                .addParameter("order_type", orderType)
                .build()
                .send()
        }

        fun sendShareLocationEvent(
            orderType: String
        ) {
            // order_type goes through toAnalyticsFormat here, as it does in each of the order
            // events that follow.
            FirebaseEventLog.GenericEventBuilder("order_share_location")
                .addParameter("order_type", orderType.toAnalyticsFormat())
                .build()
                .send()
        }

        fun sendOrderRatingEvent(
            orderType: String,
            orderRate: String
        ) {
            // orderRate is stored without formatting.
            FirebaseEventLog.GenericEventBuilder("order_rating")
                .addParameter("order_type", orderType.toAnalyticsFormat())
                .addParameter("order_rate", orderRate)
                .build()
                .send()
        }

        fun sendViewOrderDetailEvent(
            orderType: String
        ) {
            FirebaseEventLog.GenericEventBuilder("order_detail")
                .addParameter("order_type", orderType.toAnalyticsFormat())
                .build()
                .send()
        }

        fun sendOrderCancelEvent(
            orderType: String
        ) {
            FirebaseEventLog.GenericEventBuilder("order_cancel")
                .addParameter("order_type", orderType.toAnalyticsFormat())
                .build()
                .send()
        }

        fun sendOrderSelectRestaurantEvent(
            orderType: String
        ) {
            FirebaseEventLog.GenericEventBuilder("order_select_restaurant")
                .addParameter("order_type", orderType.toAnalyticsFormat())
                .build()
                .send()
        }

        fun sendOrderConfirmRestaurantEvent(
            orderType: String
        ) {
            FirebaseEventLog.GenericEventBuilder("order_confirm_restaurant")
                .addParameter("order_type", orderType.toAnalyticsFormat())
                .build()
                .send()
        }

        fun sendOrderSeeListRestaurants(
            orderType: String
        ) {
            FirebaseEventLog.GenericEventBuilder("order_see_list_restaurants")
                .addParameter("order_type", orderType.toAnalyticsFormat())
                .build()
                .send()
        }

        fun sendOrderReturnListRestaurants(
            orderType: String
        ) {
            FirebaseEventLog.GenericEventBuilder("order_return_list_restaurants")
                .addParameter("order_type", orderType.toAnalyticsFormat())
                .build()
                .send()
        }

        fun sendEnableGeolocationEvent() {
            // Adds no parameters, so the event is logged with an empty Bundle.
            FirebaseEventLog.GenericEventBuilder("enable_geolocation")
                .build()
                .send()
        }

        fun sendChangeProvinceEvent() {
            // Adds no parameters, so the event is logged with an empty Bundle.
            FirebaseEventLog.GenericEventBuilder("coupon_change_province")
                .build()
                .send()
        }

        fun sendSelectItemEvent(
            orderType: String,
            section: String,
            productId: String,
            productName: String,
            productPrice: Double
        ) {
            // Any price not greater than 0.0, including zero, a negative value or NaN, logs
            // nothing. The section is recorded as ITEM_LIST_NAME, and no CURRENCY or VALUE is
            // added here.
            if (productPrice > 0.0) {
                FirebaseEventLog.EcommerceEventBuilder(FirebaseAnalytics.Event.SELECT_ITEM)
                    .addParameter("order_type", orderType.toAnalyticsFormat())
                    .addParameter(
                        FirebaseAnalytics.Param.ITEM_LIST_NAME,
                        section.toAnalyticsFormat()
                    )
                    .addSelectedItem(productId, productName, productPrice)
                    .build()
                    .send()
            }
        }

        fun sendViewItemEvent(
            orderType: String,
            productId: String,
            productName: String,
            productPrice: Double
        ) {
            // Because the single item's quantity is always 1, VALUE equals the item price. For
            // example, 5.0 gives both VALUE and PRICE as roundTo(2) of 5.0.
            if (productPrice > 0.0) {
                FirebaseEventLog.EcommerceEventBuilder(FirebaseAnalytics.Event.VIEW_ITEM)
                    .addParameter("order_type", orderType.toAnalyticsFormat())
                    .addParameter(
                        FirebaseAnalytics.Param.CURRENCY,
                        "EUR"
                    )
                    .addParameter(FirebaseAnalytics.Param.VALUE, productPrice.roundTo(2))
                    .addSelectedItem(productId, productName, productPrice)
                    .build()
                    .send()
            }
        }

        fun sendAddItemToCartEvent(
            orderType: String,
            productId: String,
            productName: String,
            productPrice: Double
        ) {
            // Has the same shape and price guard as sendViewItemEvent, but uses the ADD_TO_CART
            // event name.
            if (productPrice > 0.0) {
                FirebaseEventLog.EcommerceEventBuilder(FirebaseAnalytics.Event.ADD_TO_CART)
                    .addParameter("order_type", orderType.toAnalyticsFormat())
                    .addParameter(
                        FirebaseAnalytics.Param.CURRENCY,
                        "EUR"
                    )
                    .addParameter(FirebaseAnalytics.Param.VALUE, productPrice.roundTo(2))
                    .addSelectedItem(productId, productName, productPrice)
                    .build()
                    .send()
            }
        }

        /**
         * Has no price guard, so an order whose prices are all null or zero is still logged with
         * VALUE 0.0. VALUE sums quantity × price over top-level products only, while their options
         * appear in ITEMS but add nothing to the sum.
         */
        fun sendAddCompleteMenuItemsToCartEvent(
            orderType: String,
            orderProducts: List<MobileOrderProduct>
        ) {
            FirebaseEventLog.EcommerceEventBuilder(FirebaseAnalytics.Event.ADD_TO_CART)
                .addParameter("order_type", orderType.toAnalyticsFormat())
                .addParameter(
                    FirebaseAnalytics.Param.CURRENCY,
                    "EUR"
                )
                .addParameter(
                    FirebaseAnalytics.Param.VALUE,
                    orderProducts.sumOf {
                        // A null price counts as 0. For example, 2 × 4.5 plus 1 × null gives 9.0 +
                        // 0.0 = 9.0 before roundTo(2).
                        val price = it.price ?: 0f
                        it.quantity.toDouble() * price.toDouble()
                    }.roundTo(2)
                )
                .addMOItems(orderProducts)
                .build()
                .send()
        }

        fun sendHDCheckoutEvent(
            orderType: String,
            orderPrice: Double,
            orderProducts: List<Product>
        ) {
            // VALUE is the caller's orderPrice and is not recomputed from the items. A price not
            // greater than 0.0 logs nothing.
            if (orderPrice > 0.0) {
                FirebaseEventLog.EcommerceEventBuilder(FirebaseAnalytics.Event.BEGIN_CHECKOUT)
                    .addParameter("order_type", orderType.toAnalyticsFormat())
                    .addParameter(
                        FirebaseAnalytics.Param.CURRENCY,
                        "EUR"
                    )
                    .addParameter(FirebaseAnalytics.Param.VALUE, orderPrice.roundTo(2))
                    .addHDItems(orderProducts)
                    .build()
                    .send()
            }
        }

        fun sendHDAddPaymentEvent(
            orderType: String,
            orderPrice: Double,
            paymentType: String?,
            orderProducts: List<Product>
        ) {
            // A null payment type becomes "none" before formatting could apply, so PAYMENT_TYPE is
            // always present.
            if (orderPrice > 0.0) {
                FirebaseEventLog.EcommerceEventBuilder(FirebaseAnalytics.Event.ADD_PAYMENT_INFO)
                    .addParameter("order_type", orderType.toAnalyticsFormat())
                    .addParameter(
                        FirebaseAnalytics.Param.CURRENCY,
                        "EUR"
                    )
                    .addParameter(FirebaseAnalytics.Param.VALUE, orderPrice.roundTo(2))
                    .addParameter(
                        FirebaseAnalytics.Param.PAYMENT_TYPE,
                        paymentType?.toAnalyticsFormat() ?: "none"
                    )
                    .addHDItems(orderProducts)
                    .build()
                    .send()
            }
        }

        fun sendHDPurchaseEvent(
            orderType: String,
            orderId: String,
            orderPrice: Double,
            shippingPrice: Double,
            otherExpensesPrice: Double,
            taxPrice: Double,
            discountAmount: Double,
            promoCode: String?,
            loyaltyOffer: String?,
            orderProducts: List<Product>,
            bkCode: String
        ) {
            // This event carries other_expenses, which the MO purchase lacks. TRANSACTION_ID and
            // bk_code are stored unformatted, while COUPON and coupon_loyalty_offer become "none"
            // when null.
            if (orderPrice > 0.0) {
                FirebaseEventLog.EcommerceEventBuilder(FirebaseAnalytics.Event.PURCHASE)
                    .addParameter("order_type", orderType.toAnalyticsFormat())
                    .addParameter(
                        FirebaseAnalytics.Param.CURRENCY,
                        "EUR"
                    )
                    .addParameter(FirebaseAnalytics.Param.TRANSACTION_ID, orderId)
                    .addParameter(FirebaseAnalytics.Param.VALUE, orderPrice.roundTo(2))
                    .addParameter(FirebaseAnalytics.Param.SHIPPING, shippingPrice.roundTo(2))
                    .addParameter(FirebaseAnalytics.Param.TAX, taxPrice.roundTo(2))
                    .addParameter(FirebaseAnalytics.Param.DISCOUNT, discountAmount.roundTo(2))
                    .addParameter(
                        FirebaseAnalytics.Param.COUPON,
                        promoCode?.toAnalyticsFormat() ?: "none"
                    )
                    .addParameter(
                        "coupon_loyalty_offer",
                        loyaltyOffer?.toAnalyticsFormat() ?: "none"
                    )
                    .addParameter(
                        "other_expenses",
                        otherExpensesPrice.roundTo(2)
                    )
                    .addParameter("bk_code", bkCode)
                    .addHDItems(orderProducts)
                    .build()
                    .send()
            }
        }

        fun sendMOCheckoutEvent(
            orderType: String,
            orderPrice: Double,
            orderProducts: List<MobileOrderProduct>
        ) {
            // Has the same guard and parameters as sendHDCheckoutEvent, but ITEMS comes from
            // addMOItems, so option products are listed too.
            if (orderPrice > 0.0) {
                FirebaseEventLog.EcommerceEventBuilder(FirebaseAnalytics.Event.BEGIN_CHECKOUT)
                    .addParameter("order_type", orderType.toAnalyticsFormat())
                    .addParameter(
                        FirebaseAnalytics.Param.CURRENCY,
                        "EUR"
                    )
                    .addParameter(FirebaseAnalytics.Param.VALUE, orderPrice.roundTo(2))
                    .addMOItems(orderProducts)
                    .build()
                    .send()
            }
        }

        fun sendMOAddPaymentEvent(
            orderType: String,
            orderPrice: Double,
            paymentType: String,
            orderProducts: List<MobileOrderProduct>
        ) {
            // Here paymentType is non-null, so it is always formatted and never replaced by
            // "none".
            if (orderPrice > 0.0) {
                FirebaseEventLog.EcommerceEventBuilder(FirebaseAnalytics.Event.ADD_PAYMENT_INFO)
                    .addParameter("order_type", orderType.toAnalyticsFormat())
                    .addParameter(
                        FirebaseAnalytics.Param.CURRENCY,
                        "EUR"
                    )
                    .addParameter(FirebaseAnalytics.Param.VALUE, orderPrice.roundTo(2))
                    .addParameter(FirebaseAnalytics.Param.PAYMENT_TYPE, paymentType.toAnalyticsFormat())
                    .addMOItems(orderProducts)
                    .build()
                    .send()
            }
        }

        fun sendMOPurchaseEvent(
            orderType: String,
            orderId: String,
            orderPrice: Double,
            shippingPrice: Double,
            taxPrice: Double,
            discountAmount: Double,
            promoCode: String?,
            loyaltyOffer: String?,
            orderProducts: List<MobileOrderProduct>,
            bkCode: String
        ) {
            // Has the same parameters as sendHDPurchaseEvent except other_expenses, with ITEMS
            // flattened from products and their options.
            if (orderPrice > 0.0) {
                FirebaseEventLog.EcommerceEventBuilder(FirebaseAnalytics.Event.PURCHASE)
                    .addParameter("order_type", orderType.toAnalyticsFormat())
                    .addParameter(
                        FirebaseAnalytics.Param.CURRENCY,
                        "EUR"
                    )
                    .addParameter(FirebaseAnalytics.Param.TRANSACTION_ID, orderId)
                    .addParameter(FirebaseAnalytics.Param.VALUE, orderPrice.roundTo(2))
                    .addParameter(FirebaseAnalytics.Param.SHIPPING, shippingPrice.roundTo(2))
                    .addParameter(FirebaseAnalytics.Param.TAX, taxPrice.roundTo(2))
                    .addParameter(FirebaseAnalytics.Param.DISCOUNT, discountAmount.roundTo(2))
                    .addParameter(
                        FirebaseAnalytics.Param.COUPON,
                        promoCode?.toAnalyticsFormat() ?: "none"
                    )
                    .addParameter(
                        "coupon_loyalty_offer",
                        loyaltyOffer?.toAnalyticsFormat() ?: "none"
                    )
                    .addParameter("bk_code", bkCode)
                    .addMOItems(orderProducts)
                    .build()
                    .send()
            }
        }

        fun sendAddRecommendedProductEvent(
            orderType: String,
            itemName: String
        ) {
            // Both values are formatted. This event differs from the checkout variant below only
            // in its name.
            FirebaseEventLog.GenericEventBuilder("add_recommended_item")
                .addParameter("item_added", itemName.toAnalyticsFormat())
                .addParameter("order_type", orderType.toAnalyticsFormat())
                .build()
                .send()
        }

        fun sendAddRecommendedProductCheckoutEvent(
            orderType: String,
            itemName: String
        ) {
            // Uses the name add_recommended_item_checkout and the same two formatted parameters as
            // the event above.
            FirebaseEventLog.GenericEventBuilder("add_recommended_item_checkout")
                .addParameter("item_added", itemName.toAnalyticsFormat())
                .addParameter("order_type", orderType.toAnalyticsFormat())
                .build()
                .send()
        }
    }
}
