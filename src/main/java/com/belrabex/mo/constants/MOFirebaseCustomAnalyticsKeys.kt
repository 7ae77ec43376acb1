/*
 * Groups fixed analytics value strings for the prompt that asks users to activate notifications.
 */
package com.belrabex.mo.constants

internal object MOFirebaseCustomAnalyticsKeys {

    object Value {

        const val WARNING_ACTIVATE_NOTIFICATIONS = "activate notifications"
        const val WARNING_ACTIVATE_NOTIFICATIONS_CHECKOUT = "activate notifications - checkout"
    }
}
