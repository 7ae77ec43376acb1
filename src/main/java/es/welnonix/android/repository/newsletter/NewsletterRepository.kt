/*
 * Declares newsletter opt-in and opt-out calls as Completables; getDefaultInstance returns a new
 * DefaultNewsletterRepository each time.
 */
package es.welnonix.android.repository.newsletter

import io.reactivex.Completable

interface NewsletterRepository {

    fun toggleNewsteller(isActive: Boolean): Completable

    fun acceptNewsletter(): Completable

    fun declineNewsletter(): Completable

    companion object {
        fun getDefaultInstance(): NewsletterRepository =
                DefaultNewsletterRepository()

    }
}
