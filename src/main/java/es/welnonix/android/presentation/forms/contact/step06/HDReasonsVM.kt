/*
 * Loads the home-delivery contact reasons from the form repository on creation and tracks which
 * one is selected. The selection is marked directly on the reason objects.
 */
package es.welnonix.android.presentation.forms.contact.step06

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.forms.IRestaurantFormRepository
import es.welnonix.android.domain.model.belrabex.ContactReason

class HDReasonsVM(formRepository: IRestaurantFormRepository):
    AbstractViewModel<IRestaurantFormRepository, HDReasonsState>(formRepository) {

    init {
        viewState.value = HDReasonsState(false, emptyList())
        getOrderHomeDeliveryReasons()
    }

    fun validateInput(reasonId: Int?) {
        viewState.value = viewState.value?.copy(isInputValid = reasonId != null)
    }

    fun applyHomeDeliveryReason(homeDeliveryReason: ContactReason) {
        repository.applyContactReason(homeDeliveryReason)
    }

    fun setSelectedReason(reasonId: Int?) {
        // Each reason's isSelected is set in place. For reasons with ids 1 and 3 and reasonId 3,
        // only reason 3 is marked; a null id clears every reason and leaves the input invalid.
        viewState.value?.homeDeliveryReasons?.apply {
            forEach { it.isSelected = (reasonId != null && it.id == reasonId) }
        }.also {
            validateInput(reasonId)
            // Copies after validateInput so the new isInputValid is kept and observers receive a
            // fresh state.
            viewState.value = viewState.value?.copy(homeDeliveryReasons = it ?: emptyList())
        }
    }

    private fun getOrderHomeDeliveryReasons() {
        viewState.value = viewState.value?.copy(homeDeliveryReasons = repository.getHomeDeliveryContactReasons())
    }

}
