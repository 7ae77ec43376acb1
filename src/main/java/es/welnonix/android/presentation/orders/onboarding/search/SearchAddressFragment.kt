/*
 * Hosts the address search form in the onboarding flow and handles the two dialogs it opens as
 * child fragments. Searching opens AddressResultsFragment, which finds this fragment as its parent
 * and calls onAddressSelected with the chosen address. Continuing opens AddressTypeBottomFragment,
 * whose onSaveAddressType asks the view model to add the address with the chosen place and starts
 * the loading animation. Map and marker callbacks are ignored here.
 */
package es.welnonix.android.presentation.orders.onboarding.search

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView

import es.welnonix.android.R
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.domain.model.homeria.AddressPlace
import es.welnonix.android.presentation.common.PlaceType
import es.welnonix.android.presentation.common.bottom_sheet.address.AddressTypeActions
import es.welnonix.android.presentation.common.bottom_sheet.address.AddressTypeBottomFragment
import es.welnonix.android.presentation.common.normalize_address_fragments.results.AddressResultsActions
import es.welnonix.android.presentation.common.normalize_address_fragments.search.AbstractSearchAddressFragmentView
import es.welnonix.android.presentation.orders.onboarding.results.AddressResultsFragment

class SearchAddressFragment : AbstractSearchAddressFragmentView<SearchAddressVM>(), AddressResultsActions,
    AddressTypeActions {

    override fun initViewModel() {
        // The view model is scoped to this fragment, so it lives as long as this fragment does.
        viewModel = ViewModelProvider(this).get(SearchAddressVM::class.java)
    }

    override fun onMapClicked() {/* Do nothing */
    }

    override fun onMarkerClicked(restaurantId: Int) {/* Do nothing */
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logScreenEvent("direcciones", "nueva direccion")
        // The title changes only when the argument is present and true; a missing argument leaves
        // the default title.
        if(arguments?.getBoolean("isProfileNavigation", false) == true)
            requireView().findViewById<TextView>(R.id.textTitle).text =  context?.getString(R.string.button_add_new_address)

        requireView().findViewById<ImageView>(R.id.imageBackSearch).visibility = View.GONE

        requireView().findViewById<EditText>(R.id.inputPostcode).clearFocus()
    }

    override fun onAddressSelected(locationAddress: LocationAddress) {
        handleReceivedAddress(locationAddress)
    }

    override fun continueWithAddress() {
        AddressTypeBottomFragment.newInstance(R.string.dialog_keep_address_title,
            R.string.action_add, R.string.cancel,
            AddressPlace("", true, PlaceType.HOME), false)
            .show(childFragmentManager, "modify_label_fragment_tag")
    }

    override fun onSaveAddressType(place: AddressPlace) {
        // The address sent is built from the current form input by getInputAddress.
        viewModel.requestAddAddress(getInputAddress(), place)
        requireView().findViewById<LottieAnimationView>(R.id.animationLoading).visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.animationLoading).playAnimation()
    }

    override fun searchAddress() {
        super.searchAddress()
        // The dialog is shown on childFragmentManager so that its parentFragment is this fragment,
        // which its onCreate casts to AddressResultsActions.
        AddressResultsFragment.newInstance(getInputAddress()).show(childFragmentManager, "TAG")
    }
}
