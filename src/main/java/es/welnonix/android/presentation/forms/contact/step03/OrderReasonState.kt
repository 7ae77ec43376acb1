/*
 * Holds the view state for the order-reason step: an input-validity flag and the list of contact
 * reasons.
 */
package es.welnonix.android.presentation.forms.contact.step03

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.ContactReason

data class OrderReasonState(
    var isInputValid: Boolean,
    var orderReasons: List<ContactReason>
) : AbstractState()
