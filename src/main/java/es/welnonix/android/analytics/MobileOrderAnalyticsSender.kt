/*
 * Turns mobile-ordering callbacks into analytics events, sending Firebase screen views and events
 * and, for adding to cart, checkout, purchase and product-list views, Salesforce calls as well.
 * Screen-view methods turn nullable order types into a name with "none" as the fallback, map the
 * pickup type to "now" or "later", and pass through logScreenView, which builds the navigation
 * path. Order-type strings for status events and purchases come from getOrderTypeValueFromType.
 * The one piece of mutable state is lastSelectedSection, which the product-list overloads and
 * clearProductListPreviousScreen share to skip repeated section views.
 */
package es.welnonix.android.analytics

import android.app.Activity
import android.os.Bundle

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.business.analytics.FirebaseAnalyticsTransaction
import com.belrabex.mo.model.domain.DisplayProduct
import com.belrabex.mo.model.domain.MobileOrderPickUpType
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.utils.toAnalyticsFormat
import com.belrabex.mo.ux.MobileOrderUserSelections

import es.welnonix.android.analytics.firebase.Event
import es.welnonix.android.analytics.firebase.FirebaseAnalyticsHelper
import es.welnonix.android.analytics.firebase.FirebaseAnalyticsProduct
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.analytics.salesforce.SalesforceAnalyticsManagerProvider
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart

class MobileOrderAnalyticsSender : MobileOrderingModule.MobileOrderAnalyticsContract {

    override fun sendAddProductEvent(product: MobileOrderProduct) {
        // The order type comes from the current global user selections, not from the product, so
        // it is null (sent as "none") when nothing has been selected yet.
        val orderType = MobileOrderUserSelections.userOrderSelections?.mobileOrderType?.analyticsName
        sendAddItemEvent(orderType, product)
        // A missing product name is sent as "". The Firebase add-item event on the previous line has
        // already gone out before this line runs.
        SalesforceAnalyticsManagerProvider.get().logAddProductToCart(product.name ?: "", product.category ?: "")
    }

    /**
     * Each product's quantity is converted with toInt() before summing, so quantities 2 and 1
     * report 3 items; a missing promo code is sent as an empty string.
     */
    override fun sendBeginCheckoutEvent(products: List<MobileOrderProduct>, analyticsPayload: FirebaseAnalyticsTransaction) =
        SalesforceAnalyticsManagerProvider.get().logCheckout(products.map { it.quantity.toInt() }.sum(), analyticsPayload.promoCode ?: "")


    /**
     * Revenue is the payload's total price as a Float, and the order type comes from the current
     * user selections through getMobileOrderType rather than from the products.
     */
    override fun sendOrderPurchaseEvent(products: List<MobileOrderProduct>, analyticsPayload: FirebaseAnalyticsTransaction) =
        SalesforceAnalyticsManagerProvider.get().logPurchase(
            revenue = analyticsPayload.totalPrice.toFloat(),
            productNames = products.mapNotNull { it.name },
            quantities = products.map { it.quantity },
            categories = emptyList(),
            coupon = analyticsPayload.promoCode ?: "",
            orderType = getMobileOrderType()
        )


    /**
     * The event carries the status label, an "ok" parameter and an "order_type" parameter; for
     * example EAT_IN with isScheduled true sends "eat_in_scheduled", while AUTO_KING always sends
     * "autoking".
     */
    override fun sendStartMobileOrderOnboardingEvent(success: Boolean, orderType: MobileOrderingOrderType, isScheduled: Boolean) {
        getOrderTypeActionBuilder(Event.START_ORDER_MO, success, orderType, isScheduled)
            .build()
            .send()
    }

    override fun sendOrderCanceledEvent(success: Boolean, orderType: MobileOrderingOrderType, isScheduled: Boolean) {
        getOrderTypeActionBuilder(Event.CANCEL_ORDER_MO, success, orderType, isScheduled)
            .build()
            .send()
    }

    override fun sendRescheduleOrderEvent(success: Boolean, orderType: MobileOrderingOrderType, isScheduled: Boolean) {
        getOrderTypeActionBuilder(Event.RESCHEDULE_ORDER_MO, success, orderType, isScheduled)
            .build()
            .send()
    }

    /**
     * Only the success status is attached here, with no order type.
     */
    override fun sendScanQrEvent(success: Boolean) {
        getStatusBuilder(Event.SCAN_AK_QR_MO, success)
            .build()
            .send()
    }

    override fun sendPickUpTimeScreenEvent(orderType: MobileOrderingOrderType?, isGeolocalized: Boolean?) {
        // The same fallback value serves as both the navigation area and the order_type parameter;
        // a null geolocation flag is sent as false, and no pickup time is passed.
        val type = orderType?.analyticsName ?: "none"
        logScreenView(
            FirebaseEventScreen.getScreenParams(type, "pickup time", orderType = type, orderGeolocalized = isGeolocalized ?: false),
            type, "pickup time"
        )
    }

