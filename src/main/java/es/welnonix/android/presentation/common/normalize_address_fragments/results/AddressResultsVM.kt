package es.welnonix.android.presentation.common.normalize_address_fragments.results

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.address.AddressResultRepository
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.presentation.common.normalize_address_fragments.search.ISearchAddressRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Asks the backend for the normalized candidates of a typed address and publishes them for the
 * results dialog. The list stays null until the answer arrives, so the dialog keeps its loader.
 */
class AddressResultsVM(repository: ISearchAddressRepository) :
    AbstractViewModel<ISearchAddressRepository, AddressResultsState>(repository) {

    /**
     * The dialog uses the default ViewModelProvider factory, which needs this no-arg constructor.
     */
    constructor() : this(AddressResultRepository.getInstance())

    init {
        viewState.value = AddressResultsState(resultsList = null)
    }

    fun getNormalizedAddresses(inputAddress: LocationAddress) {
        disposable.add(
            repository.getNormalizedAddresses(inputAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { addresses -> viewState.value = viewState.value?.copy(resultsList = addresses) },
                    { error -> setError(error) }
                )
        )
    }
}
