/*
 * Turns a repository stream of motorcycle route updates into OrderStatusMotorcycleState for the
 * fragment. The first state has no positions, a hidden map and a visible loading animation. Each
 * route update fills both positions, shows the map and hides the animation. An error first goes
 * through the base class handling, then also shows the map and hides the animation.
 */
package es.welnonix.android.presentation.orders.status.motorcycle

import android.view.View

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.orders.status.IOrderStatusRepository
import es.welnonix.android.data.orders.status.OrderStatusRepository
import es.welnonix.android.domain.model.homeria.OrderRouteInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderStatusMotorcycleVM private constructor(
    repository: IOrderStatusRepository,
) : AbstractViewModel<IOrderStatusRepository, OrderStatusMotorcycleState>(repository) {

    /**
     * ViewModelProvider's default factory calls this public no-argument constructor, which passes
     * in the repository singleton.
     */
    constructor() : this(OrderStatusRepository.getInstance())

    init {
        this.viewState.value =
            OrderStatusMotorcycleState(
                positionUserHome = null,
                positionMotorcycle = null,
                mapVisibility = View.GONE,
                loadingAnimationVisibility = View.VISIBLE,
            )
    }

    override fun setError(throwable: Throwable) {
        super.setError(throwable)

        viewState.value =
            viewState.value?.copy(
                mapVisibility = View.VISIBLE,
                loadingAnimationVisibility = View.GONE
            )
    }

    fun subscribeToMotorcycleEvents() {
        // Results are delivered on the main thread because both callbacks assign viewState.value
        // directly.
        disposable.add(
            repository
                .motorcyclerPositionSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::setRouteInfo, this::setError),
        )
    }

    private fun setRouteInfo(orderRouteInfo: OrderRouteInfo) {
        viewState.value =
            viewState.value?.copy(
                positionUserHome = orderRouteInfo.destinationPosition,
                positionMotorcycle = orderRouteInfo.motorcyclePosition,
                mapVisibility = View.VISIBLE,
                loadingAnimationVisibility = View.GONE
            )
    }
}
