/*
 * Keeps the order details screen state and runs schedule edits and cancellations through the
 * profile orders repository. The state starts with no order. getOrderById or setOrderData fills
 * it, and the edit, cancel and alert methods read the order from there. Edit and cancel set
 * isLoading, run the repository call on the io scheduler and deliver on the main thread, then
 * clear isLoading and report the outcome through a new LiveData for each call. Successful edits
 * and updateOrderState change the Order object held in state in place.
 */
package es.welnonix.android.presentation.profile.orderhistory.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.profile.orders.IProfileOrdersRepository
import es.welnonix.android.data.profile.orders.ProfileOrdersRepository
import es.welnonix.android.domain.model.belrabex.Order
import es.welnonix.android.domain.model.belrabex.filteredTimeIntervals
import es.welnonix.android.domain.model.belrabex.isScheduledOrder
import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval
import es.welnonix.android.domain.model.homeria.changeTimeZone
import es.welnonix.android.domain.model.homeria.isBetweenDate
import es.welnonix.android.domain.model.homeria.timeZone
import es.welnonix.android.domain.model.homeria.todaySchedule
import es.welnonix.android.presentation.orders.main.sumup.OrderEditValidityState
import es.welnonix.android.presentation.orders.status.OrderStatusInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderDetailsVM(
    private val profileRepository: IProfileOrdersRepository = ProfileOrdersRepository.getInstance()
) : AbstractViewModel<IProfileOrdersRepository, OrderDetailsState>(profileRepository) {

    init {
        // Later updates all go through copy() on the current value, so without this first state
        // every update would result in null.
        viewState.value = OrderDetailsState(null)
    }

    /**
     * Method to check if ongoing order exists.
     *
     * return ongoingOrderExists. It returns true if exists, false in other case
     */
    fun shouldShowOngoingOrderPopup(): LiveData<Boolean> {
        val isOngoingExists = MutableLiveData<Boolean>()
        // A failed check is reported as false rather than as an error.
        disposable.add(repository.ongoingOrderExists()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ isOngoingExists.value = it }, { isOngoingExists.value = false }))
        return isOngoingExists
    }

    fun editScheduleOrder(newSchedule: OrderRestaurantTimeInterval?): LiveData<Boolean> {
        // Uses the schedule's own zone, or the application's zone when no schedule is given.
        val timeZone = newSchedule?.timeZone ?: BKApplication.getTimezone()

        newSchedule.changeTimeZone(timeZone = timeZone)

        val editOrderObserver = MutableLiveData<Boolean>()
        val order = viewState.value?.order

        // With no order loaded, it reports false at once, without calling the repository or
        // touching isLoading.
        if (order == null) {
            editOrderObserver.value = false
            return editOrderObserver
        }

        // An order with no id is sent with an empty string as its id. The request is built before the
        // loading state, whose picker rebuild moves the chosen slot's times to the device zone.
        val request = repository.editScheduleOrder(order.orderId ?: "", newSchedule)
        viewState.value = viewState.value?.copy(isLoading = true)

        disposable.add(request
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ isOrderEdit: Boolean ->
                val newViewState = viewState.value?.copy()

                if (newViewState != null && isOrderEdit) {
                    // The order held in state is changed in place, and the new schedule is kept
                    // only when the server accepts the edit.
                    order.orderScheduleRange = newSchedule
                }

                // Runs on both accepted and refused edits, so isLoading is always cleared; the
                // order is the object captured when the call started.
                viewState.value = newViewState?.copy(
                    order = order,
                    isLoading = false
                )

                editOrderObserver.value = isOrderEdit
            }) { throwable ->
                viewState.value = viewState.value?.copy(isLoading = false)
                editOrderObserver.value = false
                setError(throwable)
            })
        return editOrderObserver
    }

    /**
     * Only a scheduled order can be edited. For example, a scheduled order with filtered intervals
     * but no today interval for which isBetweenDate is true gives EDIT_LATER_ONLY. Both together
     * give EDIT_NOW_OR_LATER. No state or an unscheduled order gives EDIT_INVALID.
     */
    fun getAlertState(): OrderEditValidityState {
        return viewState.value?.let { viewState ->
            val isOrderScheduled = viewState.order?.isScheduledOrder() == true

            var hasFilteredTimeIntervals = false
            // A null interval list counts the same as an empty one.
            viewState.order?.filteredTimeIntervals?.let { timeIntervals ->
                hasFilteredTimeIntervals = timeIntervals.isNotEmpty()
            }

            var hasTodaySchedule = false
            // A missing order, store or today schedule gives an empty loop, leaving
            // hasTodaySchedule false; one matching interval is enough.
            for (interval in viewState.order?.orderScheduleStore?.todaySchedule ?: listOf()) {
                if (interval.isBetweenDate()) {
                    hasTodaySchedule = true
                }
            }

            if (isOrderScheduled) {
                when {
                    hasFilteredTimeIntervals && hasTodaySchedule -> OrderEditValidityState.EDIT_NOW_OR_LATER
                    hasFilteredTimeIntervals -> OrderEditValidityState.EDIT_LATER_ONLY
                    hasTodaySchedule -> OrderEditValidityState.EDIT_NOW_ONLY
                    else -> OrderEditValidityState.EDIT_INVALID
                }
            } else OrderEditValidityState.EDIT_INVALID

        } ?: OrderEditValidityState.EDIT_INVALID
    }

    /**
     * Without an order id, it reports false at once and never sets isLoading.
     */
    fun cancelScheduleOrder(): LiveData<Boolean> {
        val cancelOrder = MutableLiveData<Boolean>()
        val orderId = viewState.value?.order?.orderId

        if (orderId != null) {
            viewState.value = viewState.value?.copy(isLoading = true)
            disposable.add(repository.cancelScheduledOrder(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    viewState.value = viewState.value?.copy(isLoading = false)
                    cancelOrder.value = it
                }) {
                    // Unlike editScheduleOrder, the error is not passed to setError; the caller
                    // only sees false.
                    viewState.value = viewState.value?.copy(isLoading = false)
                    cancelOrder.value = false
                })
        } else {
            cancelOrder.value = false
        }
        return cancelOrder
    }

    fun getOrderById(orderId: String): Order? {
        // The repository result is returned directly to the caller, and it replaces the order in
        // state even when null. Because this sets viewState.value, the method must run on the main
        // thread.
        val order = profileRepository.getOrderById(orderId)
        setOrderData(order)
        return order
    }

    fun setOrderData(order: Order?) {
        viewState.value = viewState.value?.copy(order = order)
    }

    fun updateOrderState(orderState: OrderStatusInfo) {
        val order = viewState.value?.order
        // The Order held in state is changed in place, and copy() then emits a new state that
        // still holds the same object.
        order?.orderStatus = orderState

        viewState.value = viewState.value?.copy(order = order)
    }

    fun getRepeatOrderTimestamp(): String? {
        // Null when no order is loaded.
        return viewState.value?.order?.timeStampText
    }
}
