/*
 * Keeps a cache of restaurant markers keyed by id and draws them on the Google map lazily, once
 * they fall near the visible region after a camera change. setMarkers fills or updates the cache,
 * and updateMarkersVisibility creates and shows or hides the map markers. setHighlightedMarker and
 * clearSelectedMarker swap icons among the normal, selected and disabled drawables, which
 * setMarkerDrawables can replace. onMapStart must run first, because it wires camera, marker and
 * map clicks, and until the camera moves nothing from the cache is drawn.
 */
package es.welnonix.android.presentation.map

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock
import android.util.Log

import androidx.core.app.ActivityCompat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import es.welnonix.android.R
import es.welnonix.android.domain.model.belrabex.MapMarker

class RestaurantMapClient(
    private val context: Context,
    private val mapListener: MapInteractionListener,
    private var zoomLevel: Float
) : AbstractMapClient(context), IRestaurantMap {

    /**
     * onMarkerClicked receives the id stored as the clicked marker's tag.
     */
    interface MapInteractionListener {
        fun onMarkerClicked(restaurantId: Int)
        fun onMapClicked()
    }

    /**
     * An entry's marker stays null until it is first drawn, either by updateMarkersVisibility or
     * by setHighlightedMarker.
     */
    private var mapMarkers: HashMap<Int, MapMarker> = hashMapOf()
    /**
     * The entry last given the selected icon; clearSelectedMarker resets its icon but keeps this
     * reference.
     */
    private var highlightedMarker: MapMarker? = null

    private var markerIcon: Int = R.drawable.ic_poi_bk
    private var markerIconSelected: Int = R.drawable.ic_poi_bk_selected
    private var markerIconDisabled: Int = R.drawable.ic_poi_bk_greyed

    override fun onMapStart(googleMap: GoogleMap) {
        super.onMapStart(googleMap)

        this.googleMap?.setOnCameraChangeListener { updateMarkersVisibility() }

        enableLocationAccess()

        // Returning true consumes the tap, so the map's default marker handling is skipped.
        this.googleMap?.setOnMarkerClickListener {
            mapListener.onMarkerClicked(it.tag as Int)
            true
        }

        this.googleMap?.setOnMapClickListener {
            mapListener.onMapClicked()
        }

    }

    override fun setHighlightedMarker(selectedId: Int?) {

        val start = SystemClock.uptimeMillis()

        // A null id leaves every icon unchanged.
        if (selectedId != null) {

            highlightedMarker?.apply {

                // The previous selection goes back to the disabled or normal icon, according to
                // its cached entry.
                marker?.setIcon(
                    fromResource(
                        if (mapMarkers[this.id]?.shouldBeDisabled == true) markerIconDisabled else markerIcon
                    )
                )

            }

            mapMarkers[selectedId]?.apply {

                // A selected restaurant that is not yet drawn is added at once with the selected
                // icon, even when it is outside the visible region or its shouldBeVisible is
                // false.
                if (this.marker == null) {

                    addMarker(this).apply {

                        this.marker?.setIcon(fromResource(markerIconSelected))

                        // updates marker in hashmap with marker object
                        mapMarkers.remove(selectedId)
                        mapMarkers[selectedId] = this
                        highlightedMarker = this

                    }

                } else {

                    this.marker?.setIcon(fromResource(markerIconSelected))
                    highlightedMarker = this

                }

            }

        }

        Log.w("LOGGING", "Updated highlight markerOptions in ${SystemClock.uptimeMillis() - start}")

    }

    override fun setZoomLevel(value: Float) {
        this.zoomLevel = value
    }

    override fun clearSelectedMarker() {

        highlightedMarker?.apply {

            marker?.setIcon(fromResource(markerIcon))

        }

        if (mapMarkers.isNotEmpty()) {

            // Every cached entry that is already drawn is reset, which also covers the highlighted
            // one.
            for (id in mapMarkers.keys) {

                mapMarkers[id]?.apply {
                    this.marker?.setIcon(fromResource(if (shouldBeDisabled) markerIconDisabled else markerIcon))
                }

            }

        }

    }

    override fun setMarker(mapMarker: MapMarker) {
        // Clears the whole map and draws only this marker; the marker is not added to the cache.
        googleMap?.clear()
        googleMap?.addMarker(mapMarker.markerOptions)?.apply {
            tag = mapMarker.id
            setIcon(fromResource(if (mapMarker.shouldBeDisabled) markerIconDisabled else markerIcon))
        }
    }

    override fun setMarkers(receivedMarkers: List<MapMarker>?) {

        val start = SystemClock.uptimeMillis()

        if (receivedMarkers != null) {

            // An empty cache takes the list as it is. After that, only the visibility flag of ids
            // already cached is updated, and new ids are ignored.
            if (mapMarkers.isEmpty()) {
                //first time
                for (m in receivedMarkers) {
                    mapMarkers[m.id] = m
                }
            } else {
                //update
                receivedMarkers.forEach { rec ->
                    mapMarkers[rec.id]?.run {
                        // Only the flag is written here; the map marker is shown or hidden at the
                        // next camera change.
                        if (shouldBeVisible != rec.shouldBeVisible) {
                            shouldBeVisible = rec.shouldBeVisible
                            mapMarkers.remove(rec.id)
                            mapMarkers[rec.id] = this
                        }
                    }
                }

            }

            Log.w("LOGGING", "Set new markers in ${SystemClock.uptimeMillis() - start}")

        }

    }

    override fun setLocationInMapTo(coordinates: LatLng?) {
        super.setLocationInMapTo(coordinates, true, zoomLevel)
    }

    override fun setMarkerDrawables(normal: Int?, selected: Int?, disabled: Int?) {

        normal?.let {
            markerIcon = it
        }
        selected?.let {
            markerIconSelected = it
        }
        disabled?.let {
            markerIconDisabled = it
        }
    }

    /**
     * Draws the entry with its id as tag and with the disabled or normal icon, then stores the map
     * marker on the entry; if the map is not ready, the marker stays null.
     */
    private fun addMarker(mapMarker: MapMarker): MapMarker {
        val marker = googleMap?.addMarker(mapMarker.markerOptions)?.apply {
            tag = mapMarker.id
            setIcon(fromResource(if (mapMarker.shouldBeDisabled) markerIconDisabled else markerIcon))
        }
        mapMarker.marker = marker
        return mapMarker
    }

    private fun updateMarkersVisibility() {

        val start = SystemClock.uptimeMillis()

        // The map displays region between points southWest and northEast
        // add a small offset around the visible region
        val offset = 0.3f
        // The bounds are widened by 0.3 degrees on each side, so a view spanning latitude 40.0 to
        // 40.2 checks 39.7 to 40.5. Markers just off screen are therefore already drawn when the
        // user pans.
        val visibleBounds = googleMap?.projection?.visibleRegion?.latLngBounds

        var addedCount = 0

        visibleBounds?.let { bounds ->

            val southWest = LatLng(
                bounds.southwest.latitude - offset,
                bounds.southwest.longitude - offset
            )
            val northEast = LatLng(
                bounds.northeast.latitude + offset,
                bounds.northeast.longitude + offset
            )

            val newBounds = LatLngBounds(southWest, northEast)

            for (id in mapMarkers.keys) {
                mapMarkers[id]?.let {

                    if (newBounds.contains(it.markerOptions.position)) {

                        val existing = it.marker

                        // Entries flagged invisible are never drawn. A marker added in this pass
                        // is not touched by the visibility line below, because existing was read
                        // before it was added.
                        if (existing == null && it.shouldBeVisible) {
                            addMarker(it)
                            addedCount++
                        }

                        // trigger update of visibility
                        existing?.isVisible = it.shouldBeVisible

                    }

                }
            }

        }

        Log.w("LOGGING", "addMarkers time: ${SystemClock.uptimeMillis() - start}, added: $addedCount")

    }

    private fun enableLocationAccess() {

        // The my-location layer is enabled only when both the fine and coarse permissions are
        // granted; otherwise nothing is requested.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap?.isMyLocationEnabled = true
        }
    }

}