    override fun sendMenuListScreenEvent(productListName: String?) {
        // The catalog is put through toAnalyticsFormat before use, and a null list name becomes
        // "none".
        val catalog = productListName?.toAnalyticsFormat() ?: "none"
        logScreenView(
            FirebaseEventScreen.getScreenParams("menu", "plp", catalog),
            "menu", "plp", catalog
        )
    }

    /**
     * Holds the formatted catalog of the last product list logged by either
     * sendProductListScreenEvent overload; an empty string means none has been logged yet.
     */
    private var lastSelectedSection = ""

    /**
     * After this reset, the next product-list view is logged even when it names the same section
     * as the one before.
     */
    override fun clearProductListPreviousScreen() {
        lastSelectedSection = ""
    }

    /**
     * Always reports the order type as "home delivery", and takes LATER or NOW from whether the
     * shared home-delivery cart is a scheduled order.
     */
    override fun sendProductListScreenEvent(productListName: String?, shouldCheckLastSelectedSection: Boolean) {
        sendProductListScreenEvent(
            "home delivery",
            if (HomeDeliveryShoppingCart.getInstance().isScheduledOrder) MobileOrderPickUpType.LATER else MobileOrderPickUpType.NOW,
            productListName, shouldCheckLastSelectedSection
        )
    }

    override fun sendProductListScreenEvent(orderType: String?, orderPickUpType: MobileOrderPickUpType?, productListName: String?, shouldCheckLastSelectedSection: Boolean) {
        val type = orderType ?: "none"
        val catalog = productListName?.toAnalyticsFormat() ?: "none"
        // Skip logging the same section twice in a row when requested
        if (shouldCheckLastSelectedSection && catalog == lastSelectedSection) {
            return
        }
        // Updated before anything is sent, and also when the check is off, so a later checked call
        // compares against this section.
        lastSelectedSection = catalog
        // This Salesforce page view goes through getDefault() rather than get(), and it is sent
        // only when the view was not skipped.
        SalesforceAnalyticsManagerProvider.getDefault().logCartaPageView(catalog)
        // Only LATER gives "later"; both NOW and a null pickup type give "now".
        val orderTypeAnchor = if (orderPickUpType == MobileOrderPickUpType.LATER) "later" else "now"
        logScreenView(
            FirebaseEventScreen.getScreenParams(type, "plp", catalog, type, orderTypeAnchor, MobileOrderUserSelections.isOrderGeolocalized ?: false),
            type, "plp", catalog
        )
    }

    override fun sendProductDetailScreenEvent(orderType: MobileOrderingOrderType?, orderPickUpType: MobileOrderPickUpType?, productName: String?) {
        val type = orderType?.analyticsName ?: "none"
        // The product name is passed raw in the params, while logScreenView formats it for the
        // navigation step.
        val name = productName ?: "none"
        val orderTypeAnchor = if (orderPickUpType == MobileOrderPickUpType.LATER) "later" else "now"
        logScreenView(
            FirebaseEventScreen.getScreenParams(type, "pdp", name, type, orderTypeAnchor, MobileOrderUserSelections.isOrderGeolocalized ?: false),
            type, "pdp", name
        )
    }

    override fun sendCartScreenEvent(orderType: MobileOrderingOrderType?, orderPickUpType: MobileOrderPickUpType?) {
        val type = orderType?.analyticsName ?: "none"
        val orderTypeAnchor = if (orderPickUpType == MobileOrderPickUpType.LATER) "later" else "now"
        logScreenView(
            FirebaseEventScreen.getScreenParams(type, "cart", orderType = type, orderPickupTime = orderTypeAnchor, orderGeolocalized = MobileOrderUserSelections.isOrderGeolocalized ?: false),
            type, "cart"
        )
    }

    override fun sendCompleteYourMenuScreenEvent(orderType: MobileOrderingOrderType?, orderPickUpType: MobileOrderPickUpType?) {
        val type = orderType?.analyticsName ?: "none"
        val orderTypeAnchor = if (orderPickUpType == MobileOrderPickUpType.LATER) "later" else "now"
        logScreenView(
            FirebaseEventScreen.getScreenParams(type, "complete your menu", orderType = type, orderPickupTime = orderTypeAnchor, orderGeolocalized = MobileOrderUserSelections.isOrderGeolocalized ?: false),
            type, "complete your menu"
        )
    }

