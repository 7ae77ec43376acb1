/*
 * Backs the order history screen. Mobile ordering availability is exposed as LiveData from a use
 * case, while orders and ongoing-order status come from the profile orders repository. Repository
 * streams subscribe on the io scheduler and deliver on the main thread. Each subscription is added
 * to the inherited disposable container. The view state starts with null orders and receives the
 * loaded list on success; errors go to setError.
 */
package es.welnonix.android.presentation.profile.orderhistory.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.usecase.CheckMobileOrderingIsAvailableUseCase
import es.welnonix.android.data.profile.orders.IProfileOrdersRepository
import es.welnonix.android.data.profile.orders.ProfileOrdersRepository
import es.welnonix.android.domain.model.belrabex.Order
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileOrderHistoryVM(
    repository: IProfileOrdersRepository = ProfileOrdersRepository.getInstance(),
    private val checkMobileOrderingIsAvailableUseCase: CheckMobileOrderingIsAvailableUseCase = CheckMobileOrderingIsAvailableUseCase()
) : AbstractViewModel<IProfileOrdersRepository, OrderHistoryState>(repository) {


    init {
        viewState.value = OrderHistoryState(null)
    }


    fun isMobileOrderingAvailableData(): LiveData<Boolean> = checkMobileOrderingIsAvailableUseCase.execute()

    fun shouldShowOngoingOrderPopup(): LiveData<Boolean> {

        val data = MutableLiveData<Boolean>()

        // Returns a new LiveData on each call; a failed check posts false, so observers always
        // receive a value.
        disposable.add(repository.ongoingOrderExists()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                data.value = it
            }, {
                data.value = false
            }))

        return data
    }

    fun getOrders() {

        disposable.add(repository.getOrders()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(::setOrders, ::setError))

    }

    private fun setOrders(orders: List<Order>) {
        // init always sets a state, so copy replaces only the orders and keeps any other state
        // fields.
        viewState.value = viewState.value?.copy(orders = orders)
    }

}
