/*
 * Shows a bottom sheet with one text field and an apply button, and hands the typed text to the
 * parent fragment. A companion factory packs a title resource, a hint resource, an uppercase flag
 * and optional Options into the arguments Bundle. onCreate reads them back and binds the parent as
 * the InputTextActions receiver, and onViewCreated applies them to the views. Pressing the button
 * sends the text together with this fragment's tag to the parent, then dismisses the sheet.
 */
package es.welnonix.android.presentation.common.bottom_sheet.input_text

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.BottomSheetInputTextBinding
import es.welnonix.android.util.afterTextChanged

import java.io.Serializable

class InputTextBottomFragment : BottomSheetDialogFragment() {

    private var _binding: BottomSheetInputTextBinding? = null
    private val binding get() = _binding!!

    private var parentCallback: InputTextActions? = null

    private var titleId = -1
    private var hintId = -1
    private var capsInput = false
    private var options: Options? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A null parentFragment casts to null without error, so the sheet still works but
            // reports to no one; a parent that does not implement the interface gets a clearer
            // ClassCastException that names it.
            parentCallback = parentFragment as InputTextActions?
        } catch (e: ClassCastException) {
            throw ClassCastException(
                BKApplication.getFragmentName(parentFragment.toString()) + " must implement InputTextActions")
        }
        // The -1 fallback applies only when there are no arguments at all; newInstance always sets
        // both ids, and getString in onViewCreated needs a real string resource id.
        titleId = arguments?.getInt(ARG_FORM_COMMENTS_TITLE) ?: -1
        hintId = arguments?.getInt(ARG_FORM_COMMENTS_HINT) ?: -1
        capsInput = arguments?.getBoolean(ARG_FORM_COMMENTS_CAPS_INPUT) ?: false
        // Stays null when the factory was given no Options, because the key is then never written.
        options = arguments?.getSerializable(ARG_FORM_COMMENTS_OPTIONS) as Options?
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val behaviour = BottomSheetBehavior.STATE_EXPANDED
        // The state is set once the dialog is shown, when the Material sheet container exists, so
        // the sheet opens fully expanded rather than at its peek height.
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val sheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            BottomSheetBehavior.from(sheet).state = behaviour
        }
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetInputTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textTitle.text = getString(titleId)
        binding.editCommentText.hint = getString(hintId)

        // Using += appends to the existing filter array, so caps and length limit both apply; with
        // a limit of 20 the 21st typed character is rejected.
        if (capsInput) binding.editCommentText.filters += InputFilter.AllCaps()
        options?.inputCharacterLimit?.let {
            binding.editCommentText.filters += InputFilter.LengthFilter(it)
        }

        // The button is enabled only while the field is non-empty; until the first edit it keeps
        // the state set in the layout.
        binding.editCommentText.afterTextChanged { text ->
            updateNextButtonState(text.isNotEmpty())
        }

        binding.buttonApplyComment.setOnClickListener {
            parentCallback?.onInputAddingFinished(
                binding.editCommentText.text.toString(),
                tag
            )
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is cleared here; the binding getter
        // throws if it is used after this.
        _binding = null
    }

    private fun updateNextButtonState(isInputValid: Boolean) {
        binding.buttonApplyComment.apply {
            isClickable = isInputValid
            isEnabled = isInputValid
        }
    }

    companion object {
        private const val ARG_FORM_COMMENTS_TITLE = "ARG_FORM_COMMENTS_TITLE"
        private const val ARG_FORM_COMMENTS_HINT = "ARG_FORM_COMMENTS_HINT"
        private const val ARG_FORM_COMMENTS_CAPS_INPUT = "ARG_FORM_COMMENTS_CAPS_INPUT"
        private const val ARG_FORM_COMMENTS_OPTIONS = "ARG_FORM_COMMENTS_OPTIONS"

        /**
         * The shorter overloads default capsInput to false and options to null.
         */
        fun newInstance(title: Int, hint: Int): InputTextBottomFragment {
            return newInstance(title, hint, false, null)
        }

        fun newInstance(title: Int, hint: Int, options: Options?): InputTextBottomFragment {
            return newInstance(title, hint, false, options)
        }

        fun newInstance(title: Int, hint: Int, capsInput: Boolean): InputTextBottomFragment {
            return newInstance(title, hint, capsInput, null)
        }

        fun newInstance(
                title: Int,
                hint: Int,
                capsInput: Boolean,
                options: Options?
        ): InputTextBottomFragment {
            return InputTextBottomFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_FORM_COMMENTS_TITLE, title)
                    putInt(ARG_FORM_COMMENTS_HINT, hint)
                    putBoolean(ARG_FORM_COMMENTS_CAPS_INPUT, capsInput)
                    if (options != null) putSerializable(ARG_FORM_COMMENTS_OPTIONS, options)
                }
            }
        }
    }

    /**
     * Serializable so it can travel in the arguments Bundle; a null limit adds no length filter.
     */
    data class Options(val inputCharacterLimit: Int? = null): Serializable
}
