/*
 * A base dialog fragment that hosts a map. Once its view exists, the subclass supplies a map
 * client and a view id. A MapFragmentComponent then binds the two and sends the ready map to
 * onMapReady.
 */
package es.welnonix.android.base.view

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import com.google.android.gms.maps.GoogleMap
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.presentation.map.AbstractMapClient

abstract class AbstractMapDialogFragmentView<VM : AbstractViewModel<*, *>, M : AbstractMapClient> : AbstractDialogFragmentView<VM>() {

    protected lateinit var mapClient: M
    private lateinit var mapComponent: MapFragmentComponent

    @IdRes
    protected abstract fun getMapViewId(): Int
    protected abstract fun createMapClient(): M

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapClient = createMapClient()
        // mapClient has to exist before this line because the component takes it; onMapReady is
        // reached only through this lambda.
        mapComponent = MapFragmentComponent(mapClient, getMapViewId()) { onMapReady(it) }
        mapComponent.attach(this)
    }

    protected open fun onMapReady(map: GoogleMap) {}

    override fun onLowMemory() {
        super.onLowMemory()
        // Skipped when the component has no mapView.
        mapComponent.mapView?.onLowMemory()
    }
}
