/*
 * Builds a SessionM ticket from a home-delivery order and stores it on the same OrderPayload,
 * which is mutated and returned. Products, then taxes, then a non-zero delivery fee become Item
 * lines in that order. An applied offer adds one discount offer and sets the promo code and type.
 * A single payment option and the lines are wrapped into an SmRequestPayload and a FinalSmTicket.
 * The shared HomeDeliveryShoppingCart singleton supplies the offer-applied time and the
 * restaurant's loyalty store id, so the cart must already be populated before this runs.
 */
package es.welnonix.android.util.mappers.offers

import com.belrabex.mo.utils.roundTo
import com.welnonix.loyalty_api.body.body.DiscountOfferBody
import com.welnonix.loyalty_api.body.body.FinalSmTicket
import com.welnonix.loyalty_api.body.body.Item
import com.welnonix.loyalty_api.body.body.LoyaltyConstants.BODY_OFFER_TYPE_ADD
import com.welnonix.loyalty_api.body.body.LoyaltyConstants.BODY_OFFER_TYPE_FIXED
import com.welnonix.loyalty_api.body.body.LoyaltyConstants.BODY_OFFER_TYPE_SELECTION
import com.welnonix.loyalty_api.body.body.LoyaltyConstants.OFFER_DISCOUNT_SOURCE
import com.welnonix.loyalty_api.body.body.LoyaltyConstants.OFFER_REFERENCE_ID_TYPE
import com.welnonix.loyalty_api.body.body.LoyaltyConstants.OFFER_STATUS
import com.welnonix.loyalty_api.body.body.LoyaltyConstants.PAYMENT_TYPE_CASH
import com.welnonix.loyalty_api.body.body.LoyaltyConstants.PAYMENT_TYPE_ONLINE
import com.welnonix.loyalty_api.body.body.LoyaltyConstants.PAYMENT_TYPE_PAYPAL
import com.welnonix.loyalty_api.body.body.LoyaltyConstants.REQUEST_ID
import com.welnonix.loyalty_api.body.body.LoyaltyConstants.RESPONSE_OFFER_TYPE_ADD
import com.welnonix.loyalty_api.body.body.LoyaltyConstants.RESPONSE_OFFER_TYPE_FIXED
import com.welnonix.loyalty_api.body.body.LoyaltyConstants.RESPONSE_OFFER_TYPE_SELECTION
import com.welnonix.loyalty_api.body.body.LoyaltyConstants.TICKET_CHANNEL
import com.welnonix.loyalty_api.body.body.LoyaltyConstants.TICKET_GUEST_COUNT
import com.welnonix.loyalty_api.body.body.LoyaltyConstants.TICKET_IS_CLOSED
import com.welnonix.loyalty_api.body.body.LoyaltyConstants.TICKET_POS_EMPLOYEE_ID
import com.welnonix.loyalty_api.body.body.LoyaltyConstants.TICKET_PROMO_CODE_PREFIX
import com.welnonix.loyalty_api.body.body.LoyaltyConstants.USER_TYPE
import com.welnonix.loyalty_api.body.body.PaymentOptionBody
import com.welnonix.loyalty_api.body.body.SmRequestPayload

import es.welnonix.android.BKApplication
import es.welnonix.android.api.Constants
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.business.sessionm.SessionMRules
import es.welnonix.android.domain.model.belrabex.PaymentMethod
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.homeria.OrderPayload
import es.welnonix.android.domain.model.homeria.PromoType
import es.welnonix.android.domain.model.homeria.Tax

object HomeDeliverySessionMItemMapper {

