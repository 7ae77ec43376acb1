package es.welnonix.android.presentation.map

import com.google.android.gms.maps.GoogleMap

/**
 * Common entry point through which a map client receives its GoogleMap instance.
 */
interface IMap {
    fun onMapStart(googleMap: GoogleMap)
}
