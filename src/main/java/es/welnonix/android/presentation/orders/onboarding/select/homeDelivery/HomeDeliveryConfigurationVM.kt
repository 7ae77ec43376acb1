/*
 * View model for configuring a home delivery order. It seeds its state and loads the scheduled
 * time intervals only when the onboarding status allows scheduling. The ordering-time methods
 * write the chosen interval to the repository, with null meaning now. Cancelling clears the cart,
 * the order-initiated flag, the transaction id and the order preferences. A group owner's order is
 * also cancelled on the server first.
 */
package es.welnonix.android.presentation.orders.onboarding.select.homeDelivery

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.data.orders.GroupOrderRepository
import es.welnonix.android.data.orders.onboarding.IOnboardingRepository
import es.welnonix.android.data.orders.onboarding.OnboardingRepository
import es.welnonix.android.domain.model.homeria.OnboardingStatus
import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.preferences.order.OrderPreferencesManager
import es.welnonix.android.preferences.order.OrderType
import es.welnonix.android.preferences.order.OrderTypePreferences

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeDeliveryConfigurationVM(repository: IOnboardingRepository = OnboardingRepository.getInstance()) : AbstractViewModel<IOnboardingRepository, HomeDeliveryConfigurationState>(repository) {

    /**
     * The state must be seeded before loading content, because getInitialContentStream uses
     * ?.copy, which would give null on an empty state and drop the intervals.
     */
    init {
        viewState.value = HomeDeliveryConfigurationState()
        getInitialContentStream(repository)
    }

    private fun getInitialContentStream(repository: IOnboardingRepository) {
        if(canOrderScheduled()) {
            viewState.value = viewState.value?.copy(timePickerValues = repository.getScheduledOrderIntervals())
        }
    }

    /**
     * SUCCESS permits both modes, ORDER_SCHEDULED_ONLY permits only scheduling, and ORDER_NOW_ONLY
     * permits only ordering now.
     */
    fun canOrderScheduled(): Boolean = repository.getOnboardingStatus().run { this == OnboardingStatus.SUCCESS || this == OnboardingStatus.ORDER_SCHEDULED_ONLY }
    fun canOrderNow(): Boolean = repository.getOnboardingStatus().run { this == OnboardingStatus.SUCCESS || this == OnboardingStatus.ORDER_NOW_ONLY }
    fun getStoreSchedule(): String = HomeDeliveryShoppingCart.getInstance().formattedStoreOpenHours.orEmpty()
    /**
     * Passing a null interval is how "now" is recorded, as opposed to a scheduled slot.
     */
    fun setPickupNow() = repository.setOrderTimeIntervalSchedule(null)
    fun updateScheduleOrderTimeInterval(timeInterval: OrderRestaurantTimeInterval?) = repository.setOrderTimeIntervalSchedule(timeInterval)

    /**
     * onCompleted is invoked only on the group-owner path. The local cleanup below runs at once,
     * without waiting for the server cancel to finish.
     */
    fun cancelOrder(onCompleted: () -> Unit) {
        if(OrderTypePreferences.orderType == OrderType.GROUP_OWNER) cancelGroupOrder(onCompleted)
        HomeDeliveryShoppingCart.getInstance().clearShoppingCart()
        UserSelectionsManager.setOrderInitiatedStatus(false)
        UserSelectionsManager.clearTransactionId()
        OrderPreferencesManager.clear()
    }

    /**
     * onCompleted runs on both success and error, so the caller proceeds even when the server
     * cancel fails.
     */
    private fun cancelGroupOrder(onCompleted: () -> Unit) {
        disposable.add(GroupOrderRepository.getDefault().cancelOrder()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onCompleted() },
                { onCompleted() }
            ))
    }

    fun requestAddOffer(offerId: String) = repository.requestAddOffer(offerId)

    /**
     * cancelOrder runs before the flag is stored. The group cancel callback is delivered later
     * through the main-thread scheduler, so the new state is already set by the time it arrives.
     */
    fun changeToMobileOrder(isChangeToMobileOrderRequired: Boolean, onCompleted: () -> Unit) {
        cancelOrder(onCompleted)
        viewState.value = viewState.value?.copy(isChangeToMobileOrderRequired = isChangeToMobileOrderRequired)
    }
}
