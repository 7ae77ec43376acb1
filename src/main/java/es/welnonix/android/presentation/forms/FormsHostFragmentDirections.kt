/*
 * Navigation directions from the forms host to the profile payment methods screen, as an
 * argument-free action.
 */
package es.welnonix.android.presentation.forms

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.welnonix.android.R

class FormsHostFragmentDirections private constructor() {
    companion object {
        fun actionFormsHostFragmentToProfilePaymentMethodsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_formsHostFragment_to_ProfilePaymentMethodsFragment)
    }
}
