/*
 * Holds the screen state for the contact form's comments step, which shows the chosen reason,
 * order and restaurant, validates the input and reports a completed send.
 */
package es.welnonix.android.presentation.forms.contact.step07

import com.belrabex.mo.model.order.orderhistory.MOHistoryOrder

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.ContactReason
import es.welnonix.android.domain.model.belrabex.Order
import es.welnonix.android.domain.model.belrabex.Restaurant

/**
 * The view model updates each var field through copy() rather than by assignment, and the order,
 * restaurant and reason fields are filled only from the form repository.
 */
data class CommentsState(
    var isInputValid: Boolean,
    var isOtherReason: Boolean,                 // Selected reason is "Other"
    var reasonTitle: String?,                   // Reason title
    var shouldUpdateFields: Boolean,
    val homeDeliveryReason: ContactReason?,    // Home delivery reason
    var isSuccess: Boolean,
    val selectedOrder: Order?,
    val selectedMOOrder: MOHistoryOrder?,
    val restaurantData: Restaurant?,
): AbstractState()
