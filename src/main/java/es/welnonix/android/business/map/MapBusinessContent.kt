/*
 * Holds map defaults: a LatLng built from the first two entries of a build-config location array
 * parsed as doubles, plus two zoom levels.
 */
package es.welnonix.android.business.map

import com.google.android.gms.maps.model.LatLng
import es.welnonix.android.BuildConfig

object MapBusinessContent {
    // Static variables
    val DEFAULT_COORDINATES_SERVICES = LatLng(
        BuildConfig.DEFAULT_LOCATION_ARRAY[0].toDouble(),
        BuildConfig.DEFAULT_LOCATION_ARRAY[1].toDouble()
    )
    const val DEFAULT_ZOOM: Float = 20f
    const val BIG_ZOOM: Float = 17f
}
