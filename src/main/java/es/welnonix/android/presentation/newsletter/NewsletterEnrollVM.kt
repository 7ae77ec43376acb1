/*
 * A ViewModel that sends the newsletter opt-in or opt-out to the repository and records the choice
 * in the user session. Both public methods go through toggleNewsLetter. The local flag is
 * persisted only on success, before the caller's onComplete runs. Subscriptions are held in a
 * CompositeDisposable that is cleared in onCleared.
 */
package es.welnonix.android.presentation.newsletter

import androidx.lifecycle.ViewModel

import es.welnonix.android.BKApplication
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.repository.newsletter.NewsletterRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Every constructor parameter has a default, so Kotlin generates the no-argument constructor that
 * ViewModelProvider's default factory needs.
 */
class NewsletterEnrollVM(
    private val newsletterRepository: NewsletterRepository = NewsletterRepository.getDefaultInstance(),
    private val sessionManager: ISessionManager = UserSessionManager(BKApplication.getBKPreferences())
) : ViewModel() {
    private val disposable = CompositeDisposable()

    fun acceptNewsletter(
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit = {
            BKOneOptionAlertDialog.newGenericErrorInstance(it.message ?: "")
        }
    ) = toggleNewsLetter(true, onError) {
        // The session flag is written before the screen is notified, so it already reflects the
        // choice when onComplete runs.
        sessionManager.persistNewsletterActive(true)
        onComplete()
    }

    fun declineNewsLetter(
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit = {
            BKOneOptionAlertDialog.newGenericErrorInstance(it.message ?: "")
        }
    ) = toggleNewsLetter(false, onError) {
        sessionManager.persistNewsletterActive(false)
        onComplete()
    }

    private fun toggleNewsLetter(isActive: Boolean, onError: (Throwable) -> Unit, onComplete: () -> Unit) {
        // The request runs on the io scheduler, and both callbacks are delivered on the main
        // thread, so they can touch views.
        disposable.add(newsletterRepository.toggleNewsteller(isActive)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onComplete()
                },
                {
                    onError(it)
                }

            ))
    }
    override fun onCleared() {
        super.onCleared()
        // Clearing disposes pending requests, so their callbacks are not invoked once the
        // ViewModel is cleared.
        disposable.clear()
    }
}
