package es.welnonix.android.presentation.map

import com.google.android.gms.maps.model.LatLng

/**
 * Map contract that also takes a motorcycle position and a destination position, each nullable.
 */
interface IOrderMap : IMap {

    fun setRoutePositions(
        motorcyclePosition: LatLng?,
        destinationPosition: LatLng?
    )
}
