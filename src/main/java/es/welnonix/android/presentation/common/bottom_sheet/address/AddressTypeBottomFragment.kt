/*
 * Shows a bottom sheet where the user picks an address type from a list and confirms or cancels.
 * newInstance stores title and button text ids, the preselected place and an edit flag in the
 * arguments, and onViewCreated reads them, highlights the matching place and hands the list to the
 * adapter. Taps on rows come back through onPlaceClicked, which moves the single highlight and
 * remembers the selected place. Confirm passes that place to the parent fragment, which must
 * implement AddressTypeActions. The fragment and the adapter share the same list of AddressPlace
 * objects and both change them in place.
 */
package es.welnonix.android.presentation.common.bottom_sheet.address

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.BottomSheetAddressesBinding
import es.welnonix.android.domain.model.homeria.AddressPlace
import es.welnonix.android.presentation.common.PlaceType
import es.welnonix.android.presentation.custom.ItemDecorationWithoutLastItem
import es.welnonix.android.util.MockObjectsKt

class AddressTypeBottomFragment : BottomSheetDialogFragment,
    AddressRecyclerViewAdapter.OnPlaceClickListener {
    private var _binding: BottomSheetAddressesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var addressAdapter: AddressRecyclerViewAdapter
    private var parentCallback: AddressTypeActions? = null
    /**
     * Last place chosen or passed in; stays null if nothing was preselected and nothing was
     * clicked.
     */
    private var selectedPlaceType: AddressPlace? = null
    private var places: List<AddressPlace> = emptyList()

    constructor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A missing parent yields a null callback, so confirm then reports nothing; a parent
            // of the wrong type is rethrown with a clearer message.
            parentCallback = parentFragment as AddressTypeActions?
        } catch (e: ClassCastException) {
            throw ClassCastException(
                (BKApplication.getFragmentName(parentFragment.toString()) ?: "") +
                        "'s parent must implement " + AddressTypeActions::class.java.canonicalName
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Expands the sheet fully once it is shown, because the bottom sheet view exists only
        // after the dialog is displayed.
        var dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(dialog: DialogInterface?) {
                var bottomSheet: FrameLayout =
                    (dialog as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)!!
                var behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        })

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetAddressesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When arguments exist but lack a key, Bundle.getInt returns 0 rather than null, so the
        // fallback string is used only when there are no arguments at all.
        binding.textTitle.text = getString(arguments?.getInt("adress_bottom_title_id")
            ?: R.string.dialog_edit_address_type_title)
        binding.buttonConfirm.text = getString(
            arguments?.getInt("adress_bottom_button_action_id")
                ?: R.string.dialog_edit_address_type_button_action
        )
        binding.buttonCancel.text = getString(arguments?.getInt("adress_bottom_button_cancel_id")
            ?: android.R.string.cancel)
        // In edit mode confirm starts disabled and is enabled by the first row selection.
        binding.buttonConfirm.setEnabled(!(arguments?.getBoolean("adress_bottom_button_edit_flag")
            ?: false))
        // Must run before the list is assigned below, since addressAdapter is lateinit.
        initializeRecyclerView()

        // Cancel closes the sheet
        binding.buttonCancel.setOnClickListener { dismiss() }

        // Confirm reports the selected place to the parent and closes the sheet
        binding.buttonConfirm.setOnClickListener {
            selectedPlaceType?.let {
                parentCallback?.onSaveAddressType(it)
            }
            dismiss()
        }

        // Read after the listeners are set, but the confirm handler reads this field only when
        // clicked, so it sees the value assigned here.
        selectedPlaceType = arguments?.getParcelable<AddressPlace>("SELECTED_PLACE")

        // The place objects are mutated below, so highlight and name changes land on the objects
        // held in MockObjectsKt.places.
        places = MockObjectsKt.places
        // Marks the address passed in the arguments as the current one
        selectedPlaceType?.let { selected ->
            places.forEach{ place ->
                if (place.placeType == selected.placeType) {
                    // Matching is by place type, so every place sharing the selected type is
                    // highlighted.
                    place.isHighlighted = true
                    if(selected.placeType == PlaceType.CUSTOM) {
                        place.name = selected.name
                    }
                }
            }
        }
        // Assigning through the setter triggers a full redraw of the list.
        addressAdapter.placeList = places
    }

    override fun onPlaceClicked(position: Int) {
        // Called for preset taps, input focus and non-blank typing alike.
        selectPresetAddress(position)
    }

    private fun initializeRecyclerView() {
        addressAdapter = AddressRecyclerViewAdapter(requireContext(), this)
        val recyclerView = binding.recyclerAddresses
        recyclerView.adapter = addressAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity)

        val dividerDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.recyclerview_divider_line
        )!!
        val dividerItemDecoration = ItemDecorationWithoutLastItem(dividerDrawable)
        recyclerView.addItemDecoration(dividerItemDecoration)
        // The list's own size is treated as fixed, so content changes do not trigger a new layout
        // pass of the RecyclerView.
        recyclerView.setHasFixedSize(true)
    }

    private fun selectPresetAddress(position: Int) {
        if (!binding.buttonConfirm.isEnabled) {
            binding.buttonConfirm.isEnabled = true
        }
        if (places.isNotEmpty()) {
            // Set only when the tapped row was not already highlighted, e.g. typing more text into
            // an already selected input row updates the name without redrawing the list.
            var changed = false
            places.forEachIndexed { index, place ->
                if (index == position && !place.isHighlighted) {
                    changed = true
                }
                // Exactly one place, the one at position, ends up highlighted.
                place.isHighlighted = index == position

                if (place.isHighlighted) {
                    selectedPlaceType = place
                    if (place.placeType == PlaceType.CUSTOM) {
                        // Takes the name the input row's text listener wrote into the adapter's
                        // list.
                        place.name = addressAdapter.placeList[position].name
                    }
                }
            }

            if (changed) {
                // The redraw is skipped when the highlight did not move, which avoids rebinding
                // the input row while it is being typed into.
                addressAdapter.placeList = places
            }
        }
    }

    /**
     * Clears the reference to the Fragment's views
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Builds the sheet with its argument bundle; the string keys must match those read in
         * onViewCreated.
         */
        fun newInstance(
            textTitle: Int,
            textActionButton: Int,
            textCancelButton: Int,
            selectedPlace: AddressPlace?,
            isEditMode: Boolean
        ): AddressTypeBottomFragment {
            var f = AddressTypeBottomFragment()
            var args = Bundle()
            // A null place is allowed and leaves every row unhighlighted.
            args.putParcelable("SELECTED_PLACE", selectedPlace)
            args.putInt("adress_bottom_title_id", textTitle)
            args.putInt("adress_bottom_button_action_id", textActionButton)
            args.putInt("adress_bottom_button_cancel_id", textCancelButton)
            args.putBoolean("adress_bottom_button_edit_flag", isEditMode)
            f.arguments = args
            return f
        }
    }
}
