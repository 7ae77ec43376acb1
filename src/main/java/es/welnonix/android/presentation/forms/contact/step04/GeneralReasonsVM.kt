/*
 * Keeps the reasons screen's state. It loads reasons from a repository stream, hides the mobile
 * order reason from users who are not logged in, and restores any selection saved earlier. It also
 * tracks whether a reason is selected. Each change publishes a copy of the state so observers
 * redraw. The ContactReason objects are shared with that state, and their isSelected flags are
 * changed in place.
 */
package es.welnonix.android.presentation.forms.contact.step04

import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.forms.IRestaurantFormRepository
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.ContactReason
import es.welnonix.android.util.Constants

class GeneralReasonsVM(
    contactFormRepository: IRestaurantFormRepository
): AbstractViewModel<IRestaurantFormRepository, GeneralReasonsState>(contactFormRepository) {

    /**
     * Login status is read again each time setContactReasons runs.
     */
    private val userSessionManager = UserSessionManager(BKApplication.getBKPreferences())

    init {
        // The initial state must exist before subscribing, because every update copies
        // viewState.value, and a null value stays null.
        viewState.value = GeneralReasonsState(
            isInputValid = false,
            reasons = emptyList()
        )
        getDefaultContentStreams()
    }

    private fun getDefaultContentStreams() {
        // setContactReasons runs for every list the stream emits, and errors go to setError.
        disposable.add(repository.getContactReasonsSubject()
            .subscribe(this@GeneralReasonsVM::setContactReasons
                , this@GeneralReasonsVM::setError))
    }

    private fun setContactReasons(reasons: List<ContactReason>) {
        var reasonsList = reasons
        if (!isUserLoggedIn()) {
            reasonsList = reasons.filter { it.id != Constants.MOBILE_ORDER_ID }
        }
        // If the saved reason is not in the filtered list, for example the mobile order reason for
        // a user who is not logged in, matchedReason is null and input stays invalid.
        val selectedContactReason = repository.getSelectedContactReason()
        val matchedReason = selectedContactReason?.let { selected ->
            reasonsList.find {
                selected.id == it.id
            }?.also { it.isSelected = true }
        }
        validateInput(matchedReason?.id)

        viewState.value = viewState.value?.copy(
            reasons = reasonsList
        )
    }

    fun updateContactForm(reason: ContactReason) {
        repository.applyContactReasonDetails(reason)
    }

    fun setSelectedReason(reasonId: Int?) {

        // For example, with reason ids 1, 2 and 3 and reasonId 2, only id 2 stays selected. A null
        // id clears every flag and disables next.
        val reasonsList: List<ContactReason>? = viewState.value?.reasons
        reasonsList?.forEach { contactReason ->
            contactReason.isSelected = reasonId?.let { contactReason.id == it } ?: false
        }
        validateInput(reasonId)

        viewState.value = viewState.value?.copy(
            reasons = reasonsList ?: emptyList()
        )
    }

    fun isUserLoggedIn() = userSessionManager.isUserLoggedIn

    /**
     * Input is valid whenever the id is non-null; the id is not checked against the list.
     */
    fun validateInput(reasonId: Int?) {
        val isInputValid = reasonId != null
        viewState.value = viewState.value?.copy(
            isInputValid = isInputValid
        )
    }

}
