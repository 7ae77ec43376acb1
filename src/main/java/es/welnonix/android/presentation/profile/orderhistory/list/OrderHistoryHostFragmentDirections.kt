/*
 * Builds the navigation action from the order history list to order details. The action carries no
 * arguments, and the private constructor prevents creating instances.
 */
package es.welnonix.android.presentation.profile.orderhistory.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.welnonix.android.R

class OrderHistoryHostFragmentDirections private constructor() {
    companion object {
        fun actionProfileOrdersFragmentToOrderDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_ProfileOrdersFragment_to_OrderDetailsFragment)
    }
}
