/*
 * Data class state holding two separate lists of PaymentMethod, both nullable and mutable, on top
 * of AbstractState.
 */
package es.welnonix.android.presentation.profile.payment_methods.list

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.PaymentMethod

data class ProfilePaymentMethodsState(
    var paymentMethods: List<PaymentMethod>?,
    var otherPaymentMethods: List<PaymentMethod>?
) : AbstractState()
