/*
 * Builds the navigation action from the payment methods list to the forms host as NavDirections
 * that carry no arguments.
 */
package es.welnonix.android.presentation.profile.payment_methods.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.welnonix.android.R

class ProfileCardsFragmentDirections private constructor() {
    companion object {
        fun actionProfilePaymentMethodsFragmentToFormsHostFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_ProfilePaymentMethodsFragment_to_formsHostFragment)
    }
}
