package es.welnonix.android.util.helpers

import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import es.welnonix.android.domain.model.belrabex.MapMarker
import es.welnonix.android.domain.model.belrabex.Restaurant

/**
 * Builds the map markers of restaurant lists. The map client chooses each marker's icon (normal,
 * disabled or selected) when it draws it.
 */
object MarkersHelper {

    /**
     * One visible marker per restaurant, identified by the restaurant id and titled with its
     * name. When an order type is given (mobile ordering), restaurants that do not offer it, or
     * are closed today, are marked disabled.
     */
    fun mapRestaurantsToMarkers(
        restaurants: List<Restaurant>,
        orderType: MobileOrderingOrderType? = null
    ): List<MapMarker> = restaurants.map { restaurant ->
        MapMarker(
            id = restaurant.id,
            markerOptions = MarkerOptions()
                .position(LatLng(restaurant.latitude.toDouble(), restaurant.longitude.toDouble()))
                .title(restaurant.name),
            shouldBeVisible = true,
            shouldBeDisabled = orderType != null && !canOrder(restaurant, orderType),
            marker = null
        )
    }

    /**
     * Forgets the drawn markers of a map that is going away, so the next map draws them anew.
     */
    fun cleanMarkerOptions(mapMarkers: List<MapMarker>?) {
        mapMarkers?.forEach { it.resetMarker() }
    }

    private fun canOrder(restaurant: Restaurant, orderType: MobileOrderingOrderType): Boolean {
        val offersType = when (orderType) {
            MobileOrderingOrderType.AUTO_KING -> restaurant.hasAutoking()
            MobileOrderingOrderType.TABLE_SERVICE -> restaurant.hasTableService()
            else -> true
        }
        return offersType && restaurant.todaySchedule?.isOpen != false
    }
}