    override fun sendCheckoutScreenEvent(orderType: MobileOrderingOrderType?, orderPickUpType: MobileOrderPickUpType?) {
        val type = orderType?.analyticsName ?: "none"
        val orderTypeAnchor = if (orderPickUpType == MobileOrderPickUpType.LATER) "later" else "now"
        // Unlike the other screens, checkout adds a second step, "payment", after "checkout".
        logScreenView(
            FirebaseEventScreen.getScreenParams(type, "checkout", "payment", type, orderTypeAnchor, MobileOrderUserSelections.isOrderGeolocalized ?: false),
            type, "checkout", "payment"
        )
    }

    override fun sendOrderSuccessScreenEvent(orderType: MobileOrderingOrderType?, orderPickUpType: MobileOrderPickUpType?) {
        val type = orderType?.analyticsName ?: "none"
        val orderTypeAnchor = if (orderPickUpType == MobileOrderPickUpType.LATER) "later" else "now"
        logScreenView(
            FirebaseEventScreen.getScreenParams(type, "purchase", orderType = type, orderPickupTime = orderTypeAnchor, orderGeolocalized = MobileOrderUserSelections.isOrderGeolocalized ?: false),
            type, "purchase"
        )
    }

    /**
     * A true isPickupNow sends "now", and false sends "later".
     */
    override fun sendOrderPickupEvent(orderType: String, isPickupNow: Boolean) =
        FirebaseEventLog.sendOrderPickupEvent(orderType, if (isPickupNow) "now" else "later")

    override fun sendOrderRatingEvent(orderType: String?, orderRate: String) =
        FirebaseEventLog.sendOrderRatingEvent(orderType ?: "none", orderRate)

    override fun sendViewOrderDetailEvent(orderType: String?) =
        FirebaseEventLog.sendViewOrderDetailEvent(orderType ?: "none")

    override fun sendTableServiceScreenEvent(orderType: MobileOrderingOrderType?, isEditing: Boolean) {
        val type = orderType?.analyticsName ?: "none"
        // The trailing space keeps the words apart, so an edit gives "modify table number".
        val modify = if (isEditing) "modify " else ""
        val operation = modify + "table number"
        // Geolocalization is always reported as true for this screen, whatever the user selections
        // hold.
        logScreenView(
            FirebaseEventScreen.getScreenParams(type, operation, orderType = type, orderGeolocalized = true),
            type, operation
        )
    }

    override fun sendStartOrderEvent(orderType: String) {
        FirebaseEventLog.sendStartOrderEvent(orderType)
    }

    override fun sendSelectItemEvent(orderType: String?, section: String?, product: DisplayProduct) {
        // The id is turned into a string; null section or name become "none", and a null price is
        // sent as 0.0.
        FirebaseEventLog.sendSelectItemEvent(orderType ?: "none", section ?: "none", product.id.toString(), product.name ?: "none", product.price?.toDouble() ?: .0)
    }

    override fun sendViewItemEvent(orderType: String?, product: MobileOrderProduct) {
        FirebaseEventLog.sendViewItemEvent(orderType ?: "none", product.id.toString(), product.name ?: "none", product.price?.toDouble() ?: .0)
    }

    /**
     * Also called by sendAddProductEvent, which passes the order type read from the user
     * selections.
     */
    override fun sendAddItemEvent(orderType: String?, product: MobileOrderProduct) {
        FirebaseEventLog.sendAddItemToCartEvent(orderType ?: "none", product.id.toString(), product.name ?: "none", product.price?.toDouble() ?: .0)
    }

    override fun sendAddCompleteMenuItemsEvent(orderType: String?, orderProducts: List<MobileOrderProduct>) {
        FirebaseEventLog.sendAddCompleteMenuItemsToCartEvent(orderType ?: "none", orderProducts)
    }

    override fun sendCheckoutEvent(orderType: String?, orderPrice: Double, orderProducts: List<MobileOrderProduct>) {
        FirebaseEventLog.sendMOCheckoutEvent(orderType ?: "none", orderPrice, orderProducts)
    }

    override fun sendAddPaymentEvent(orderType: String?, orderPrice: Double, paymentType: String, orderProducts: List<MobileOrderProduct>) {
        FirebaseEventLog.sendMOAddPaymentEvent(orderType ?: "none", orderPrice, paymentType, orderProducts)
    }

    override fun sendPurchaseEvent(
        orderType: String?,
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
        FirebaseEventLog.sendMOPurchaseEvent(
            orderType ?: "none", orderId, orderPrice, shippingPrice,
            taxPrice, discountAmount, promoCode, loyaltyOffer, orderProducts, bkCode
        )
    }

    override fun sendCancelOrderEvent(orderType: String?) {
        // A null orderType is sent as the text "null", because toString on a null reference yields
        // "null".
        FirebaseEventLog.sendOrderCancelEvent(orderType.toString())
    }

