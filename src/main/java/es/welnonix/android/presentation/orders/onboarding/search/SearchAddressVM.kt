/*
 * A view model for the onboarding address search that saves a chosen address. It copies the
 * focused map location from the shared viewState into the address, wraps it in an AddressPreset
 * and sends it to the repository on an IO thread. The result comes back on the main thread:
 * success sets isAddSuccessfully in viewState, and any error goes to setError.
 */
package es.welnonix.android.presentation.orders.onboarding.search

import es.welnonix.android.data.orders.onboarding.IOnboardingRepository
import es.welnonix.android.data.orders.onboarding.OnboardingRepository
import es.welnonix.android.domain.model.belrabex.AddressPreset
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.domain.model.homeria.AddressPlace
import es.welnonix.android.presentation.common.normalize_address_fragments.search.AbstractSearchAddressViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchAddressVM(repository: IOnboardingRepository) :
    AbstractSearchAddressViewModel<IOnboardingRepository>(repository) {

    /**
     * The no-argument constructor uses the OnboardingRepository singleton, so the view model can
     * be built without passing a repository.
     */
    constructor() : this(
        OnboardingRepository.getInstance()
    )

    fun requestAddAddress(location: LocationAddress, place: AddressPlace) {
        // This overwrites whatever coordinates the caller set; if viewState has no value yet, the
        // coordinates become null.
        location.coordinates = viewState.value?.focusedLocation
        val addressPreset = AddressPreset(location.id, location, false, place)
        // The subscription is kept in disposable so that it can be disposed together with the view
        // model's other work.
        disposable.add(repository.requestAddAddress(addressPreset)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    setSuccessOperation()
                },
                {
                    setError(it)
                }
            )
        )
        repository.requestAddAddress(addressPreset)
    }

    private fun setSuccessOperation() {
        // copy only runs on an existing state; if viewState.value is null, it stays null and no
        // success is shown.
        viewState.value = viewState.value?.copy(
            isAddSuccessfully = true
        )
    }
}
