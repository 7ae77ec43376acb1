/*
 * Loads a restaurant by id from the repository and publishes it in its view state after
 * RestaurantScheduleUpdater processes it. The init block seeds the state with a null restaurant,
 * so the later copy has a value to start from. getRestaurant runs the fetch on the io scheduler,
 * delivers results on the main thread and routes failures to setError, adding the subscription to
 * the base class's disposable.
 */
package es.welnonix.android.presentation.services.restaurants.detailedDialog

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.restaurants.RestaurantScheduleUpdater
import es.welnonix.android.data.restaurants.IRestaurantDetailRepository
import es.welnonix.android.data.restaurants.RestaurantDetailRepository
import es.welnonix.android.domain.model.belrabex.Restaurant
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Deprecated("Not using this anymore")
class RestaurantDialogVM(repository: IRestaurantDetailRepository) : AbstractViewModel<IRestaurantDetailRepository, RestaurantDialogState>(repository) {

    /**
     * The no-argument constructor uses the repository singleton.
     */
    constructor() : this(RestaurantDetailRepository.getInstance())

    init {
        viewState.value = RestaurantDialogState(null)
    }

    fun getRestaurant(restaurantId: Int) {
        disposable.add(
                repository.getRestaurantDetailsById(restaurantId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ this.setRestaurant(it) }, { error -> this.setError(error) })
        )
    }

    private fun setRestaurant(restaurant: Restaurant) {
        // Copying keeps the other state fields; if the state were null, the safe call would leave
        // it null.
        viewState.value = viewState.value?.copy(restaurant = RestaurantScheduleUpdater.updateRestaurantTodayOpenedSchedule(restaurant))
    }

}
