/*
 * Shows delivery-in-progress status as a map route between the motorcycle and the user's home,
 * driven by OrderStatusMotorcycleVM. onViewCreated creates the OrderMapClient and hides the map.
 * onResume asks the view model to listen for motorcycle positions. bindViewState then applies each
 * emitted state to the route, the map's visibility, a footer loading animation and error
 * reporting.
 */
package es.welnonix.android.presentation.orders.status.motorcycle

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractMapFragmentView
import es.welnonix.android.presentation.map.OrderMapClient

class OrderStatusMotorcycleFragment :
    AbstractMapFragmentView<OrderStatusMotorcycleVM, OrderMapClient>() {

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[OrderStatusMotorcycleVM::class.java]
    }

    override fun onResume() {
        super.onResume()
        viewModel.subscribeToMotorcycleEvents()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        mapClient = OrderMapClient(requireContext())
        // The map stays hidden until a state makes it visible, which the view model does when a
        // route arrives or an error occurs.
        mapView?.visibility = View.GONE
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { state ->
            state?.let {
                mapClient?.setRoutePositions(it.positionMotorcycle, it.positionUserHome)
                mapView?.visibility = it.mapVisibility
                val loadingAnimation = view!!.findViewById<LottieAnimationView>(R.id.animationFooter)
                loadingAnimation.visibility = it.loadingAnimationVisibility
                if (it.isError) {
                    showGenericError(it.errorMessage)
                    BKApplication.notifyDebugWithToast(it.errorMessage, Toast.LENGTH_SHORT)
                }
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_order_status_moto

    override fun getMapViewId(): Int = R.id.mapView
}
