package es.welnonix.android.presentation.map

import com.google.android.gms.maps.model.LatLng
import es.welnonix.android.domain.model.belrabex.MapMarker

/**
 * Map contract for restaurant markers. Callers set the zoom, position, markers and their normal,
 * selected and disabled drawables, and highlight or clear one marker by id.
 */
interface IRestaurantMap : IMap {
    fun setZoomLevel(value: Float)

    fun setLocationInMapTo(coordinates: LatLng?)

    fun setMarkers(receivedMarkers: List<MapMarker>?)

    fun setMarker(mapMarker: MapMarker)

    fun setMarkerDrawables(normal: Int?, selected: Int?, disabled: Int?)

    fun setHighlightedMarker(selectedId: Int?)

    fun clearSelectedMarker()
}
