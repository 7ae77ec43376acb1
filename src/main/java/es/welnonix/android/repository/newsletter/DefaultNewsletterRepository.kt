/*
 * Implements NewsletterRepository by sending opt-in or opt-out requests through a
 * NewsletterClient, each carrying the current user's oid. The default client is built from the
 * persistent cookie store, the auto-login body and the generic error message string.
 * toggleNewsteller only picks between accepting and declining.
 */
package es.welnonix.android.repository.newsletter

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.homeria.newsletter.NewsletterClient
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.usecase.GetUserOidUseCase
import es.welnonix.android.util.BKPersistentCookieStore

import io.reactivex.Completable

class DefaultNewsletterRepository(private val newsletterClient: NewsletterClient =
                                          NewsletterClient.getDefaultInstance(BKPersistentCookieStore(BKApplication.getBKPreferences()), AutoLoginManager.getAutoLoginBody(), BKApplication.getStringResource(R.string.generic_error_message))
): NewsletterRepository {
    override fun toggleNewsteller(isActive: Boolean): Completable{
        return if(isActive){
            acceptNewsletter()
        }else{
            declineNewsletter()
        }
    }

    /**
     * The oid is read when this method is called, not when the returned Completable is subscribed.
     */
    override fun acceptNewsletter(): Completable =
        newsletterClient.acceptNewsLetter(GetUserOidUseCase.getUserOid())

    override fun declineNewsletter(): Completable =
        newsletterClient.denyNewsLetter(GetUserOidUseCase.getUserOid())
}
