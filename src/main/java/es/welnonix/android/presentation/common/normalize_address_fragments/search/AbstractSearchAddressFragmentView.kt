/*
 * Runs the address-search screen. Street, number, postcode and city inputs turn each edit into an
 * add, remove or modify call for that field on the view model. The view model publishes a
 * SearchAddressState, which bindViewState draws onto the map, the action button, the loading
 * animation, the success popup and the autofilled fields. Subclasses must supply
 * continueWithAddress and may override searchAddress and handleReceivedAddress. The binding exists
 * only from onCreateView to onDestroyView, so any code that touches views must run inside that
 * window.
 */
package es.welnonix.android.presentation.common.normalize_address_fragments.search

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractRestaurantMapFragment
import es.welnonix.android.databinding.FragmentSearchAddressBinding
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.domain.model.belrabex.MapMarker
import es.welnonix.android.domain.model.homeria.City
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.common.bottom_sheet.address.CitySelectedCallback
import es.welnonix.android.presentation.orders.onboarding.search.AbstractSearchState
import es.welnonix.android.presentation.profile.address.edit.cities.CityListBottomFragment
import es.welnonix.android.util.KeyboardUtils
import es.welnonix.android.util.onAddressTextChanged
import es.welnonix.android.util.onZipCodeChanged
import es.welnonix.android.util.setOnSafeClickListener

