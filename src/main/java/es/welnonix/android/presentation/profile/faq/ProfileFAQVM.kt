/*
 * Fetches an FAQ page from an IFAQRepository, by default the Firebase-backed one, and exposes each
 * result as LiveData for the fragment.
 */
package es.welnonix.android.presentation.profile.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import es.welnonix.android.data.SingleLiveEvent
import es.welnonix.android.data.faq.FAQFirebaseRepository
import es.welnonix.android.data.faq.IFAQRepository
import es.welnonix.android.presentation.main.profile.faq.FAQPage

import kotlinx.coroutines.launch

class ProfileFAQVM(
    private val repository: IFAQRepository = FAQFirebaseRepository()
) : ViewModel() {

    private val _onGetFAQPage = MutableLiveData<FAQPage?>()
    val onGetFAQPage: LiveData<FAQPage?> get() = _onGetFAQPage

    private val _onError = SingleLiveEvent<String?>()
    val onError: SingleLiveEvent<String?> get() = _onError

    fun getFaqById(id: Int) {
        viewModelScope.launch {
            // Each emission of the flow is handled: a success sets its page, possibly null, on
            // onGetFAQPage, and a failure sets the exception message, possibly null, on onError;
            // collection stops when viewModelScope is cancelled.
            repository.getFAQPage(id).collect { result ->
                if (result.isSuccess) {
                    _onGetFAQPage.value = result.getOrNull()
                } else if (result.isFailure) {
                    _onError.value = result.exceptionOrNull()?.message
                }
            }
        }
    }

}
