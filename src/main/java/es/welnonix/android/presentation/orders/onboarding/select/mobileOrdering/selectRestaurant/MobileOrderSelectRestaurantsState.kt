/*
 * State for choosing a mobile-ordering restaurant on a map: map readiness, focused location,
 * markers, restaurant list, current selection, and a flag for moving to the map screen.
 */
package es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant

import com.google.android.gms.maps.model.LatLng

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.MapMarker
import es.welnonix.android.domain.model.belrabex.Restaurant

/**
 * The nullable fields have no defaults, so every constructor call must pass them, even as null;
 * selectedRestaurantPosition starts at 0.
 */
data class MobileOrderSelectRestaurantsState(
    var isMapReady: Boolean = false,
    var focusedLocation: LatLng?,
    var selectedMarkerId: Int?,
    var mapMarkers: List<MapMarker>?,
    var restaurants: List<Restaurant>?,
    var selectedRestaurant: Restaurant?,
    var isLocationUnknown: Boolean = false,
    var selectedRestaurantPosition: Int = 0,
    var shouldGoToMapScreen: Boolean = false,
) : AbstractState()
