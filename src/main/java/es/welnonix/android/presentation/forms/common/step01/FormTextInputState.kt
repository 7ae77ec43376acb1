/*
 * State for form text steps: a validity flag plus optional prefilled name, surname, phone and
 * email.
 */
package es.welnonix.android.presentation.forms.common.step01

import es.welnonix.android.base.viewModel.AbstractState

data class FormTextInputState(
    var isInputValid: Boolean,
    val name: String?,
    var surname: String?,
    var phone: String?,
    var email: String?
) : AbstractState()
