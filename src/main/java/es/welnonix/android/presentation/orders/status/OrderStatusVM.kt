/*
 * Loads the current order status from the repository and publishes it into the view state.
 * getOrderStatus subscribes on the IO scheduler and delivers results on the Android main thread,
 * where setStatus copies the status into the state or setError reports the failure. Delivered or
 * cancelled statuses also clear the stored current order id.
 */
package es.welnonix.android.presentation.orders.status

import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.orders.status.IOrderStatusRepository
import es.welnonix.android.data.orders.status.OrderStatusRepository
import es.welnonix.android.domain.model.order.OrderStatus
import es.welnonix.android.preferences.UserSelectionsManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderStatusVM private constructor(
        repository: IOrderStatusRepository
) : AbstractViewModel<IOrderStatusRepository, OrderStatusState>(repository) {

    constructor() : this(OrderStatusRepository.getInstance())

    init {
        // Seeds the state so the copy in setStatus has a value to start from; with a null state
        // the safe call would leave it null.
        viewState.value = OrderStatusState(null)
    }

    fun getOrderStatus() {
        disposable.add(repository.getCurrentOrderStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::setStatus, {
                    setError(it)
                })
        )
    }

    private fun setStatus(orderStatus: OrderStatus) {
        viewState.value = viewState.value?.copy(
                status = orderStatus
        )
        // Statuses 3 and 4 clear the stored current order
        if(orderStatus.status == CODE_DELIVERED || orderStatus.status == CODE_CANCELLED){
            UserSelectionsManager(BKApplication.getBKPreferences()).currentOrderOidHD = null
        }
    }
}
