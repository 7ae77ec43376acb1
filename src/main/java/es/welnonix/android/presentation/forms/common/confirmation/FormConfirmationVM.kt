/*
 * Backs the form confirmation screen. On creation it seeds an empty state and subscribes to the
 * repository's form details stream. Later changes to the legals status, details or send result
 * each replace the state with a copy. Subscriptions are collected in disposable, and the send runs
 * on the io scheduler with its result delivered on the main thread.
 */
package es.welnonix.android.presentation.forms.common.confirmation

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.forms.FormDetails
import es.welnonix.android.data.forms.IRestaurantFormRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FormConfirmationVM(formRepository: IRestaurantFormRepository) : AbstractViewModel<IRestaurantFormRepository, FormConfirmationState>(formRepository) {
    init {
        viewState.value = FormConfirmationState(
            formDetails = null,
            isSuccess = false
        )
        // Must come after the seeding above, because setFormDetails copies the current state.
        getDefaultContentStream()
    }

    fun applyComment(value:String) {
        repository.applyCommentDetails(value)
    }

    fun setLegalsValidationStatus(validationStatus: Boolean){
        viewState.value  = viewState.value?.copy(isInputValid = validationStatus)
    }

    fun sendFormRequest() {
        disposable.add(
            repository.sendFormRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(::setSuccess, ::setError)
        )
    }
    //region private
    private fun getDefaultContentStream() {
        disposable.add(
            repository.getFormDetailsSubject().subscribe(::setFormDetails, ::setError)
        )
    }

    private fun setFormDetails(formDetails: FormDetails?) {
        // Clears isSuccess so a new details emission is not shown as another successful send.
        viewState.value = viewState.value?.copy(formDetails = formDetails, isSuccess = false)
    }

    private fun setSuccess() {
        viewState.value = viewState.value?.copy(isSuccess = true)
    }
    //endRegion
}
