/*
 * Drives the final comments step of the contact form. updateViewState loads the reason, order,
 * restaurant and delivery reason already stored in the shared form repository. validateInput is
 * then called as the user types. applyFormDetails writes the free-text reason and the comment back
 * to the repository and sends the whole form. Each step replaces the LiveData state through
 * copy(), so every field the step does not touch is carried over.
 */
package es.welnonix.android.presentation.forms.contact.step07

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.validation.ValuesValidation
import es.welnonix.android.data.forms.IRestaurantFormRepository
import es.welnonix.android.domain.model.belrabex.ContactReason
import es.welnonix.android.util.Constants

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommentsVM(formRepository: IRestaurantFormRepository) :
    AbstractViewModel<IRestaurantFormRepository, CommentsState>(formRepository) {

    init {
        // This gives a non-null starting value, which the later ?.copy calls need. Without it
        // every copy would yield null.
        viewState.value = CommentsState(
            isInputValid = false,
            isOtherReason = false,
            reasonTitle = null,
            shouldUpdateFields = false,
            homeDeliveryReason = null,
            isSuccess = false,
            selectedOrder = null,
            selectedMOOrder = null,
            restaurantData = null
        )
    }

    fun applyFormDetails(reasonName: String, comment: String) {
        // isOtherReason is only true after updateViewState has run. Before that, the typed reason
        // is neither validated nor sent.
        if (viewState.value?.isOtherReason == true) {
            // The typed text is used as both string fields of the reason.
            repository.applyContactReasonDetails(ContactReason(0, 0, reasonName, reasonName))
        }
        repository.applyContactCommentDetails(comment)
        // The request runs on the io scheduler, and its result comes back on the main thread.
        // setError comes from the base view model. The subscription is kept in the shared
        // disposable container.
        disposable.add(
            repository.sendFormRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { setSuccess() },
                    { error -> setError(error) }
                )
        )
    }

    /**
     * Returns nothing. The repository value is pushed into the state instead.
     */
    fun getSelectedHomeDeliveryReason() {
        viewState.also { state ->
            state.value = state.value?.copy(homeDeliveryReason = repository.getSelectedHomeDeliveryReason())
        }
    }

    fun validateInput(reasonName: String, comment: String, legalsValidationStatus: Boolean) {
        // Example: with a valid comment, legals not accepted and any reason text, the result is
        // false.
        var isInputValid = ValuesValidation.validateText(comment) && legalsValidationStatus
        if (viewState.value?.isOtherReason == true) {
            // If selected reason is "Other", get "other" reason and check field is not empty
            isInputValid = isInputValid && ValuesValidation.validateText(reasonName)
        }
        // Both flags are reset here. This way, only updateViewState sets shouldUpdateFields to
        // true and only setSuccess sets isSuccess to true.
        viewState.also { state ->
            state.value = state.value
                ?.copy(
                    isInputValid = isInputValid,
                    shouldUpdateFields = false,
                    isSuccess = false
                )
        }
    }

    fun updateViewState() {
        val selectedReason = repository.getSelectedContactReason()
        val selectedOrder = repository.getSelectedOrder()
        val selectedMOOrder = repository.getSelectedMOOrder()
        val restaurantData = repository.getRestaurantData()
        val homeDeliveryReason = repository.getSelectedHomeDeliveryReason()
        // A null reason gives isOtherReason false and reasonTitle null. isInputValid starts false
        // until validateInput runs.
        viewState.value = CommentsState(
            isInputValid = false,
            isOtherReason = selectedReason?.id == Constants.FORM_CONTACT_OTHER_REASON_ID,
            reasonTitle = selectedReason?.name,
            shouldUpdateFields = true,
            homeDeliveryReason = homeDeliveryReason,
            isSuccess = false,
            selectedOrder = selectedOrder,
            selectedMOOrder = selectedMOOrder,
            restaurantData = restaurantData
        )
    }

    /**
     * Keeps the validation result and marks the send as done.
     */
    private fun setSuccess() {
        viewState.also { state ->
            state.value = state.value?.copy(
                shouldUpdateFields = false,
                isSuccess = true
            )
        }
    }
}
