/*
 * Backs the order-selection step of the contact form with two order sources. Home-delivery orders
 * are loaded once as a list through the form repository, while order history is paged through a
 * provider built in init. Both loads write into one SelectOrderState held in viewState. The user's
 * choice is written back to the form repository, either as an Order or as an MOHistoryOrder
 * together with a default contact reason.
 */
package es.welnonix.android.presentation.forms.contact.step05

import androidx.paging.DataSource
import androidx.paging.PagedList

import com.belrabex.mo.data.orderhistory.OrderHistoryDataSourceFactory
import com.belrabex.mo.data.orderhistory.OrderHistoryPagedListProvider
import com.belrabex.mo.data.orderhistory.OrderHistoryRepository
import com.belrabex.mo.data.orderhistory.OrderHistoryRepositoryImpl
import com.belrabex.mo.model.order.orderhistory.MOHistoryOrder

import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.forms.IRestaurantFormRepository
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.ContactReason
import es.welnonix.android.domain.model.belrabex.Order

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SelectOrderVM(formRepository: IRestaurantFormRepository):
    AbstractViewModel<IRestaurantFormRepository, SelectOrderState>(formRepository) {
    private val userSessionManager = UserSessionManager(BKApplication.getBKPreferences())
    private val orderHistoryProvider: OrderHistoryPagedListProvider

    /**
     * Chains the history repository into a paging data source factory and then into the provider.
     * The state starts with no orders, no paged history and both flags false, so the copy calls
     * below always have a state to update.
     */
    init {
        val orderHistoryRepository: OrderHistoryRepository = OrderHistoryRepositoryImpl()
        val factory: DataSource.Factory<Int, MOHistoryOrder> = OrderHistoryDataSourceFactory(orderHistoryRepository)
        orderHistoryProvider = OrderHistoryPagedListProvider(factory)
        viewState.value = SelectOrderState(emptyList(), null, false, false)
    }

    fun getOrdersHD() {
        // Raised here and lowered in doAfterTerminate, which runs after either success or error,
        // so a failed fetch also clears the loading flag.
        viewState.value = viewState.value?.copy(isLoading = true)
        // The fetch runs on the io scheduler and results arrive on the main thread, where
        // viewState.value is written.
        disposable.add(
            repository.getOrders()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doAfterTerminate {viewState.value = viewState.value?.copy(isLoading = false)}
                .subscribe(::setHDOrders, ::setError)
        )
    }

    fun getOrdersMO() {
        disposable.add(
            orderHistoryProvider.provide()
                .subscribe(::setMOOrders, ::setError)
        )
    }

    private fun setMOOrders(orders: PagedList<MOHistoryOrder>){
        viewState.value = viewState.value?.copy(paginatedOrderHistory = orders)
    }

    fun isUserLoggedIn(): Boolean {
        return userSessionManager.isUserLoggedIn
    }

    fun validateInput(selectedPosition: Int?) {
        // A null position means no row is chosen, which keeps the input invalid.
        viewState.value = viewState.value?.copy(isInputValid = selectedPosition != null)
    }

    fun setSelectedOrder(order: Order) {
        repository.applySelectedOrder(order)
    }

    fun setSelectedMOOrder(order: MOHistoryOrder?){
        // Sets the default contact reason before storing the order; the order itself may be null.
        repository.applyContactReason(ContactReason.DEFAULT_MO_CONTACT_REASON)
        repository.applySelectedMOOrder(order)
    }

    private fun setHDOrders(orders: List<Order>) {
        viewState.value = viewState.value?.copy(orders = orders)
    }
}
