/*
 * Shows a delivery route on the map as two markers: a motorcycle at its current position and a
 * destination. Each call to setRoutePositions creates the motorcycle marker on the first call and
 * moves it on later calls, recentring the map on it at zoom 17. The destination marker is created
 * only once, so later destination values are not drawn.
 */
package es.welnonix.android.presentation.map

import android.content.Context

import com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import es.welnonix.android.R

class OrderMapClient(
    context: Context
) : AbstractMapClient(context), IOrderMap {

    private var motorcycleMarker: Marker? = null
    private var destinationMarker: Marker? = null

    override fun setRoutePositions(
        motorcyclePosition: LatLng?,
        destinationPosition: LatLng?
    ) {

        // If either position is missing, the map is left unchanged, including the destination
        // marker.
        if (motorcyclePosition == null || destinationPosition == null) return

        val markerOptions = MarkerOptions()
            .position(motorcyclePosition)
            .anchor(0.5f, 0.5f)

        val currentMarker = motorcycleMarker

        // The inherited centring call gets false on the first placement and true on later moves.
        if(currentMarker == null) {
            motorcycleMarker = googleMap?.addMarker(markerOptions)?.apply {
                setIcon(fromResource(ICON_ID_MOTORCYCLE))
            }
            setLocationInMapTo(motorcyclePosition, false, 17f)
        } else {
            currentMarker.position = motorcyclePosition
            setLocationInMapTo(motorcyclePosition, true, 17f)
        }

        if (destinationMarker == null) {
            val destinationMarkerOptions = MarkerOptions()
                .position(destinationPosition)
                .anchor(0.5f, 0.5f)

            destinationMarker = googleMap?.addMarker(destinationMarkerOptions)?.apply {
                setIcon(fromResource(ICON_ID_DESTINATION))
            }
        }

    }

    companion object {
        const val ICON_ID_MOTORCYCLE = R.drawable.ic_motorcycle
        const val ICON_ID_DESTINATION = R.drawable.ico_poi_general
    }
}
