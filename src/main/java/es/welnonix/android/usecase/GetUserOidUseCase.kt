/*
 * Returns the session user's id, building a UserSessionManager over the app preferences on every
 * call.
 */
package es.welnonix.android.usecase

import es.welnonix.android.BKApplication
import es.welnonix.android.data.profile.session.UserSessionManager

object GetUserOidUseCase{

    fun getUserOid(): Int{
        val loggedUser = UserSessionManager(BKApplication.getBKPreferences())

        return loggedUser.id
    }

}
