/*
 * Drives a screen where a signed-in user either accepts an updated privacy policy or logs out,
 * exposing read-only LiveData views of private mutable state. The user name is read once from the
 * session at construction. Both actions go through the busy flag so only one request runs at a
 * time, and each clears the flag when it finishes. Acceptance runs the repository request on the
 * IO scheduler, then records the newsletter choice and reports true, while logout reports false
 * through the same acceptance stream.
 */
package es.welnonix.android.presentation.privacyPolicy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.data.profile.ProfileDataRepository
import es.welnonix.android.data.profile.session.UserSessionManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PrivacyPolicyUpdatedVM(
    private val repository: ProfileDataRepository = ProfileDataRepository.getInstance(),
    private val sessionManager: UserSessionManager = UserSessionManager(BKApplication.getBKPreferences()),
) : ViewModel() {

    private val _userName = MutableLiveData<String>()
    private val _onError = MutableLiveData<String>()
    private val _isBusy = MutableLiveData(false)
    private val _isPrivacyPolicyAccepted = MutableLiveData<Boolean>()
    private val disposable = CompositeDisposable()

    val userName: LiveData<String> = _userName
    val onError: LiveData<String> = _onError
    val isBusy: LiveData<Boolean> = _isBusy
    val isPrivacyPolicyAccepted: LiveData<Boolean> = _isPrivacyPolicyAccepted

    init {
        _userName.value = sessionManager.name.orEmpty()
    }

    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }

    fun sendAcceptPrivacyPolicyRequest(newsStatus: Boolean) {
        // Proceeds only when isBusy holds false: it starts as false, so the first call passes, and
        // any call while a request is pending is ignored.
        if (_isBusy.value != null && _isBusy.value != true) {
            _isBusy.value = true
            // The subscription is kept in disposable so onCleared can drop it, after which neither
            // callback runs.
            disposable.add(
                repository.requestAcceptPrivacyPolicy(sessionManager.id, newsStatus)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        _isBusy.value = false
                        // The newsletter choice is saved to the session only on success.
                        sessionManager.persistNewsletterActive(newsStatus)
                        _isPrivacyPolicyAccepted.value = true
                    }, {
                        _isBusy.value = false
                        // The error text is always the generic string resource, not the thrown
                        // error's message.
                        _onError.value = BKApplication.getStringResource(R.string.generic_error_message_subtitle)
                    }),
            )
        }
    }

    fun requestLogout() {
        if (_isBusy.value != null && _isBusy.value != true) {
            _isBusy.value = true
            // isBusy is reset only inside this callback, so until it runs both actions stay
            // blocked.
            ProfileDataRepository.getInstance().requestLogout {
                _isPrivacyPolicyAccepted.value = false
                _isBusy.value = false
            }
        }
    }
}