    fun addSessionMTicket(
        orderPayload: OrderPayload,
        transactionId: String?,
        sessionTicketUserId: String?,
        sessionQrCodeId: String?,
        paymentOptionId: Int,
    ): OrderPayload {

        // Items accumulate in one list, and tax and fee lines take their line id from the list
        // size at insertion, so they number on from whatever the product mapping added.
        var items = mapProductsToItems(orderPayload.products, arrayListOf())
        items = mapTaxesToItems(orderPayload.taxes, items)
        // A missing regular charge becomes 0.0, which mapDeliveryFeeToItem skips, so no fee line
        // appears.
        items =
            mapDeliveryFeeToItem(orderPayload.deliveryCharge.regularCharge?.addCharge?.toDouble() ?: 0.0, items)

        val finalDiscountOffers = arrayListOf<DiscountOfferBody>()
        val finalPaymentOptions = arrayListOf<PaymentOptionBody>()
        val shoppingCart = HomeDeliveryShoppingCart.getInstance()
        var smPromoCodeValue: String? = null
        var smPromoCodeType: Int? = null
        val appliedOffer = orderPayload.appliedOffer
        // Without an applied offer the discount list stays empty and smPromoCode and smPromoType
        // are written back as null below, overwriting any earlier values.
        if (appliedOffer != null) {

            finalDiscountOffers.add(
                DiscountOfferBody(
                    orderPayload.appliedOfferDiscount,
                    OFFER_STATUS,
                    OFFER_DISCOUNT_SOURCE,
                    appliedOffer.name,
                    0,
                    appliedOffer.rootOfferId,
                    appliedOffer.userOffers?.firstOrNull()?.lockId,
                    OFFER_REFERENCE_ID_TYPE,
                    shoppingCart.offerAppliedTime,
                ),
            )

            // A positive offer price selects rewardStoreOfferId as the code; a price of zero or
            // less uses TICKET_PROMO_CODE_PREFIX followed by the offer name.
            smPromoCodeValue = if(appliedOffer.price  > 0){
                appliedOffer.rewardStoreOfferId
            }else{
                TICKET_PROMO_CODE_PREFIX + appliedOffer.name
            }
            // This throws in non-production builds when the offer has no recognised customData
            // type, since getSMPromoType rejects null and unknown values.
            smPromoCodeType = getSMPromoType(orderPayload.appliedOffer?.customData?.type)

            // Fixed offers report the applied discount as the promo discount
            if (appliedOffer.customData?.type == RESPONSE_OFFER_TYPE_FIXED) {
                orderPayload.smPromoDiscount = orderPayload.appliedOfferDiscount
            }
        }
        // One ticketTime is reused for the payment option and both time fields of the request, so
        // they always match.
        val ticketTime = SessionMRules.getTicketTime()
        finalPaymentOptions.add(
            PaymentOptionBody(
                paymentOptionId.toString(),
                orderPayload.totalDiscount.toString(),
                getPaymentTag(paymentOptionId),
                ticketTime,
                sessionTicketUserId,
                USER_TYPE,
            ),
        )

        val smRequestPayload = SmRequestPayload(
            items,
            finalDiscountOffers,
            TICKET_CHANNEL,
            TICKET_IS_CLOSED,
            TICKET_POS_EMPLOYEE_ID,
            orderPayload.taxesPrice.toDouble(),
            (orderPayload.totalDiscount - orderPayload.taxesPrice.toDouble()).roundTo(2),
            transactionId ?: SessionMRules.getTransactionId(),
            TICKET_GUEST_COUNT,
            ticketTime,
            ticketTime,
            finalPaymentOptions,
        )
        orderPayload.smTicketBody = FinalSmTicket(
            shoppingCart.orderRestaurantInfo?.loyaltyStoreId,
            Constants.getSessionMClientId(),
            sessionTicketUserId,
            sessionQrCodeId,
            REQUEST_ID,
            smRequestPayload
        )
        orderPayload.smPromoCode = smPromoCodeValue
        orderPayload.smPromoType = smPromoCodeType
        return orderPayload
    }

