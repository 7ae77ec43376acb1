/*
 * Holds the event-details form's UI state: whether the input is valid, and the View visibility
 * values and count for the allergic-children section.
 */
package es.welnonix.android.presentation.forms.common.event_details

import es.welnonix.android.base.viewModel.AbstractState

data class FormEventDetailsState (

    var isInputValid: Boolean,

    var allergicImageVisibility: Int,
    var allergicTextVisibility: Int,
    var allergicAddSectionVisibility: Int,
    var allergicIncrementVisibility: Int,
    var allergicDecrementVisibility: Int,
    var allergicCountVisibility: Int,
    var allergicCountValue: Int = 0

): AbstractState()
