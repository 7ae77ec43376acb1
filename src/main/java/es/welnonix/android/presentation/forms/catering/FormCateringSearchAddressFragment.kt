/*
 * Address-search page shown inside a parent form fragment, which must implement FormActions: the
 * back arrow moves the form to the previous page and continuing moves it to the next. Typing and
 * searching go through the abstract base screen, after which this fragment opens an
 * AddressResultsFragment dialog as its child. A picked result comes back through onAddressSelected
 * into the base class handler. The view binding is valid only between onCreateView and
 * onDestroyView.
 */
package es.welnonix.android.presentation.forms.catering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import es.welnonix.android.data.forms.IRestaurantFormRepository
import es.welnonix.android.databinding.FragmentSearchAddressBinding
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.presentation.common.normalize_address_fragments.results.AddressResultsActions
import es.welnonix.android.presentation.common.normalize_address_fragments.search.AbstractSearchAddressFragmentView
import es.welnonix.android.presentation.forms.FormActions
import es.welnonix.android.presentation.orders.onboarding.results.AddressResultsFragment
import es.welnonix.android.util.ViewModelFactory

@Deprecated("This sub-feature has been removed.")
class FormCateringSearchAddressFragment :
    AbstractSearchAddressFragmentView<FormCateringSearchAddressVM>(),
    AddressResultsActions
{
    private var _binding: FragmentSearchAddressBinding? = null
    // Throws if read before onCreateView or after onDestroyView, when _binding is null.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageBackSearch.visibility = View.VISIBLE
        // The cast throws ClassCastException if the parent fragment is missing or does not
        // implement FormActions.
        binding.imageBackSearch.setOnClickListener {
            (parentFragment as FormActions).onPreviousPage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume so the window resizes when the keyboard opens.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun initViewModel() {
        // A missing argument aborts setup with an exception instead of building a view model
        // without a form id.
        val formId = arguments?.getString("forms_fragments_ids")
            ?: throw Exception("INVALID FORM ID PASSED TO FORMS FRAGMENT")

        val factory = ViewModelFactory(
            IRestaurantFormRepository::class.java.name, formId
        )
        // Scoped to the activity, so the factory, and with it formId, is used only when no
        // instance of this class exists there yet.
        viewModel = ViewModelProvider(requireActivity(), factory)[FormCateringSearchAddressVM::class.java]
    }

    override fun continueWithAddress() {
        (parentFragment as FormActions).onNextPage()
    }

    override fun searchAddress() {
        super.searchAddress()

        // Opened in the child fragment manager, with the current input text as the query.
        AddressResultsFragment.newInstance(getInputAddress()).show(childFragmentManager, "TAG")
    }

    /*
        AddressResultsActions sub-interface
    */
    override fun onAddressSelected(locationAddress: LocationAddress) {
        // Hands the chosen address to the base class logic.
        handleReceivedAddress(locationAddress)
    }
    // Map and marker events from the results list are ignored on this screen.
    override fun onMapClicked() {}
    override fun onMarkerClicked(restaurantId: Int) {}
}
