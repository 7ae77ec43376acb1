/*
 * Holds the state of an order sum-up view as one data class extending AbstractState, covering
 * payment methods, add-ons, price texts, delivery and payment details, and flags for popups,
 * notifications and errors. Almost every field is a mutable var, so callers can change it in place
 * or replace it with copy().
 */
package es.welnonix.android.presentation.orders.main.sumup

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.domain.model.belrabex.PaymentMethod
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.homeria.AddOn
import es.welnonix.android.domain.model.homeria.MinimumOrderInfo
import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval

import java.math.BigDecimal

/**
 * Price totals are kept as display strings, while totalValue, the only read-only field, keeps the
 * amount as BigDecimal. Generated equals and hashCode use every constructor field, so mutating any
 * var changes how two states compare.
 */
data class ShoppingSumUpState(
    var isLoading: Boolean = false,
    var paymentMethods: List<PaymentMethod>,
    var productsNumberText: String,
    var addOns: List<AddOn>,
    var totalPriceBeforeTaxes: String,
    var totalPriceAfterTaxes: String,
    val totalValue: BigDecimal,
    var estimatedDeliveryTimeString: String,
    var selectedPaymentName: String,
    var commentsText: String,
    var commentsActionIconId: Int,
    var hasPromo: Boolean,
    var promoCodeText: String?,
    var offerCodeText: String?,
    var fiscalCodeText: String,
    var fiscalCodeActionIconId: Int,
    var actionButtonState: OrderFooterState,
    var deliveryAddress: LocationAddress? = null,
    var orderId: String? = null,
    var securePaymentContent: PaymentUrlContent? = null,
    var minimumOrderInfo: MinimumOrderInfo? = null,
    var shouldShowSaveCardPopup: Boolean = false,
    var newCardOrderIsBeingProcessed: Boolean = false,
    var isNotificationEnabled: Boolean = false,
    var isNotificationWarningEventSent: Boolean = false,
    var isChangeToMobileOrderRequired: Boolean = false,
    var timePickerValues: ArrayList<OrderRestaurantTimeInterval>? = null,
    var suggestedProductsMap: ArrayList<Product> = arrayListOf(),
    var taxSavingStatus: String = "",
    var addMoreToSaveMoneyStatus: String = "",
    var isTimeoutError: Boolean = false

) : AbstractState()
