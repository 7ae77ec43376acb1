/*
 * Screen state for form confirmation: loaded details, send success and legals validation, replaced
 * by copy.
 */
package es.welnonix.android.presentation.forms.common.confirmation

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.data.forms.FormDetails

data class FormConfirmationState(
    var formDetails: FormDetails?,
    var isSuccess: Boolean,
    var isInputValid: Boolean = false
) : AbstractState()
