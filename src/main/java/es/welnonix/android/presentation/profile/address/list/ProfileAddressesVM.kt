/*
 * Backs the saved-addresses screen: at creation it seeds a state with no list and edit mode off,
 * then subscribes to the repository's address stream. Each emitted list is copied into the view
 * state on the main thread, and stream errors go to setError. Selecting and removing go straight
 * to the repository, while edit mode is toggled only in the state. It can also reset the
 * in-progress order by emptying the home-delivery cart and clearing the order-initiated flag.
 */
package es.welnonix.android.presentation.profile.address.list

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.data.profile.addresses.IProfileAddressesRepository
import es.welnonix.android.data.profile.addresses.ProfileAddressesRepository
import es.welnonix.android.domain.model.belrabex.AddressPreset
import es.welnonix.android.preferences.UserSelectionsManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileAddressesVM private constructor(repository: IProfileAddressesRepository) :
    AbstractViewModel<IProfileAddressesRepository, ProfileAddressesState>(repository) {

    constructor() : this(ProfileAddressesRepository.getInstance())

    init {
        // Seeding has to come before the subscription: setAddresses and updateViewMode copy the
        // current value, and a null state would stay null, dropping the update.
        viewState.value = ProfileAddressesState(null, false)
        getDefaultContentStream()
    }

    fun selectAddress(id: Int) {
        updateSelectedAddress(id)
    }

    fun removeAddress(id: Int) {
        // Success does nothing here, and the shown list changes only when the address stream emits
        // again.
        disposable.add(repository.requestRemoveAddress(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({}, { setError(it) })
        )
    }

    fun updateViewMode(isEdit: Boolean) {
        // Example: a state of (list, false) with isEdit true becomes (list, true), and the
        // addresses are kept.
        viewState.value = viewState.value?.copy(isEditMode = isEdit)
    }

    fun cancelCurrentOrderFlow() {
        HomeDeliveryShoppingCart.getInstance().clearShoppingCart()
        UserSelectionsManager.setOrderInitiatedStatus(false)
    }

    private fun updateSelectedAddress(id: Int) {
        repository.requestUpdateSelectedAddress(id)
    }

    private fun getDefaultContentStream() {
        disposable.add(repository.getAddressesSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(::setAddresses) { setError(it) }
        )
    }

    private fun setAddresses(addresses: List<AddressPreset>) {
        viewState.value = viewState.value?.copy(addresses = addresses)
    }
}
