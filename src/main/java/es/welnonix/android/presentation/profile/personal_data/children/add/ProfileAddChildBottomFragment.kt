/*
 * Bottom sheet for adding a child from a name and a birthday. Each name change or date pick calls
 * ProfileAddChildVM.validateInput, and the isInputValid it returns enables or disables the add
 * button. Pressing the button sends the name and the calendar to addChild and plays a loading
 * animation. The next state hides the animation and, on success, shows a one-option dialog whose
 * confirm action closes both the dialog and the sheet. The calendar field holds the chosen date:
 * the picker changes it, and every validation and submission reads it.
 */
package es.welnonix.android.presentation.profile.personal_data.children.add

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractBottomSheetView
import es.welnonix.android.databinding.FragmentProfileAddChildBinding
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.util.KeyboardUtils
import es.welnonix.android.util.onTextChanged
import es.welnonix.android.util.setOnSafeClickListener
import java.util.Calendar
import java.util.Locale

/**
 * Tag for the success dialog in childFragmentManager.
 */
const val ADDED_CHILD = "added_child"

class ProfileAddChildBottomFragment : AbstractBottomSheetView<ProfileAddChildVM>(), BKAlertDialogActions {

    private var _binding: FragmentProfileAddChildBinding? = null
    private val binding get() = _binding!!
    /**
     * Starts at the current date; the same instance is passed on every validation and submission.
     */
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Created with the fragment, so the same instance is shown on success and dismissed in
     * onConfirmActionPressed.
     */
    private val successfullyAddedChildDialog = BKOneOptionAlertDialog.successfullyAddedChildInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentProfileAddChildBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initNameEditText()
        initCalendar()
        binding.buttonAddChild.setOnSafeClickListener {
            // Reads the name text at press time, not the last validated value.
            viewModel.addChild(binding.editNameText.text.toString(), calendar)
            // Stopped again by bindViewState when the next state arrives.
            binding.animationLoading.playAnimation()
            binding.animationLoading.visibility = View.VISIBLE
            KeyboardUtils.hideSoftKeyboard(requireContext(), view)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Forces the sheet fully open once shown; design_bottom_sheet is the Material container
        // view of BottomSheetDialog.
        dialog.setOnShowListener { d ->
            val bottomSheetDialog = d as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ProfileAddChildVM::class.java)
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { state ->
            state?.let {
                // Any new state stops the animation, including validation updates from typing.
                binding.animationLoading.cancelAnimation()
                binding.animationLoading.visibility = View.GONE
                if (state.isSuccess) {
                    // Shown for each emitted state that has isSuccess set.
                    successfullyAddedChildDialog.show(childFragmentManager, ADDED_CHILD)
                }

                updateNextButtonState(state.isInputValid)
            }
        }
    }

    private fun updateNextButtonState(value: Boolean) {
        // Both flags are set, so a disabled button both ignores taps and draws as disabled.
        binding.buttonAddChild.isClickable = value
        binding.buttonAddChild.isEnabled = value
    }

    private fun initCalendar() {
        // Not focusable, so a tap opens the date picker instead of the keyboard.
        binding.editBirthdayText.isCursorVisible = false
        binding.editBirthdayText.isFocusable = false
        binding.editBirthdayText.isFocusableInTouchMode = false
        // The initial text uses today's day, the full month name in the default locale, and the
        // year.
        val formatStr = getString(R.string.form_birthday_date_format)
        var birthdayDateText: String = String.format(
            formatStr,
            calendar.get(Calendar.DAY_OF_MONTH),
            calendar.getDisplayName(Calendar.MONTH, Calendar.LONG_FORMAT, Locale.getDefault()),
            calendar.get(Calendar.YEAR)
        )
        binding.editBirthdayText.setText(birthdayDateText)

        val dateSetListener =
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                calendar.set(Calendar.YEAR, year)
                // The picker's month is zero-based like Calendar.MONTH, so March arrives as 2 and
                // is stored as is.
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                birthdayDateText = String.format(
                    getString(R.string.form_birthday_date_format),
                    dayOfMonth.toString(),
                    calendar.getDisplayName(Calendar.MONTH, Calendar.LONG_FORMAT, Locale.getDefault()),
                    year.toString()
                )
                binding.editBirthdayText.setText(birthdayDateText)
                // Revalidates with the current name because the date changed.
                viewModel.validateInput(binding.editNameText.text.toString(), calendar)
            }
        binding.editBirthdayText.setOnClickListener{
            // Opens on the date now held in calendar, so a second opening shows the last pick.
            DatePickerDialog(requireContext(), dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
    }

    override fun onConfirmActionPressed() {
        // Closes the success dialog first, then the sheet itself.
        successfullyAddedChildDialog.dismiss()
        dismiss()
    }

    private fun initNameEditText() {
        binding.editNameText.clearFocus()
        binding.editNameText.onTextChanged {
            // Each text change revalidates together with the current calendar date.
            viewModel.validateInput(it, calendar)
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_profile_add_child
}
