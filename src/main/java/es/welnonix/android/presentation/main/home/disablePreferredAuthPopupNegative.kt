/*
 * Clears the stored flag for showing the preferred-authentication popup in app preferences.
 */
package es.welnonix.android.presentation.main.home

import es.welnonix.android.BKApplication

internal fun disablePreferredAuthPopupNegative() {
    BKApplication.getBKPreferences().setShouldShowPrefferedAuthenticationPopup(false)
}
