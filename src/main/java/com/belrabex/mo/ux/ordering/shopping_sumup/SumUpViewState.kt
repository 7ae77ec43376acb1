/*
 * Groups the summary screen's data: product-count text, add-ons, footer button state, and optional
 * restaurant, user-selection and payment details.
 */
package com.belrabex.mo.ux.ordering.shopping_sumup

import com.belrabex.mo.model.domain.MobileOrderAddOn
import com.belrabex.mo.model.domain.MobileOrderingPaymentMethod
import com.belrabex.mo.model.domain.OrderRestaurantConfigurationDetails
import com.belrabex.mo.ux.configuration.ConfigurationDetails
import com.belrabex.mo.ux.ordering.MobileOrderFooterState

/**
 * Every property is a var, so the generated equals and hashCode change if one is reassigned;
 * add-ons default to an empty list and the payment method to null.
 */
data class SumUpViewState(
    var productsNumberText: String,
    var addOns: List<MobileOrderAddOn> = listOf(),
    var actionButtonState: MobileOrderFooterState,
    var restaurantConfigurationDetails: OrderRestaurantConfigurationDetails?,
    var userOrderSelections: ConfigurationDetails?,
    var selectedPaymentMethod: MobileOrderingPaymentMethod? = null
)
