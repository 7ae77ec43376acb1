/*
 * Fetches the session user's promo codes through the user REST client, maps them to domain objects
 * and also appends each fetched batch to an in-memory list. A shared instance is created lazily,
 * using a cookie store and session manager built from app preferences plus the auto-login body.
 * banishInstance drops that reference so the next getInstance call builds a fresh repository.
 */
package es.welnonix.android.data.profile.codes

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.homeria.client_user.IUserRestClient
import es.welnonix.android.api.homeria.client_user.UserRestClient
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.UserPromoCode
import es.welnonix.android.util.BKPersistentCookieStore
import es.welnonix.android.util.mappers.profile.ProfileMapper

import io.reactivex.Single

class ProfileCodesRepository(private val userClient: IUserRestClient, private val sessionManager: ISessionManager) : AbstractRepository(), IProfileCodesRepository {

    /**
     * Each successful fetch appends its mapped codes here, and nothing in this class removes them.
     */
    private val userPromoCodes = mutableListOf<UserPromoCode>()

    override fun getUserCodes(): Single<List<UserPromoCode>> {
        // A response whose ok flag is false becomes an error Single carrying the server's error
        // message, so subscribers get onError rather than an empty list.
        return userClient.listUserCodes(sessionManager.id)
                .flatMap { promoCodesResponse ->
                    if (promoCodesResponse.ok) {
                        userPromoCodes.addAll(ProfileMapper.mapResponseUserPromoCodes(promoCodesResponse.promoCodes))
                        Single.just(ProfileMapper.mapResponseUserPromoCodes(promoCodesResponse.promoCodes))
                    } else
                        Single.error(Throwable(promoCodesResponse.error.message))
                }
    }

    companion object {
        @Volatile private var instance: ProfileCodesRepository? = null

        fun getInstance(): ProfileCodesRepository {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside synchronized stops two threads from each building one.
            return instance ?: synchronized(this) {
                instance ?: ProfileCodesRepository(
                        UserRestClient(
                                BKPersistentCookieStore(BKApplication.getBKPreferences()),
                                AutoLoginManager.getAutoLoginBody(),
                                BKApplication.getStringResource(R.string.generic_error_message)),
                        UserSessionManager(BKApplication.getBKPreferences())
                ).also { instance = it }
            }
        }

        /**
         * Only the static reference is cleared; code already holding the old instance keeps using
         * it.
         */
        fun banishInstance() {
            instance = null
        }
    }

}
