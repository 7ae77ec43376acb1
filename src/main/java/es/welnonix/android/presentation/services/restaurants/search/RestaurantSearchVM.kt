/*
 * Keeps the full restaurant list from the repository stream and publishes a filtered version. A
 * new list or a query change both run filterByQuery with the last stored query and write the
 * result into viewState. Stream errors go to setError.
 */
package es.welnonix.android.presentation.services.restaurants.search

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.restaurants.RestaurantsFilterClient
import es.welnonix.android.data.services.IRestaurantRepository
import es.welnonix.android.data.services.ServicesRestaurantsRepository
import es.welnonix.android.domain.model.belrabex.Restaurant

class RestaurantSearchVM(repository: IRestaurantRepository): AbstractViewModel<IRestaurantRepository, RestaurantSearchState>(repository)  {
    private var allRestaurants = listOf<Restaurant>()

    /**
     * The last query entered, applied again whenever a new list arrives.
     */
    private var query = ""

    /**
     * The default ViewModelProvider factory used by the fragment needs this no-argument
     * constructor.
     */
    constructor(): this(ServicesRestaurantsRepository.getInstance())

    init {
        // This must run before subscribing, because setRestaurants publishes only when a state
        // already exists.
        viewState.value = RestaurantSearchState(null)
        getDefaultContentStreams()
    }

    fun updateRestaurantsQuery(value: String) {
        query = value
        // copy yields a new state object, so observers receive a distinct value.
        viewState.value = viewState.value?.copy(restaurants = filterByQuery(allRestaurants))
    }

    /**
     * A blank or whitespace-only query keeps the whole list, and only the trimmed text is
     * filtered.
     */
    private fun filterByQuery(restaurants: List<Restaurant>): List<Restaurant> =
        if (query.trim().isNotEmpty()) {
            RestaurantsFilterClient.getRestaurantsByAddress(query.trim(), restaurants)
        } else {
            restaurants
        }

    private fun getDefaultContentStreams(){
        disposable.add(
            repository.restaurantsFiltered
                    .subscribe(::setRestaurants, { throwable -> setError(throwable) })
            )
    }

    private fun setRestaurants(restaurants: List<Restaurant>) {
        this.allRestaurants = restaurants

        // The existing state is changed in place and then reassigned so observers are notified. If
        // there is no state, the list is stored but not published.
        viewState.value?.let { state ->
            state.restaurants = filterByQuery(restaurants)
            // This clears any error flag left by an earlier failure.
            state.isError = false
            viewState.value = state
        }
    }

}
