/*
 * Builds the request body used to log a returning user back in from the credentials kept in app
 * preferences. getAutoLoginBody reads the stored session through a fresh UserSessionManager. Only
 * when that session is marked logged in does it fill the device id, version, email, password and
 * push token. The generic error text is set in every case, so a logged-out caller still gets a
 * body that carries that message.
 */
package es.welnonix.android.data.profile.session

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.homeria.client_user.body.AutoLoginUserBody
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.util.removeStartingFromCharacter

class AutoLoginManager {

    companion object {

        fun getAutoLoginBody(): AutoLoginUserBody {
            // Each call builds a new manager over the app preferences, so the body reflects
            // whatever is stored at the moment of the call.
            val manager = UserSessionManager(BKApplication.getBKPreferences())

            val autoLoginUserBody = AutoLoginUserBody()
            if (manager.isUserLoggedIn) {
                val userSelectionsManager = UserSelectionsManager(BKApplication.getBKPreferences())
                autoLoginUserBody.deviceid = BKApplication.getDeviceId(BKApplication.getAppContext())
                autoLoginUserBody.version =
                    BKApplication.getAppVersionName().removeStartingFromCharacter("-")
                autoLoginUserBody.user = manager.email
                autoLoginUserBody.pass = manager.password

                // When no token has been stored, pushtoken keeps whatever default
                // AutoLoginUserBody gives it.
                if (userSelectionsManager.notificationsToken != null) {
                    autoLoginUserBody.pushtoken = userSelectionsManager.notificationsToken
                }
            }

            // This sits outside the logged-in branch, so even an otherwise empty body carries the
            // message.
            autoLoginUserBody.genericError =
                BKApplication.getStringResource(R.string.generic_error_message_subtitle)

            return autoLoginUserBody
        }

    }

}
