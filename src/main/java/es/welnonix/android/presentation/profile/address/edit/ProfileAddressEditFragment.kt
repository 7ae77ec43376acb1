/*
 * Edits one saved delivery address or adds a new one. The mode comes from the arguments in
 * initViewModel and is handed to ProfileEditAddAddressVM through its factory. Edit mode disables
 * the location fields, asks the view model for the saved address and lets the state fill the
 * fields and label; save then submits that stored location. Add mode watches four fields, and the
 * first save opens AddressResultsFragment; the pick returns through onAddressSelected into
 * normalizedAddress, and the next save submits it. The label sheet answers through
 * onSaveAddressType. Delete and submit show the busy state, which the observer's error or success
 * branch ends.
 */
package es.welnonix.android.presentation.profile.address.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.data.profile.addresses.IProfileAddressesRepository
import es.welnonix.android.databinding.FragmentProfileAddressEditBinding
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.domain.model.homeria.AddressPlace
import es.welnonix.android.presentation.common.PlaceType
import es.welnonix.android.presentation.common.bottom_sheet.address.AddressTypeActions
import es.welnonix.android.presentation.common.bottom_sheet.address.AddressTypeBottomFragment
import es.welnonix.android.presentation.common.normalize_address_fragments.results.AddressResultsActions
import es.welnonix.android.presentation.orders.onboarding.results.AddressResultsFragment
import es.welnonix.android.presentation.orders.onboarding.search.AbstractSearchState
import es.welnonix.android.util.AddressActionType
import es.welnonix.android.util.ViewModelFactory
import es.welnonix.android.util.onTextChanged
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf

/**
 * Edit or add one delivery address of the profile (ProfileAddressEditFragment, reached from the
 * address list). Editing changes only the label of a saved address, or removes it. Adding takes
 * the typed address, lets the backend normalize it (results dialog), then saves it with its label.
 */
