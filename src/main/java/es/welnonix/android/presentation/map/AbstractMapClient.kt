/*
 * Wraps a GoogleMap handed in through onMapStart and gives subclasses marker and camera helpers on
 * top of it. onMapStart must run first. It stores the map, applies the ultra_light raw style and
 * hides the my-location and toolbar buttons, and all later calls act on that stored map.
 */
package es.welnonix.android.presentation.map

import android.content.Context
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import es.welnonix.android.R

abstract class AbstractMapClient(private val context: Context) : IMap {

    protected var googleMap: GoogleMap? = null

    override fun onMapStart(googleMap: GoogleMap) {
        this.googleMap = googleMap

        googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL

        this.googleMap?.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                context,
                R.raw.ultra_light_mapstyle
            )
        )
        this.googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        this.googleMap?.uiSettings?.isMapToolbarEnabled = false
    }


    /**
     * Needs onMapStart to have run, since googleMap!! throws while the map is still null. The
     * title defaults to an empty string.
     */
    fun addMarker(coordinates: LatLng, markerDrawable: Int, title: String = "") {
        val markerOptions = MarkerOptions()
        markerOptions.position(coordinates)
        markerOptions.icon(BitmapDescriptorFactory.fromResource(markerDrawable))
        markerOptions.title(title)

        googleMap!!.addMarker(markerOptions)
    }

    protected fun setLocationInMapTo(
        coordinates: LatLng?,
        withAnimation: Boolean,
        zoomLevel: Float
    ) {
        // A null coordinate or a missing map skips the move without error. withAnimation chooses
        // animateCamera over an instant moveCamera.
        coordinates?.let {
            val cu = CameraUpdateFactory.newLatLngZoom(it, zoomLevel)
            if (withAnimation) {
                googleMap?.animateCamera(cu)
            } else {
                googleMap?.moveCamera(cu)
            }
        }
    }
}
