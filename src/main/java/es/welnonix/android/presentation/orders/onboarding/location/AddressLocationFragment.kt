/*
 * A map dialog that displays one address. newInstance stores the address in the fragment
 * arguments. When the base class reports the map is ready, the address is read back, marked, and
 * the map is moved to it. The back button dismisses the dialog, and no view state is bound.
 */
package es.welnonix.android.presentation.orders.onboarding.location

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.maps.GoogleMap

import es.welnonix.android.R
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.presentation.map.BasicMapDialogFragment
import es.welnonix.android.util.setOnSafeClickListener

class AddressLocationFragment : BasicMapDialogFragment<AddressLocationVM>() {

    override fun getLayoutResId() = R.layout.fragment_address_location

    override fun getMapViewId() = R.id.mvMap

    companion object {
        /**
         * The address travels as a Parcelable under "input_address", so it survives fragment
         * recreation.
         */
        fun newInstance(location: LocationAddress): AddressLocationFragment {
            val fragment = AddressLocationFragment()
            val args = Bundle()
            args.putParcelable("input_address", location)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachListeners()
    }

    private fun attachListeners() {
        requireView().findViewById<ImageView>(R.id.btBack).setOnSafeClickListener {
            dismiss()
        }
    }

    override fun bindViewState() {
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(AddressLocationVM::class.java)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        // If the argument is missing, no marker is added and the map keeps its default position.
        val address = arguments?.getParcelable<LocationAddress>("input_address") ?: return
        setupMapPosition(address)
    }

    private fun setupMapPosition(location: LocationAddress) {
        // coordinates must be non-null here or this throws, and the short address text is used as
        // the marker title.
        addMarker(location.coordinates!!, R.drawable.ic_poi_bk, location.toShortString())
        panMapToLocation(location.coordinates, true, 20.0f)
    }
}
