/*
 * Gives the profile container its login check, read from a session manager that by default is
 * built from the application's preferences.
 */
package es.welnonix.android.presentation.main.profile

import androidx.lifecycle.ViewModel
import es.welnonix.android.BKApplication
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager

class ProfileContainerVM(
    private val sessionManager: ISessionManager = UserSessionManager(BKApplication.getBKPreferences())
): ViewModel() {

    private var isUserLoggedIn: Boolean = false
        private set

    fun setUserLoggedIn(isUserLoggedIn: Boolean) {
        this.isUserLoggedIn = isUserLoggedIn
    }

    /**
     * Answers from the session manager on each call, not from the stored flag.
     */
    fun isUserLoggedIn(): Boolean = sessionManager.isUserLoggedIn

}
