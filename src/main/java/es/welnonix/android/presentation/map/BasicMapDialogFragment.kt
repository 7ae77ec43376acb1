/*
 * Base for map dialogs that create a BasicMapClient from their own context and forward panning and
 * marker calls to it. mapClient comes from the parent class. addMarker only works once that client
 * has received its GoogleMap, while panning before then does nothing.
 */
package es.welnonix.android.presentation.map

import android.os.Bundle
import com.belrabex.mo.base.model.IRepository
import com.google.android.gms.maps.model.LatLng
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractMapDialogFragmentView
import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.base.viewModel.AbstractViewModel

abstract class BasicMapDialogFragment<T : AbstractViewModel<out IRepository, out AbstractState>> :
    AbstractMapDialogFragmentView<T, BasicMapClient>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL with the no-action-bar app theme replaces the default dialog frame styling.
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar)
    }

    override fun createMapClient(): BasicMapClient {
        return BasicMapClient(requireContext())
    }

    fun panMapToLocation(coordinates: LatLng?, withAnimation: Boolean, zoomLevel: Float) {
        mapClient.panMapToLocation(coordinates, withAnimation, zoomLevel)
    }

    fun addMarker(coordinates: LatLng, markerDrawable: Int, title: String) {
        mapClient.addMarker(coordinates, markerDrawable, title)
    }
}
