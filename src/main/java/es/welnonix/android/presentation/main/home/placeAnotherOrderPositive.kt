/*
 * Logs the "place another order" choice on the existing-order warning, then starts regular
 * onboarding.
 */
package es.welnonix.android.presentation.main.home

import es.welnonix.android.analytics.firebase.FirebaseEventLog

internal fun HomeFragment.placeAnotherOrderPositive() {
    FirebaseEventLog.sendOrderActionEvent("already have an order", "place another order")
    startRegularOnboardingFlow()
}
