/*
 * Lets the user change the table number for table service at the selected restaurant. onCreateView
 * inflates the binding, and onViewCreated sends an analytics event, takes the host activity as
 * MobileOrderingView and then calls setupView. setupView hides the footer and toolbar, fills the
 * fields from MobileOrderUserSelections and wires the listeners. Tapping the field clears the
 * status, pressing Done validates through updateUi and setUiState, and confirming writes
 * tableNumber back. tableNumber is the state shared by these steps.
 */
package com.belrabex.mo.ux.ordering.shopping_sumup

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.base.view.BaseFragment
import com.belrabex.mo.databinding.FragmentTableServiceBinding
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.utils.KeyboardUtils
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.belrabex.mo.ux.ordering.MobileOrderFooterState
import com.belrabex.mo.ux.ordering.MobileOrderingView

class MobileOrderEditTableServiceFragment :  BaseFragment() {

    private var _binding: FragmentTableServiceBinding? = null
    /**
     * This is valid only from onCreateView until onDestroyView, which sets _binding back to null.
     */
    private val binding get() = _binding!!
    private lateinit var mainView: MobileOrderingView
    private var tableNumber = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTableServiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MobileOrderingModule.analyticsContract.sendTableServiceScreenEvent(
            MobileOrderingOrderType.TABLE_SERVICE, true)

        // The cast throws if the host activity does not implement MobileOrderingView. It must run
        // before setupView, which calls mainView straight away.
        mainView = requireActivity() as MobileOrderingView
        setupView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws, so no listener or later call keeps using the
        // destroyed view.
        _binding = null
    }

    private fun setupView() {
        mainView.updateFooter(MobileOrderFooterState.HIDE)
        mainView.onToolbarVisibilityUpdate(false)

        val binding = binding
        // A null stored selection gives 0, which fails the range check and leaves the confirm
        // button disabled.
        tableNumber = MobileOrderUserSelections.selectedRestaurantTableNumber?.toInt() ?: 0

        binding.textViewTitle.text = getString(R.string.mobile_order_sumup_edit_table)
        binding.textViewAddressContent.text =
            MobileOrderUserSelections.selectedRestaurantAddress +
                    " - " + MobileOrderUserSelections.selectedRestaurantCity
        binding.imageViewCloseX.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.editTextTableNumber.setText(tableNumber.toString(), TextView.BufferType.EDITABLE)
        binding.btnAction.text = getString(R.string.table_service_confirm_table)
        // Valid tables are 101 to 499 inclusive. For example, 100 and 500 disable the button,
        // while 101 and 499 enable it.
        binding.btnAction.isEnabled = tableNumber in 101..499
        // Tapping the field hides the status and disables the button until Done is pressed again.
        // Confirming therefore always uses a value that has just been validated.
        binding.editTextTableNumber.setOnClickListener {
            binding.textViewTableNumberStatus.visibility = View.INVISIBLE
            binding.imageViewTableNumberStatus.visibility = View.INVISIBLE
            binding.btnAction.isEnabled = false
            binding.editTextContainer.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_edge_card_white_border_white)
        }
        // Only the Done action is handled. The event is null for soft-keyboard actions, and
        // returning true consumes the action. A hardware Enter pressed with Shift held is passed
        // on.
        binding.editTextTableNumber.setOnEditorActionListener { editText, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE && (event == null || !event.isShiftPressed)) {
                updateUi(binding, editText)
                true
            } else {
                false
            }
        }
        binding.btnAction.setOnClickListener {
            // The stored selection is a string of the last validated number, for example "250".
            // The back press then returns to the previous screen.
            MobileOrderUserSelections.selectedRestaurantTableNumber = tableNumber.toString()
            requireActivity().onBackPressed()
        }
    }

    /**
     * The status icon and text are made visible, and the range check picks the state. For example,
     * "42" shows the invalid message with a red border, while "250" enables the button. The soft
     * keyboard is hidden last.
     */
    private fun updateUi(binding: FragmentTableServiceBinding, editText: TextView) {
        // Non-numeric or empty input falls back to 0, which is shown as invalid
        tableNumber = editText.text.toString().toIntOrNull() ?: 0
        binding.textViewTableNumberStatus.visibility = View.VISIBLE
        binding.imageViewTableNumberStatus.visibility = View.VISIBLE
        if (tableNumber in 101..499) {
            setUiState(binding, true)
        } else {
            setUiState(binding, false)
        }
        KeyboardUtils.hideSoftKeyboard(requireView())
    }

    /**
     * true enables the icon, text and button and uses the valid message with a white border. false
     * disables them and uses the invalid message with a red border.
     */
    private fun setUiState(binding: FragmentTableServiceBinding, state: Boolean) {
        binding.imageViewTableNumberStatus.isEnabled = state
        binding.textViewTableNumberStatus.isEnabled = state
        binding.btnAction.isEnabled = state
        if (state) {
            binding.textViewTableNumberStatus.text = getString(R.string.table_service_number_valid)
            binding.editTextContainer.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.background_rounded_edge_card_white_border_white)
        } else {
            binding.textViewTableNumberStatus.text = getString(R.string.table_service_number_invalid)
            binding.editTextContainer.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.background_rounded_edge_card_white_border_red)
        }
    }
}
