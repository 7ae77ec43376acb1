/*
 * Keeps the group-order cancel request for the order screen. It subscribes on the IO scheduler,
 * observes on the main thread and adds each subscription to one CompositeDisposable. Both the
 * result and any error are discarded, so callers get no signal either way.
 */
package es.welnonix.android.presentation.orders.main

import androidx.lifecycle.ViewModel
import es.welnonix.android.data.orders.GroupOrderRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class OrderMainVM(
    private val groupOrderRepository: GroupOrderRepository
) : ViewModel() {

    private val disposable = CompositeDisposable()

    /**
     * No-argument constructor used by ViewModelProvider's default factory; it supplies
     * GroupOrderRepository.getDefault().
     */
    constructor() : this(GroupOrderRepository.getDefault())

    fun cancelGroupOrder() {
        disposable.add(
            groupOrderRepository.cancelOrder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // Result and errors are ignored
                .subscribe(
                    { _ -> },
                    { _ -> }
                )
        )
    }
}
