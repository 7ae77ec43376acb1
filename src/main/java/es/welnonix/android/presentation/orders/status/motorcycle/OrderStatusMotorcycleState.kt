/*
 * Holds what the motorcycle status screen renders: both route endpoints, which stay null until a
 * route arrives, and the visibility of the map and the footer animation as View constants.
 */
package es.welnonix.android.presentation.orders.status.motorcycle

import com.google.android.gms.maps.model.LatLng

import es.welnonix.android.base.viewModel.AbstractState

data class OrderStatusMotorcycleState(
    var positionUserHome: LatLng?,
    var positionMotorcycle: LatLng?,
    var mapVisibility: Int,
    var loadingAnimationVisibility: Int,
) : AbstractState()
