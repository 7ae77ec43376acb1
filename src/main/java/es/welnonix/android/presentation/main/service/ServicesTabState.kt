/*
 * Holds the UI state of the services map tab: whether the map is ready, whether to center on the
 * user, the markers, the selected restaurant and marker, and the forms.
 */
package es.welnonix.android.presentation.main.service

import com.google.android.gms.maps.model.LatLng

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.MapMarker
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.presentation.forms.common.FormType

/**
 * The view model replaces this state through copy rather than by setting its var fields.
 */
data class ServicesTabState(
    var isMapReady: Boolean,
    var shouldCenterToUser: Boolean,
    var userLocation: LatLng?,
    var mapMarkers: List<MapMarker>?,
    var isSelectedRestaurantVisible: Boolean,
    var selectedRestaurant: Restaurant?,
    var selectedMarkerId: Int?,
    var forms: List<FormType>?
) : AbstractState()
