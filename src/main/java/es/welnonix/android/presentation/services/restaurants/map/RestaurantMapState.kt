/*
 * Holds the restaurant map screen's state: map readiness, restaurants and their markers, available
 * and applied facility filters, the selected marker and list position, and the coordinates the map
 * should focus on.
 */
package es.welnonix.android.presentation.services.restaurants.map

import com.google.android.gms.maps.model.LatLng
import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.MapMarker
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.domain.model.belrabex.ServiceFacility

data class RestaurantMapState(
    var isMapReady: Boolean,
    var restaurants: List<Restaurant>?,
    var mapMarkers: List<MapMarker>?,
    var filters: List<ServiceFacility>?,
    var appliedFilters: List<ServiceFacility>,
    var selectedMarkerId: Int?,
    var selectedRestaurantPosition: Int = 0,
    var focusedLocationCoordinates: LatLng?
) : AbstractState()
