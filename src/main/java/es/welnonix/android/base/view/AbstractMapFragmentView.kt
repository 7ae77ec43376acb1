package es.welnonix.android.base.view

import androidx.annotation.IdRes
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.presentation.map.AbstractMapClient

/**
 * Fragment with a Google MapView (services tab, restaurant forms, address search, order tracking).
 * The subclass gives the MapView id and its map client; the MapView follows the fragment's
 * lifecycle through MapFragmentComponent, and onMapReady runs once the map is there.
 */
abstract class AbstractMapFragmentView<VM : AbstractViewModel<*, *>, C : AbstractMapClient> :
    AbstractFragmentView<VM>() {

    /**
     * Set by the subclass while its view is being created (setMapClient or assignment in
     * onViewCreated); setting it hooks the MapView to the fragment's lifecycle. Null until then,
     * so callers use mapClient?.
     */
    @set:JvmName("assignMapClient")
    protected var mapClient: C? = null
        set(value) {
            field = value
            // The lifecycle callbacks registered here still receive this view's creation, which
            // is reported after onViewCreated returns.
            if (value != null) {
                mapComponent = MapFragmentComponent(value, getMapViewId()) { onMapReady(it) }
                    .also { it.attach(this) }
            }
        }

    private var mapComponent: MapFragmentComponent? = null

    /** The MapView once the view exists, null otherwise. */
    protected val mapView: MapView?
        get() = mapComponent?.mapView

    @IdRes
    protected abstract fun getMapViewId(): Int

    fun setMapClient(client: C) {
        mapClient = client
    }

    protected open fun onMapReady(googleMap: GoogleMap) {}

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }
}