class ProfileAddressEditFragment : AbstractFragmentView<ProfileEditAddAddressVM>(),
    AddressTypeActions,
    AddressResultsActions {

    private var _binding: FragmentProfileAddressEditBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Set in initViewModel and read by onViewCreated, bindViewState, save and showLabelSheet, so
     * those rely on initViewModel having run first; reading a lateinit property before it is set
     * throws.
     */
    private lateinit var action: AddressActionType

    /** The address the backend normalized; saving an added address needs it. */
    private var normalizedAddress: LocationAddress? = null

    override fun getLayoutResId(): Int = R.layout.fragment_profile_address_edit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileAddressEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViewModel() {
        // A missing argument falls back to ADD; a string that matches no AddressActionType name
        // makes valueOf throw IllegalArgumentException.
        action = AddressActionType.valueOf(
            arguments?.getString(ARG_ACTION) ?: AddressActionType.ADD.name
        )
        // The factory gets the repository interface's class name and the mode name as strings; the
        // provider scoped to this fragment returns the same instance while the fragment lives.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(IProfileAddressesRepository::class.java.name, action.name)
        ).get(ProfileEditAddAddressVM::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isEdit = action == AddressActionType.EDIT
        setToolbarTitleAndColor(
            getString(if (isEdit) R.string.profile_addresses_edit_title else R.string.profile_addresses_add_new),
            resources.getColor(R.color.brown_grey)
        )
        // A saved address keeps its location; only its label can change.
        addressFields().forEach { it.isEnabled = !isEdit }
        // Only a saved address can be removed.
        binding.buttonRemove.setVisibleIf(isEdit)
        if (isEdit) {
            // arguments() leaves the id out when it is null, so an edit opened without one asks
            // for id -1.
            viewModel.getEditableAddress(arguments?.getInt(ARG_ADDRESS_ID) ?: -1)
        } else {
            // Four of the five fields are watched; editAddressSecondary is not, so typing in it
            // reports nothing to the view model and keeps normalizedAddress.
            watchField(binding.editAddressMain, AbstractSearchState.SearchFieldEnum.STREET)
            watchField(binding.editAddressBuildingNumber, AbstractSearchState.SearchFieldEnum.NUMBER)
            watchField(binding.editAddressPostalCode, AbstractSearchState.SearchFieldEnum.POSTCODE)
            watchField(binding.editAddressCity, AbstractSearchState.SearchFieldEnum.CITY)
        }
        binding.layoutLabel.setOnSafeClickListener { showLabelSheet() }
        // Not focusable, so a tap opens the label sheet instead of the keyboard; the surrounding
        // layout opens the same sheet.
        binding.editLabel.isFocusable = false
        binding.editLabel.setOnSafeClickListener { showLabelSheet() }
        binding.buttonRemove.setOnSafeClickListener {
            // Disables save and remove until the observer sees an error or success, so a second
            // tap can't start another delete meanwhile.
            showBusy(true)
            viewModel.deleteAddress()
        }
        binding.buttonSave.setOnSafeClickListener { save() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun bindViewState() {
        // Error and success are one-shot flags, each reset after handling, so a later emission of
        // the same state object, such as the latest value LiveData hands to a re-attached
        // observer, doesn't show the error again or go back twice.
        viewModel.viewState.observe(this) { state ->
            state ?: return@observe
            if (state.isError) {
                showBusy(false)
                state.isError = false
                showGenericError(state.errorMessage)
            } else if (state.isSuccess) {
                showBusy(false)
                state.isSuccess = false
                // Returns right after going back, so nothing below writes to a screen that is
                // leaving.
                goBack()
                return@observe
            }
            // Only edit mode writes the location into the fields; in add mode they hold what the
            // user typed, and rewriting them would fire the watchers and clear normalizedAddress.
            // The label is shown in both modes.
            state.address?.let { preset ->
                if (action == AddressActionType.EDIT) {
                    preset.locationAddress?.let { showAddress(it) }
                }
                preset.place?.let { showPlace(it) }
            }
            // Edit mode needs only a label; add mode also needs the view model's mandatory-field
            // check. For example, in add mode with all four watched fields typed but no label
            // chosen, place is null and save stays disabled.
            binding.buttonSave.isEnabled = if (action == AddressActionType.EDIT) {
                state.address?.place != null
            } else {
                state.areMandatoryFilledIn && state.address?.place != null
            }
        }
    }

    /**
     * The chosen label goes to the view model; the next state emission shows it through showPlace.
     */
    override fun onSaveAddressType(place: AddressPlace) {
        viewModel.updateAddressType(place)
    }

    /**
     * The normalized address replaces what was typed, so what is saved is what the backend knows;
     * the street number and floor it doesn't carry stay as typed. It is kept after the fields are
     * written, as their watchers drop it.
     */
    override fun onAddressSelected(locationAddress: LocationAddress) {
        val typed = getInputAddress()
        // For example, if the backend returns number "" and the user typed "12", picked keeps
        // "12"; a non-blank value from the backend wins over the typed one.
        val picked = locationAddress.copy(
            number = locationAddress.number.ifBlank { typed.number },
            buildingNumber = locationAddress.buildingNumber.ifBlank { typed.buildingNumber }
        )
        showAddress(picked)
        normalizedAddress = picked
        viewModel.updateAddress(picked)
    }

    /**
     * Edit mode submits the location held in the state, not the disabled fields; if the state has
     * no address yet, the tap does nothing. The return keeps edit mode out of the normalization
     * path.
     */
    private fun save() {
        if (action == AddressActionType.EDIT) {
            viewModel.viewState.value?.address?.locationAddress?.let {
                showBusy(true)
                viewModel.submitChanges(it)
            }
            return
        }
        // Copied to a local so the null check holds for the branch below.
        val normalized = normalizedAddress
        if (normalized == null) {
            // The typed address is first checked by the backend; the user picks a result.
            AddressResultsFragment.newInstance(getInputAddress()).show(childFragmentManager, "TAG")
        } else {
            // Reached on the save after a result was picked, as onAddressSelected itself submits
            // nothing.
            showBusy(true)
            viewModel.submitChanges(normalized)
        }
    }

    private fun showLabelSheet() {
        // With no label chosen yet, the sheet starts from a HOME place with an empty name; the
        // last argument tells it whether an address is being edited.
        AddressTypeBottomFragment.newInstance(
            R.string.dialog_keep_address_title,
            R.string.accept,
            R.string.cancel,
            viewModel.viewState.value?.address?.place ?: AddressPlace("", true, PlaceType.HOME),
            action == AddressActionType.EDIT
        ).show(childFragmentManager, "modify_label_fragment_tag")
    }

    /**
     * Each text change drops normalizedAddress and tells the view model whether this field is
     * filled; text of only spaces counts as empty.
     */
    private fun watchField(field: EditText, searchField: AbstractSearchState.SearchFieldEnum) {
        field.onTextChanged { text ->
            // Typing again after a normalization asks for a new one.
            normalizedAddress = null
            if (text.isBlank()) viewModel.removeFieldFromMap(searchField)
            else viewModel.addFieldToMap(searchField)
        }
    }

    /**
     * LocationAddress.number goes to editAddressBuildingNumber and buildingNumber to
     * editAddressSecondary; getInputAddress reads them back in the same pairing.
     */
    private fun showAddress(address: LocationAddress) {
        binding.editAddressMain.setText(address.streetName)
        binding.editAddressBuildingNumber.setText(address.number)
        binding.editAddressSecondary.setText(address.buildingNumber)
        binding.editAddressPostalCode.setText(address.postcode)
        binding.editAddressCity.setText(address.city)
    }

    /**
     * A CUSTOM label shows the name the user typed; every other type shows its own string name.
     * The icon comes from the type in both cases.
     */
    private fun showPlace(place: AddressPlace) {
        binding.editLabel.setText(
            if (place.placeType == PlaceType.CUSTOM) place.name else place.placeType.stringName()
        )
        binding.imageLabelIcon.setImageResource(place.placeType.placeIcon)
    }

    /**
     * Id -1 marks an address typed here, which has no saved id.
     */
    private fun getInputAddress(): LocationAddress = LocationAddress(
        -1,
        binding.editAddressMain.text.toString(),
        binding.editAddressBuildingNumber.text.toString(),
        binding.editAddressSecondary.text.toString(),
        binding.editAddressPostalCode.text.toString(),
        binding.editAddressCity.text.toString()
    )

    /**
     * All five location fields, the secondary one included, so edit mode disables each of them.
     */
    private fun addressFields(): List<EditText> = listOf(
        binding.editAddressMain,
        binding.editAddressBuildingNumber,
        binding.editAddressSecondary,
        binding.editAddressPostalCode,
        binding.editAddressCity
    )

    /**
     * Also shows or hides the loading animation, cancelling it when hidden so it doesn't keep
     * running.
     */
    private fun showBusy(isBusy: Boolean) {
        binding.buttonSave.isEnabled = !isBusy
        binding.buttonRemove.isEnabled = !isBusy
        binding.animationLoading.setVisibleIf(isBusy)
        if (isBusy) binding.animationLoading.playAnimation() else binding.animationLoading.cancelAnimation()
    }

    companion object {
        /**
         * The same keys are written by arguments() and read in initViewModel and onViewCreated.
         */
        private const val ARG_ACTION = "address_action_type"
        private const val ARG_ADDRESS_ID = "address_id"

        /**
         * Arguments for the navigation action to this screen; addressId is needed to edit.
         */
        fun arguments(action: AddressActionType, addressId: Int?): Bundle = Bundle().apply {
            putString(ARG_ACTION, action.name)
            // No id is stored for a null addressId; the reader then falls back to -1.
            addressId?.let { putInt(ARG_ADDRESS_ID, it) }
        }
    }
}
