/*
 * Shows normalized address candidates for an address passed in its arguments and reports the
 * user's pick to the hosting fragment. newInstance stores the input under "input_address", and
 * onViewCreated reads it back and asks the view model for normalized addresses. A click forwards
 * the chosen address through the callback captured in onCreate and then dismisses.
 */
package es.welnonix.android.presentation.orders.onboarding.results

import android.os.Bundle
import android.view.View

import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.presentation.common.normalize_address_fragments.results.AbstractAddressResultsFragment
import es.welnonix.android.presentation.common.normalize_address_fragments.results.AddressResultsActions
import es.welnonix.android.presentation.orders.onboarding.location.AddressLocationFragment

class AddressResultsFragment : AbstractAddressResultsFragment() {

    private var parentCallback : AddressResultsActions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A null parent leaves the callback null, so a click only dismisses; a parent that
            // does not implement AddressResultsActions makes the cast fail, and the exception is
            // rethrown.
            parentCallback = parentFragment as AddressResultsActions?
        } catch (e: ClassCastException) {
            throw ClassCastException(AbstractAddressResultsFragment::class.java.canonicalName + " must implement " + AddressResultsActions::class.java.canonicalName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, no request for normalized addresses is made.
        arguments?.getParcelable<LocationAddress>("input_address")?.let {
            viewModel.getNormalizedAddresses(it)
        }
    }

    companion object {

        fun newInstance(inputAddress: LocationAddress) =
            AddressResultsFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in onViewCreated.
                    putParcelable("input_address", inputAddress)
                }
            }
    }

    override fun onAddressClicked(locationAddress: LocationAddress) {
        parentCallback?.onAddressSelected(locationAddress)
        dismiss()
    }

    override fun onConfirmActionPressed() {
        super.onConfirmActionPressed()
        dismiss()
    }

    override fun onAddressLocationClicked(location: LocationAddress) {
        AddressLocationFragment.newInstance(location).show(childFragmentManager, "TAG")
    }

}
