/*
 * Handles a click on the signed-in home view. Every click first logs order-start events to both
 * analytics services. With no current order id it starts onboarding; otherwise it shows the
 * ongoing-order dialog and schedules a delayed warning event.
 */
package es.welnonix.android.presentation.main.home

import android.view.View
import androidx.lifecycle.lifecycleScope
import es.welnonix.android.analytics.facebook.FacebookEventLogger
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SignedInViewClickListener(
    private val currentOrderId: String?,
    private val fragment: HomeFragment,
) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        FirebaseEventLog.sendOrderPlacementEvent("new")
        FacebookEventLogger.logStartOrderHome()
        // Only a null id starts onboarding; any non-null id, even an empty one, takes the dialog
        // path.
        if (currentOrderId == null) {
            fragment.startRegularOnboardingFlow()
        } else {
            // The warning event is logged one second after the click
            fragment.lifecycleScope.launch {
                delay(1000L)
                FirebaseEventLog.sendOrderWarningEvent("already have an order")
            }
            // If no dialog is set, nothing is shown, but the warning is still scheduled.
            fragment.ongoingOrderDialog?.show(
                fragment.childFragmentManager,
                "double_order_dialog"
            )
        }
    }
}
