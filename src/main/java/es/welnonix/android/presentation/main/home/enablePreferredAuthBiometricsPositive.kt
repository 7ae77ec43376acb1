/*
 * Clears the preferred-authentication popup flag. It then builds a session manager over the app
 * preferences and records biometrics as active through that manager.
 */
package es.welnonix.android.presentation.main.home

import es.welnonix.android.BKApplication
import es.welnonix.android.data.profile.session.UserSessionManager

internal fun enablePreferredAuthBiometricsPositive() {
    BKApplication.getBKPreferences().setShouldShowPrefferedAuthenticationPopup(false)
    val bkPreferences = BKApplication.getBKPreferences()
    val userSessionManager = UserSessionManager(bkPreferences)
    userSessionManager.persistBiometricsActive(true)
}
