/*
 * Base map fragment that installs a RestaurantMapClient once its view exists. The client is
 * created with BIG_ZOOM and this fragment as its interaction listener, so subclasses get those map
 * callbacks.
 */
package es.welnonix.android.base.view

import android.os.Bundle
import android.view.View

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.map.MapBusinessContent
import es.welnonix.android.presentation.map.RestaurantMapClient

abstract class AbstractRestaurantMapFragment<VM : AbstractViewModel<*, *>>() :
    AbstractMapFragmentView<VM, RestaurantMapClient>(), RestaurantMapClient.MapInteractionListener {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);

        setMapClient(
            RestaurantMapClient(
                requireContext(),
                this,
                MapBusinessContent.BIG_ZOOM
            )
        )
    }
}