    override fun sendAddRecommendedProductEvent(itemName: String) {
        // Read from the global selections at call time, with "none" when there are no selections
        // or no order type.
        val orderType = MobileOrderUserSelections.userOrderSelections?.mobileOrderType?.analyticsName ?: "none"
        FirebaseEventLog.sendAddRecommendedProductEvent(orderType, itemName)
    }

    override fun sendNotificationWarningEvent(warningType: String) {
        FirebaseEventLog.sendNotificationWarningEvent(warningType)
    }

    override fun sendNotificationActionEvent(warningType: String, warningAction: String) {
        FirebaseEventLog.sendNotificationActionEvent(warningType, warningAction)
    }

    private fun sendScreenEvent(activity: Activity, initialScreenName: String, vararg otherScreens: String) {
        val builder = FirebaseEventScreen.EventScreenBuilder(initialScreenName)

        for (screen in otherScreens) {
            builder.addStep(screen)
        }

        builder
            .build()
            .send(activity)
    }

    /**
     * The navigation area becomes the first step after toAnalyticsFormat; callers pass raw text
     * and rely on this method to format it.
     */
    private fun logScreenView(params: Bundle, navigationArea: String, vararg navigationSteps: String) {
        val builder = FirebaseEventScreen.EventScreenBuilder(navigationArea.toAnalyticsFormat())
        for (other: String in navigationSteps) {
            // Empty steps are dropped, so an empty string never adds a blank step to the path; the
            // other steps are formatted and kept in the order given.
            if (other.isNotEmpty()) {
                val item = other.toAnalyticsFormat()
                builder.addStep(item)
            }
        }

        builder
            .build()
            .sendScreenView(params)
    }

    private fun getAllProductsFromOrder(products: MutableList<MobileOrderProduct>): MutableList<FirebaseAnalyticsProduct> {
        val allProducts = products.toMutableList()
        for (product in products) {
            allProducts.addAll(product.optionalProducts)
        }
        return allProducts.map {
            mapMobileOrderProduct(it)
        }.toMutableList()
    }

    /**
     * Adds order_type on top of the status builder, so these events carry three values: the label,
     * "ok" and "order_type".
     */
    private fun getOrderTypeActionBuilder(event: Event, success: Boolean, orderType: MobileOrderingOrderType, isScheduled: Boolean): FirebaseEventLog.Builder =
        getStatusBuilder(event, success)
            .addParameter("order_type", getOrderTypeValueFromType(orderType, isScheduled))

    private fun getStatusBuilder(event: Event, success: Boolean): FirebaseEventLog.Builder {
        // The one result value is used for both the event label and the "ok" parameter, so the two
        // always agree.
        val result = FirebaseAnalyticsHelper.getResultValue(success)
        return FirebaseEventLog.Builder(event)
            .addLabel(result)
            .addParameter("ok", result)
    }

    private fun getOrderOptionalsCount(orderProducts: MutableList<MobileOrderProduct>): Int =
        orderProducts.sumBy { order ->
            order.optionalProducts.sumBy { it.getOrderQuantity() * order.getOrderQuantity() }
        }

    /**
     * With no user selections at all the result is "takeaway"; otherwise an order counts as
     * scheduled when a calendar slot has been chosen, so TAKE_AWAY with a slot gives
     * "takeaway_scheduled".
     */
    private fun getMobileOrderType(): String =
        MobileOrderUserSelections.userOrderSelections?.let {
            val isOrderScheduled = it.selectedCalendarSlot != null
            getOrderTypeValueFromType(it.mobileOrderType, isOrderScheduled)
        } ?: "takeaway"

    /**
     * A null order type, like any type without its own branch, falls back to "takeaway"; only
     * TAKE_AWAY and EAT_IN take on a "_scheduled" suffix.
     */
    private fun getOrderTypeValueFromType(orderType: MobileOrderingOrderType?, isOrderScheduled: Boolean): String =
        when (orderType) {
            MobileOrderingOrderType.TAKE_AWAY -> if (isOrderScheduled) "takeaway_scheduled" else "takeaway"
            MobileOrderingOrderType.EAT_IN -> if (isOrderScheduled) "eat_in_scheduled" else "eat_in"
            MobileOrderingOrderType.AUTO_KING -> "autoking"
            else -> "takeaway"
        }

    private fun mapMobileOrderProduct(mobileOrderProduct: MobileOrderProduct): FirebaseAnalyticsProduct =
        with(mobileOrderProduct) {
            FirebaseAnalyticsProduct(
                key ?: "",
                name ?: "",
                "regular",
                quantity = quantity,
                price = price?.toDouble() ?: .0,
                itemVariant = size ?: "",
                menuCategory = category ?: ""
            )
        }

}
