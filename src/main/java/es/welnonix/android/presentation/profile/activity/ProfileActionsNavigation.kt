/*
 * Lets profile screens ask their host activity to open other screens; ProfileActionsActivity
 * implements it with its shared result launcher.
 */
package es.welnonix.android.presentation.profile.activity

import android.content.Intent

interface ProfileActionsNavigation {
    fun navigateToLoyaltyEnroll()

    fun navigateToMoFAQ()

    fun navigateToOrderHistoryHD()

    fun navigateToOrderHistoryMO()

    fun launch(intent: Intent)
}