    /**
     * Returns totalDiscount for ADD or SELECTION offers unless both an active promotion and a
     * promo code exist and the promotion is not PROMO_FREE_PRODUCT, in which case totalPrice is
     * returned. For example, an ADD offer with no active promotion yields totalDiscount. Fixed
     * offers, other types and orders without an offer yield totalPrice.
     */
    fun getSmTotalPrice(orderPayload: OrderPayload): Double {
        val activePromotion = HomeDeliveryShoppingCart.getInstance().activePromotion
        val appliedOffer = orderPayload.appliedOffer
        if (appliedOffer != null) {
            when (appliedOffer.customData?.type) {
                RESPONSE_OFFER_TYPE_ADD, RESPONSE_OFFER_TYPE_SELECTION -> {
                    return if (activePromotion != null && orderPayload.promoCode != null) {
                        if (orderPayload.promoCode != null && activePromotion.type == PromoType.PROMO_FREE_PRODUCT) {
                            orderPayload.totalDiscount
                        } else {
                            orderPayload.totalPrice
                        }
                    } else {
                        orderPayload.totalDiscount
                    }
                }
            }
            return orderPayload.totalPrice
        } else {
            return orderPayload.totalPrice
        }
    }

    /**
     * Translates an offer type from the response constants to the request-body constants.
     */
    fun getSMPromoType(type: String?): Int? {
        val result: Int?

        if (type == RESPONSE_OFFER_TYPE_FIXED) {
            result = BODY_OFFER_TYPE_FIXED
        } else if (type == RESPONSE_OFFER_TYPE_ADD) {
            result = BODY_OFFER_TYPE_ADD
        } else if (type == RESPONSE_OFFER_TYPE_SELECTION) {
            result = BODY_OFFER_TYPE_SELECTION
        } else {
            result = null
            // Null or unknown types return null in production but raise
            // UnsupportedOperationException elsewhere.
            if (!BKApplication.isProduction()) {
                throw UnsupportedOperationException("Invalid product type")
            }
        }

        return result
    }

    /**
     * Fills and returns the same apiItems instance it was given; null products add nothing here,
     * and SessionMRules receives an empty list.
     */
    fun mapProductsToItems(products: List<Product>?, apiItems: ArrayList<Item>): ArrayList<Item> {

        val mappedProducts = arrayListOf<es.welnonix.android.domain.model.belrabex.Product>()

        // SessionMRules works on copies of the products
        products?.forEach() {
            mappedProducts.add(Product(it))
        }

        SessionMRules.mapProductsToItems(mappedProducts, apiItems)
        return apiItems
    }

    fun mapTaxesToItems(taxes: List<Tax>, apiItems: ArrayList<Item>): ArrayList<Item> {

        // The counter starts one below the current size and is incremented before use, so with 3
        // existing items the taxes get line ids 3, 4 and so on.
        var counter = apiItems.size -1
        taxes.forEach {
            counter += 1
            apiItems.add(mapAddOn(counter, it.price.toDouble()))
        }
        return apiItems
    }

    private fun mapDeliveryFeeToItem(deliveryCharge: Double, apiItems: ArrayList<Item>): ArrayList<Item> {

        // Only an exact 0.0 is skipped, so a negative charge would still add a line.
        if (deliveryCharge == 0.0) return apiItems

        apiItems.add(mapAddOn(apiItems.size, deliveryCharge))

        return apiItems
    }

    /**
     * Builds a one-unit line with "0" as its second argument and the same value in both amount
     * positions.
     */
    private fun mapAddOn(lineId: Int, value: Double): Item {
        return Item(
            lineId,
            "0",
            1,
            value,
            value,
            0,
            null
        )
    }

    /**
     * Any id other than the online or PayPal ids, including unknown ones, is tagged as cash.
     */
    private fun getPaymentTag(paymentOptionId: Int): String {
        if (paymentOptionId == PaymentMethod.ID_ONLINE) {
            return PAYMENT_TYPE_ONLINE
        } else if (paymentOptionId == PaymentMethod.ID_PAYPAL) {
            return PAYMENT_TYPE_PAYPAL
        } else {
            return PAYMENT_TYPE_CASH
        }
    }
}
