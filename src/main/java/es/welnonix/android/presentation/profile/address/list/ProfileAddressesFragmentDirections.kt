/*
 * Supplies the navigation direction that the addresses list screen uses to open the address edit
 * screen, as an action-only NavDirections carrying no arguments.
 */
package es.welnonix.android.presentation.profile.address.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import es.welnonix.android.R

class ProfileAddressesFragmentDirections private constructor() {
    companion object {
        fun actionProfilePaymentMethodsFragmentToProfileAddressEditFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_ProfilePaymentMethodsFragment_to_ProfileAddressEditFragment)
    }
}
