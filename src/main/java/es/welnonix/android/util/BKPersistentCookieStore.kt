/*
 * Stores and restores the REST client's cookies as one string in IBKPreferences. On logout it
 * clears the user data and the session, and it forwards loyalty status to the LoyaltyClient
 * singleton. The no-argument constructor uses the application preferences, and the other swaps in
 * the given ones. In both cases sessionManager wraps the same object as sharedPrefs.
 */
package es.welnonix.android.util

import es.welnonix.android.BKApplication
import es.welnonix.android.IBKPreferences
import es.welnonix.android.api.homeria.base.AbstractHomeriaRestClient
import es.welnonix.android.bkcore.loyalty.LoyaltyClient
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager

class BKPersistentCookieStore() : AbstractHomeriaRestClient.CookiePersistenceCallback {

    private var sharedPrefs: IBKPreferences = BKApplication.getBKPreferences()
    private var sessionManager: ISessionManager = UserSessionManager(sharedPrefs)

    /**
     * this() runs the property initializers first, so the application preferences are still read
     * once. sessionManager is then rebuilt to wrap cookiePrefs, the same preferences as sharedPrefs.
     */
    constructor(cookiePrefs: IBKPreferences) : this() {
        sharedPrefs = cookiePrefs
        sessionManager = UserSessionManager(cookiePrefs)
    }

    override fun saveCookies(serializedCookies: String) {
        sharedPrefs.saveCookies(serializedCookies)
    }

    override fun loadCookies(): String = sharedPrefs.loadCookies()

    override fun removeAll() = sharedPrefs.clearCookie()

    /**
     * User data is cleared in the preferences first, and then the session manager, built on those
     * same preferences, cleans its session.
     */
    override fun logOutUser() {
        sharedPrefs.clearUserData()
        sessionManager.cleanSession()
    }

    override fun updateLoyaltyStatus(
        value: Boolean,
        loyaltyAvailability: Boolean
    ) {
        LoyaltyClient.getInstance().requestSetLocalLoyaltyStatus(value,loyaltyAvailability)
    }
}
