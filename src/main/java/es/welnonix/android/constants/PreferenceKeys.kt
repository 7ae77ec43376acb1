/*
 * Holds key name strings for values stored in shared preferences.
 */
package es.welnonix.android.constants

object PreferenceKeys {

    const val WALKTHROUGH_LOYALTY_DISPLAYED_SHARED_PREFERENCES_KEY =
        "WalkthroughLoyaltyHostActivityDisplayed"
}
