/*
 * Loads all cities once when the view model is created. searchCity then replaces the shown list
 * with the repository's synchronous search result. Loading and error flags are set around the
 * initial fetch only.
 */
package es.welnonix.android.presentation.profile.address.edit.cities

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.profile.addresses.IProfileAddressesRepository
import es.welnonix.android.data.profile.addresses.ProfileAddressesRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CityListVM(iProfileAddressesRepository: IProfileAddressesRepository = ProfileAddressesRepository.getInstance()) : AbstractViewModel<IProfileAddressesRepository, CityListState>(iProfileAddressesRepository){
    init {
        // The list is empty until the initial fetch returns.
        viewState.value = CityListState(emptyList(), false)
        getCities()
    }


    fun searchCity(searchText: String){
        // The search runs on the calling thread, and its result fully replaces the current list.
        viewState.value = viewState.value?.copy(cities = repository.searchCity(searchText))
    }


    private fun getCities(){
        viewState.value = viewState.value?.copy(isLoading = true)
        val disposable = repository.getCities()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doAfterTerminate {
                 viewState.value = viewState.value?.copy(isLoading = false)
            }
            .subscribe(
                { cities -> viewState.value = viewState.value?.copy(cities = cities)},
                {
                    // On failure the list stays as it was and the error goes into the state.
                    setError(it)
                }
            )
        disposable.also { this.disposable.add(it) }

    }
}
