/*
 * Fetches a transaction id for the current session and a store code through a REST client. It also
 * exposes one lazily built shared instance, wired to the application's preferences and resources.
 */
package es.welnonix.android.bkcore.userIdentify

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.homeria.rbi.rbi_identify.IRbiUserIdentifyRestClient
import es.welnonix.android.api.homeria.rbi.rbi_identify.RbiUserIdentifyRestClient
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.util.BKPersistentCookieStore
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class UserIdentifyClient(
        private val userIdentifyRestClient: IRbiUserIdentifyRestClient,
        private val sessionManager: ISessionManager) : IUserIdentifyClient {

    private var disposable = CompositeDisposable()

    /**
     * Pairs the session id with the store code. A response whose ok flag is false yields an empty
     * string instead of an error, so callers must check for it.
     */
    override fun getUserTransactionId(storeBKCode: String): Single<String> {
        return userIdentifyRestClient
                .getRbiTransactionId(sessionManager.id, storeBKCode)
                .map { if (it.ok) it.rbiUserIdenitfy.transactionId else "" }
    }

    override fun clear() {
        disposable.clear()
    }

    companion object {
        @Volatile
        private var instance: UserIdentifyClient? = null

        fun getInstance(): UserIdentifyClient {
            // Double-checked locking: the volatile field gives a fast path once set, and the
            // second check inside the lock ensures that concurrent first calls build only one
            // instance.
            return instance ?: synchronized(this) {
                instance ?: UserIdentifyClient(
                        RbiUserIdentifyRestClient(
                                BKPersistentCookieStore(BKApplication.getBKPreferences()), AutoLoginManager.getAutoLoginBody(), BKApplication.getStringResource(R.string.generic_error_message)),
                        UserSessionManager(BKApplication.getBKPreferences()))
                        .also { instance = it }
            }
        }
    }
}
