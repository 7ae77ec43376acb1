/*
 * Pairs two map coordinates: the motorcycle's position and the destination.
 */
package es.welnonix.android.domain.model.homeria

import com.google.android.gms.maps.model.LatLng

data class OrderRouteInfo(val motorcyclePosition: LatLng, val destinationPosition: LatLng)
