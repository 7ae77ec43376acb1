/*
 * Exposes AbstractMapClient's protected camera move publicly, so owners such as
 * BasicMapDialogFragment can pan the map.
 */
package es.welnonix.android.presentation.map

import android.content.Context
import com.google.android.gms.maps.model.LatLng

class BasicMapClient(context: Context) : AbstractMapClient(context) {

    fun panMapToLocation(coordinates: LatLng?, withAnimation: Boolean, zoomLevel: Float) {
        setLocationInMapTo(coordinates, withAnimation, zoomLevel)
    }
}
