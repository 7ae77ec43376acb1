/*
 * Holds this step's view state: the reasons shown and whether next is allowed.
 */
package es.welnonix.android.presentation.forms.contact.step04

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.ContactReason

data class GeneralReasonsState(
    var isInputValid: Boolean,
    var reasons: List<ContactReason>
): AbstractState()
