/*
 * Holds the address being added or edited in a ProfileEditAddressState and publishes every change
 * through viewState. Form events change the current state object in place and then assign it back
 * to viewState so that observers are notified. Delete and submit run their repository calls on the
 * io scheduler and deliver results on the main thread, ending in setSuccessOperation or setError.
 * submitChanges sends nothing until an address has been set by getEditableAddress, updateAddress
 * or updateAddressType.
 */
package es.welnonix.android.presentation.profile.address.edit

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.base.viewModel.setIsError
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.data.profile.addresses.IProfileAddressesRepository
import es.welnonix.android.domain.model.belrabex.AddressPreset
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.domain.model.homeria.AddressPlace
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.orders.onboarding.search.AbstractSearchState
import es.welnonix.android.presentation.orders.onboarding.search.setButtonSearchState
import es.welnonix.android.util.AddressActionType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileEditAddAddressVM(
        repository: IProfileAddressesRepository,
        private val actionMode: String,
) : AbstractViewModel<IProfileAddressesRepository, ProfileEditAddressState>(repository) {

    /**
     * The state starts with no address, which is why updateAddressType can build a placeholder
     * preset.
     */
    init {
        viewState.value = ProfileEditAddressState(null)
    }

    fun validateAddressFields(locationAddress: LocationAddress) {
        // The button turns to SEARCH only when the mandatory fields are present; otherwise the
        // state is left as it is.
        if (locationAddress.hasMandatoryFields()) {
            viewState.value = viewState.value?.setButtonSearchState(AbstractSearchState.ButtonSearchState.SEARCH)
        }
    }

    fun addFieldToMap(field: AbstractSearchState.SearchFieldEnum) {
        // This relies on init having set a state; the same instance is changed and then
        // reassigned.
        viewState.value!!.run {
            addField(field)
            // Assigning the same instance back is what notifies observers of the in-place change.
            viewState.value = this
        }
    }

    fun removeFieldFromMap(field: AbstractSearchState.SearchFieldEnum) {
        viewState.value!!.run {
            removeField(field)
            viewState.value = this
        }
    }

    fun modifyFieldFromMap() {
        viewState.value!!.run {
            modifyField()
            viewState.value = this
        }
    }

    fun updateAddressType(place: AddressPlace) {
        // With no address yet, a placeholder with id -1 is created just to carry the chosen place.
        val value = viewState.value?.address ?: AddressPreset(
                id = -1,
                locationAddress = null,
                selected = false,
                place = null
        )
        value.place = place
        // Resetting isSuccess keeps observers from reading this update as a finished save.
        viewState.value?.isSuccess = false
        viewState.value?.address = value
        viewState.value = viewState.value
    }

    fun updateAddress(locationAddress: LocationAddress) {
        // The new preset is built from scratch, so the place chosen earlier is carried over and
        // selected is always false.
        val place = viewState.value?.address?.place
        val value = AddressPreset(
                id = locationAddress.id,
                locationAddress = locationAddress,
                selected = false,
                place = place
        )
        viewState.value?.address = value
        viewState.value = viewState.value?.setButtonSearchState(AbstractSearchState.ButtonSearchState.CONTINUE)
    }

    fun getEditableAddress(id: Int) {
        // The address comes back synchronously from the repository, not through an Rx stream.
        val address = repository.getAddress(id)
        viewState.value?.address = address
        viewState.value?.isSuccess = false
        viewState.value = viewState.value
    }

    fun deleteAddress() {
        // With no address in the state, no request is made.
        val address = viewState.value?.address
                ?: return
        disposable.add(
            repository.requestRemoveAddress(id = address.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setSuccessOperation) { setError(it) }
        )
    }

    fun submitChanges(newLocationAddress: LocationAddress) {
        val currentAddress = viewState.value?.address
        // The new location takes the coordinates of the stored one, or null if there were none.
        newLocationAddress.coordinates = currentAddress?.locationAddress?.coordinates
        currentAddress?.locationAddress = newLocationAddress
        val disposable = currentAddress?.let {
            // actionMode must match an AddressActionType name, or valueOf throws. EDIT sends only
            // the id and place, and the place must already be set. Every other mode sends the
            // whole preset.
            val call = when (AddressActionType.valueOf(actionMode)) {
                AddressActionType.EDIT -> repository.requestUpdateAddressType(
                        id = it.id,
                        placeType = it.place!!
                )
                else -> repository.requestAddAddress(
                        address = it
                )
            }
            call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setSuccessOperation) { throwable -> setError(throwable) }
        }
        // When there was no current address, no request exists and nothing is added.
        if (disposable != null) {
            disposable.also {
                this.disposable.add(it)
            }
        }
    }

    fun cancelCurrentOrderFlow(){
        // This clears the shared cart and the order-started flag; the address state is not
        // touched.
        HomeDeliveryShoppingCart.getInstance().clearShoppingCart()
        UserSelectionsManager.setOrderInitiatedStatus(false)
    }

    /**
     * The success flag and the cleared error flag reach observers in a single notification.
     */
    private fun setSuccessOperation() {
        viewState.value?.isSuccess = true
        viewState.value = viewState.value?.setIsError(false)
    }
}