abstract class AbstractSearchAddressFragmentView<VM : AbstractSearchAddressViewModel<*>> : AbstractRestaurantMapFragment<VM>(), CitySelectedCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter below throws if it is
     * read outside that span.
     */
    private var _binding: FragmentSearchAddressBinding? = null
    /**
     * Updated only by the Portugal postcode listener and otherwise keeps its initial value. It is
     * passed as the second argument of every addFieldToMap and modifyFieldFromMap call, whichever
     * field changed.
     */
    private var zipCodeString = ""
    private val binding get() = _binding!!

    companion object {
        /**
         * Maximum postcode length, applied as an input filter only when BKApplication.isPortugal()
         * is true.
         */
        const val PT_ZIP_CODE_LENGTH = 8
    }

    override fun getLayoutResId(): Int = R.layout.fragment_search_address

    override fun getMapViewId(): Int = R.id.mapView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applied to the activity window, not just this fragment, so the resize behaviour stays in
        // effect after this fragment is gone.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Each edit is tagged with its field and sent to onTextChanged, which chooses add, remove
        // or modify.
        binding.inputStreet.onAddressTextChanged { s, start, before, count ->
            onTextChanged(s, start, before, count, AbstractSearchState.SearchFieldEnum.STREET)
        }
        binding.inputStreetNumber.onAddressTextChanged { s, start, before, count ->
            onTextChanged(s, start, before, count, AbstractSearchState.SearchFieldEnum.NUMBER)
        }

        binding.inputPostcode.clearFocus()
        // Keep the cursor at the end of the postcode on every touch
        binding.inputPostcode.setOnTouchListener { _, event ->
            binding.inputPostcode.onTouchEvent(event)
            binding.inputPostcode.setSelection(binding.inputPostcode.text.length)
            return@setOnTouchListener true
        }
        if (BKApplication.isPortugal()) {
            binding.inputPostcode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(PT_ZIP_CODE_LENGTH))
            binding.inputPostcode.onZipCodeChanged { s, start, before, count ->
                zipCodeString = s
                onTextChanged(s, start, before, count, AbstractSearchState.SearchFieldEnum.POSTCODE)
            }
        } else {
            binding.inputPostcode.onAddressTextChanged { s, start, before, count ->
                onTextChanged(s, start, before, count, AbstractSearchState.SearchFieldEnum.POSTCODE)
            }
        }

        // City text is never typed: tapping opens a bottom sheet with this fragment as the
        // callback, and the result arrives in onCitySelected.
        binding.inputCity.isFocusable = false
        binding.inputCity.isCursorVisible = false
        binding.inputCity.setOnClickListener {
            val selectorFragment = CityListBottomFragment.newInstance(this)
            selectorFragment.show(childFragmentManager, "cityListFragmentTag")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * For each state, the map is set up only once it reports ready and the button is refreshed. On
     * success, focusedLocation is stored before the popup opens, because confirming the popup
     * leaves the screen.
     */
    override fun bindViewState() {
        viewModel.viewState.observe(this) { state ->
            val searchState: SearchAddressState = state
            if (searchState.isMapReady) {
                setupMap(searchState)
            }
            setupActionButton(searchState)
            binding.animationLoading.visibility = View.GONE
            binding.animationLoading.cancelAnimation()
            if (searchState.isAddSuccessfully) {
                UserSelectionsManager.newOnboardingAddressLatLng = searchState.focusedLocation
                showAddressAddedSuccessPopup()
            }
            if (searchState.isError) {
                showGenericError(searchState.errorMessage)
            }
            searchState.autofillAddress?.let {
                handleAutofillAddress(it)
                // Clearing the autofill after applying it stops a later state emission from
                // refilling the fields over the user's edits.
                viewModel.clearAutofillAddress()
            }
        }
    }

    abstract fun continueWithAddress()

    protected open fun searchAddress() {
        viewModel.validateAddressFields(getInputAddress())
        KeyboardUtils.hideKeyboard(requireActivity())
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        // Tells the view model the map exists; bindViewState calls setupMap only when the state
        // reports isMapReady.
        viewModel.markGoogleMapsReady()
    }

    /**
     * Only non-empty values overwrite inputs, so a partial autofill keeps what the user typed.
     * City has no text listener here, so its entry is registered explicitly.
     */
    protected fun handleAutofillAddress(address: LocationAddress) {
        if (address.streetName.isNotEmpty()) {
            binding.inputStreet.setText(address.streetName, TextView.BufferType.EDITABLE)
        }
        if (address.postcode.isNotEmpty()) {
            binding.inputPostcode.setText(address.postcode, TextView.BufferType.EDITABLE)
        }
        if (address.city.isNotEmpty()) {
            binding.inputCity.setText(address.city, TextView.BufferType.EDITABLE)
            viewModel.addFieldToMap(AbstractSearchState.SearchFieldEnum.CITY, address.postcode)
        }
        binding.inputPostcode.clearFocus()
    }

    /**
     * Unlike autofill, this overwrites street, postcode and city even with empty values and leaves
     * the street number untouched. It requires non-null coordinates; a null value makes the !!
     * throw.
     */
    protected open fun handleReceivedAddress(address: LocationAddress) {
        binding.inputStreet.setText(address.streetName, TextView.BufferType.EDITABLE)
        binding.inputPostcode.setText(address.postcode, TextView.BufferType.EDITABLE)
        binding.inputCity.setText(address.city, TextView.BufferType.EDITABLE)
        viewModel.normalizedAddressReceived(address.coordinates!!)
        binding.inputPostcode.clearFocus()
    }

    /**
     * Field order follows the LocationAddress constructor: street, number, building details,
     * postcode, city.
     */
    protected fun getInputAddress(): LocationAddress =
            LocationAddress(
                    -1,
                    binding.inputStreet.text.toString(),
                    binding.inputStreetNumber.text.toString(),
                    binding.inputBuildingDetails.text.toString(),
                    binding.inputPostcode.text.toString(),
                    binding.inputCity.text.toString()
            )

    /**
     * Runs on every state emission once the map is ready, so listeners are reassigned and the map
     * recentred each time.
     */
    private fun setupMap(searchState: SearchAddressState) {
        mapClient?.setMarkerDrawables(R.drawable.ico_poi_general, null, null)
        mapClient?.setLocationInMapTo(searchState.focusedLocation)
        binding.fabMyLocation.setOnClickListener { viewModel.setFocusToUserLocation() }
        binding.btAutofillLocation.setOnClickListener { viewModel.autofillAddress() }
        // Hiding happens only here and nothing in this class shows the button again.
        if (viewModel.userHasGpsEnabled().not()) {
            binding.btAutofillLocation.visibility = View.GONE
        }
        if (searchState.isLocationFromArgs) {
            // A marker is placed only for locations passed in as arguments, which requires
            // focusedLocation to be non-null. The 0.5/0.5 anchor centres the icon on the point.
            mapClient?.setMarker(MapMarker(0, MarkerOptions().position(searchState.focusedLocation!!).anchor(0.5F, 0.5F), true, false, null))
        }
    }

    private fun setupActionButton(searchState: SearchAddressState) {
        binding.btnSearchAction.isEnabled = searchState.areMandatoryFilledIn
        binding.btnSearchAction.text = searchState.btnSearchState.actionName
        // The listener captures this emission's button state; the next state replaces it, and any
        // other button state makes a click do nothing.
        binding.btnSearchAction.setOnSafeClickListener {
            when (searchState.btnSearchState) {
                AbstractSearchState.ButtonSearchState.SEARCH -> searchAddress()
                AbstractSearchState.ButtonSearchState.CONTINUE -> continueWithAddress()
                else -> return@setOnSafeClickListener
            }
        }
    }

    /**
     * Example: typing into an empty field gives start=0, before=0, count=1, so the field is added.
     * Clearing "abcde" from the start gives start=0, before=5, count=0, so it is removed. Typing
     * after existing text gives start=1, so it is modified. A change at 0 with nothing inserted or
     * removed is ignored.
     */
    private fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int, searchField: AbstractSearchState.SearchFieldEnum) {
        if (start == 0) {
            if (count > 0) {
                viewModel.addFieldToMap(searchField, zipCodeString)
            } else if (before > 0) {
                viewModel.removeFieldFromMap(searchField)
            }
        } else {
            viewModel.modifyFieldFromMap(searchField, zipCodeString)
        }
    }

    private fun showAddressAddedSuccessPopup() {
        val addSuccessfulPopup: BKOneOptionAlertDialog = BKOneOptionAlertDialog.addressAddedInstance()
        addSuccessfulPopup.parentCallback = object : BKAlertDialogActions {
            override fun onConfirmActionPressed() {
                addSuccessfulPopup.dismiss()
                goBack()
            }
        }
        // Flushes queued child-fragment transactions before the dialog is shown.
        childFragmentManager.executePendingTransactions()
        addSuccessfulPopup.show(childFragmentManager, "TAG_ADD_ADDRESS")
    }

    /**
     * A null city removes the CITY entry and clears the input; a non-null city adds it and shows
     * the city's name.
     */
    override fun onCitySelected(city: City?) {
        if (city != null) {
            viewModel.addFieldToMap(AbstractSearchState.SearchFieldEnum.CITY, zipCodeString)
        } else {
            viewModel.removeFieldFromMap(AbstractSearchState.SearchFieldEnum.CITY)
        }
        binding.inputCity.setText(city?.name)
    }
}
