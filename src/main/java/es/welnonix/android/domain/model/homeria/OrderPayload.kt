/*
 * Collects everything needed to describe one order in a single object: delivery address id,
 * products as both a list and a JSON string, prices and taxes, promo and offer data, optional
 * scheduling, and payment details.
 */
package es.welnonix.android.domain.model.homeria

import com.belrabex.mo.api.body.RbiDataBody
import com.belrabex.mo.model.domain.loyalty.Offer
import com.welnonix.loyalty_api.body.body.FinalSmTicket

import es.welnonix.android.bkcore.shopping.DeliveryCharges
import es.welnonix.android.domain.model.belrabex.Optional
import es.welnonix.android.domain.model.belrabex.Product

import java.math.BigDecimal
import java.util.Calendar

/**
 * Most fields are var, so holders can change them after construction, while paymentDetails and
 * appliedOffer stay fixed. When totalDiscount is omitted, it takes totalPrice's value, so 12.5
 * gives 12.5. copy() is shallow and shares the products list.
 */
data class OrderPayload(
    var addressOid: Int,
    var comment: String,
    var deliveryCharge: DeliveryCharges,
    var groupOrder: Boolean = false,
    var orderWaitTime: Int,
    var productsJson: String,
    var products: List<Product>,
    var totalPrice: Double,
    var totalDiscount: Double = totalPrice,
    var userNif: String? = null,
    var taxes: List<Tax> = emptyList(),
    var taxesPrice: BigDecimal,
    var promoCode: String?,
    val paymentDetails : PaymentDetails,
    val appliedOffer : Offer? = null,
    var appliedOfferDiscount : Double? = null,

    var smTicketBody: FinalSmTicket? = null,
    var smPromoType : Int? = null,
    var smPromoCode : String? = null,
    var smPromoDiscount : Double? = null,

    var groupOrderUsersCount: Int? = null,
    var isScheduleOrder: Boolean,
    var scheduleTime: Calendar? = null,
    var scheduleInterval: OrderRestaurantTimeInterval?=null,
    var optionalProduct : Optional?=null,
    var rbiDataBody: RbiDataBody = RbiDataBody()
) {
}
