/*
 * Add-child sheet state; isInputValid needs a value, isSuccess defaults to false.
 */
package es.welnonix.android.presentation.profile.personal_data.children.add

import es.welnonix.android.base.viewModel.AbstractState

data class ProfileAddChildState(var isInputValid: Boolean, var isSuccess: Boolean = false) : AbstractState()
