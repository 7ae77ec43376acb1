/*
 * Shows a bottom sheet that collects a fiscal code and a billing name, re-checks both on every
 * edit through FiscalCodeInputViewModel, and enables the apply button only when that check passes.
 * On apply it hands the view model's combined string, with this fragment's tag, to the parent
 * fragment through InputTextActions and then dismisses itself. The parent link is resolved in
 * onCreate, the binding lives from onCreateView to onDestroyView, and all listeners are wired in
 * onViewCreated.
 */
package es.welnonix.android.presentation.orders.main.sumup.nif

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.viewModels

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentBottomSheetInputNifBinding
import es.welnonix.android.presentation.common.bottom_sheet.input_text.InputTextActions
import es.welnonix.android.util.afterTextChanged

class FiscalCodeInputBottomSheet : BottomSheetDialogFragment() {
    private var _binding: FragmentBottomSheetInputNifBinding? = null
    /**
     * Throws IllegalStateException if touched before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    private val viewModel: FiscalCodeInputViewModel by viewModels()

    private var parentCallback: InputTextActions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A null parent casts cleanly and leaves parentCallback null, so apply just dismisses;
            // a parent of the wrong type is rethrown with its name.
            parentCallback = parentFragment as InputTextActions?
        } catch (e: ClassCastException) {
            throw ClassCastException(
                BKApplication.getFragmentName(parentFragment.toString()) + " must implement InputTextActions"
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // The sheet opens fully expanded instead of at the behavior's default collapsed
            // height.
            setOnShowListener {
                val bottomSheetInternal =
                    (it as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
                BottomSheetBehavior.from(bottomSheetInternal!!).state =
                    BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentBottomSheetInputNifBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            textTitle.text = getString(R.string.order_set_fiscal_code_title)
            editNifText.hint = getString(R.string.order_set_fiscal_code_title)
            editNifText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            editBillingNameText.hint = getString(R.string.order_set_fiscal_billing_name_hint)
            // Each listener validates with the other field's current text, so the button state
            // always reflects both fields together.
            editNifText.afterTextChanged {
                updateNextButtonState(
                    viewModel.validateInput(
                        nif = it,
                        billName = editBillingNameText.text.toString(),
                    )
                )
            }
            editBillingNameText.afterTextChanged {
                updateNextButtonState(
                    viewModel.validateInput(
                        nif = editNifText.text.toString(),
                        billName = it,
                    )
                )
            }
            // Caps the fiscal code at 9 characters; typed text is also capitalised by the input
            // type above.
            editNifText.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(9)
            )
            buttonApplyComment.setOnClickListener {
                parentCallback?.let { parent ->
                    parent.onInputAddingFinished(
                        value = viewModel.getFinalOutput(
                            nif = binding.editNifText.text.toString(),
                            billName = binding.editBillingNameText.text.toString(),
                        ),
                        sourceFragmentTag = tag,
                    )
                }
                // Runs whether or not a parent callback exists.
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so the fragment holds none after its view is destroyed.
        _binding = null
    }

    private fun updateNextButtonState(isValid: Boolean) {
        binding.buttonApplyComment.apply {
            isEnabled = isValid
            isClickable = isValid
        }
    }
}
