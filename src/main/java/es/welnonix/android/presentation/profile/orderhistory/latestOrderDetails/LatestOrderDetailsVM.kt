/*
 * Loads the latest order from the order-status repository on an IO thread and reports the outcome
 * on the main thread through three LiveData streams: a busy flag, an error message and the order.
 * The subscription is kept in a CompositeDisposable that is cleared in onCleared.
 */
package es.welnonix.android.presentation.profile.orderhistory.latestOrderDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.data.orders.status.IOrderStatusRepository
import es.welnonix.android.data.orders.status.OrderStatusRepository
import es.welnonix.android.domain.model.belrabex.Order
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LatestOrderDetailsVM(
    private val repository: IOrderStatusRepository = OrderStatusRepository.getInstance()
) : ViewModel() {

    private val disposable = CompositeDisposable()

    private val _isBusy = MutableLiveData(false)
    val isBusy: LiveData<Boolean> get() = _isBusy

    private val _onError = MutableLiveData<String>()
    val onError: LiveData<String> get() = _onError

    private val _onGetLatestOrder = MutableLiveData<Order?>()
    val onGetLatestOrder: LiveData<Order?> get() = _onGetLatestOrder

    fun getLatestOrder() {
        // Returns while a request is in flight, so repeated calls never overlap; _isBusy starts as
        // false, so the first call goes ahead.
        if (_isBusy.value == null || _isBusy.value == true) {
            return
        }

        _isBusy.value = true

        disposable.add(
            repository.getLatestOrder()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Busy is reset on both success and failure, so a later call can load again.
                    _isBusy.value = false
                    _onGetLatestOrder.value = it
                }) {
                    _isBusy.value = false
                    // Every failure is reported with the same generic message, and the cause is
                    // not passed on.
                    _onError.value = BKApplication.getStringResource(
                        R.string.generic_error_message_subtitle
                    )
                }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
