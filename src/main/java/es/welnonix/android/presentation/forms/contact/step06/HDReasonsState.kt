/*
 * Holds the home-delivery reason list and whether a reason is currently selected.
 */
package es.welnonix.android.presentation.forms.contact.step06

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.ContactReason

data class HDReasonsState(
    var isInputValid: Boolean,
    var homeDeliveryReasons: List<ContactReason>
) : AbstractState()
