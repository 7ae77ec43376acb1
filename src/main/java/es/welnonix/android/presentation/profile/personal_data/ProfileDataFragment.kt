/*
 * Shows the user's personal data form and keeps it in step with ProfileDataVM. Text and
 * date-picker listeners send all five fields to the view model's validateInput. The observer in
 * bindViewState applies each emitted state: it fills the fields, sets the loyalty switch, shows
 * the success popups and the confirmation alert, and sets the header picture. Every state then
 * invalidates the options menu, so onPrepareOptionsMenu colours and enables the save item from
 * isInputValid. Saving sends the five field texts to updateUserProfile and shows a loading
 * indicator. The shouldRequestValidation flag stops validation while the code itself writes into
 * the fields.
 */
package es.welnonix.android.presentation.profile.personal_data

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentProfileDataBinding
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.util.KeyboardUtils
import es.welnonix.android.util.onTextChanged
import java.util.Calendar

/**
 * Fragment tag used when showing either loyalty result popup.
 */
const val LOYALTY_SUCCESS_POPUP = "loyalty_success_popup"

class ProfileDataFragment : AbstractFragmentView<ProfileDataVM>() {

    private var _binding: FragmentProfileDataBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Compared by identity in onOptionsItemSelected; it is null until the options menu has been
     * created.
     */
    private var menuSaveChanges: MenuItem? = null
    /**
     * Gates validateInput. It is false while bindViewState writes profile values into the fields,
     * so the text-change callbacks those writes cause skip view-model validation.
     */
    private var shouldRequestValidation = false

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ProfileDataVM::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_data, menu)
        menuSaveChanges = menu.findItem(R.id.action_save)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setToolbarTitleAndColor(
            getString(R.string.profile_personal_data),
            resources.getColor(R.color.brown_grey)
        )
        _binding = FragmentProfileDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)
        binding.sectionViewPassword.setOnClickListener {
            navigateTo(R.id.passwordFragment)
        }
        binding.sectionViewChildren.setOnClickListener {
            navigateTo(R.id.action_ProfileDataFragment_to_childrenListFragment)
        }
        binding.sectionViewAccount.setOnClickListener {
            navigateTo(R.id.accountFragment)
        }
        setTextListeners()
    }

    override fun onResume() {
        super.onResume()
        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        logScreenEvent("perfil", "datos personales")
        // Runs on every resume, so the loyalty status is reloaded each time the screen comes back
        // to the foreground.
        viewModel.refreshLoyaltyStatus()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item is ignored but still reported as handled, because the method returns true
        // in every case.
        if (item == menuSaveChanges) {
            viewModel.updateUserProfile(
                binding.editTextName.text.toString(),
                binding.editTextSurname.text.toString(),
                binding.editTextEmail.text.toString(),
                binding.editTextPhone.text.toString(),
                binding.editTextDateOfBirth.text.toString()
            )
            // Loading stays visible until bindViewState gets an error state or a state carrying a
            // userProfile.
            showLoading(true)
            KeyboardUtils.hideSoftKeyboard(requireContext(), requireView())
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        viewModel.viewState.value?.let { state ->
            if (menu.size() > 0) {
                // Assumes the save action is the first menu item. With no state yet or an empty
                // menu, nothing changes.
                val menuItem = menu.getItem(0)
                val spannable = SpannableString(menu.getItem(0).title.toString())
                // For example, isInputValid false gives a brown_grey_60 title and a disabled item;
                // true gives colorAccent and an enabled item.
                val color = if (state.isInputValid) R.color.colorAccent else R.color.brown_grey_60
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), color)),
                    0,
                    spannable.length,
                    0
                )
                menuItem.title = spannable
                menuItem.isEnabled = state.isInputValid
            }
        }
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { state ->
            if (state.isError) {
                showLoading(false)
                showGenericError(state.errorMessage)
            } else {
                // States without a userProfile skip all of this and only refresh the menu below.
                state.userProfile?.let { userProfile ->
                    binding.switchLoyalty.isChecked = state.switchState
                    shouldRequestValidation = state.shouldUpdateFields.not()
                    if (state.shouldUpdateFields) {
                        binding.editTextName.setText(userProfile.name)
                        binding.editTextSurname.setText(userProfile.surname)
                        binding.editTextEmail.setText(userProfile.mail)
                        binding.editTextPhone.setText(userProfile.phone)
                        binding.editTextDateOfBirth.setText(userProfile.birthday)
                    }

                    if (state.isLoyaltyUpdateSuccessful) {
                        if (state.switchState) {
                            showLoyaltySignUpSuccessPopup()
                        } else {
                            showLoyaltyOptOutSuccessPopup()
                        }
                        showLoading(false)
                        // Reports to the view model that the popup has been shown, right after
                        // show is requested.
                        viewModel.notifyConfirmationPopupSeen()
                    }

                    if (state.shouldShowConfirmation) {
                        showConfirmationAlert()
                    }
                    binding.imageBurgerLogo.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            if (state.profilePictureId == -1) R.drawable.ic_header_noloyalty else state.profilePictureId
                        )
                    )
                    shouldRequestValidation = true
                    showLoading(false)
                }
            }
            // Runs for every state, including errors, so the save item always follows the latest
            // isInputValid.
            activity?.invalidateOptionsMenu()
        }
    }

    override fun getLayoutResId() = R.layout.fragment_profile_data

    /**
     * Each listener passes its own new text plus the current text of the other four fields, so
     * validation always sees the whole form.
     */
    private fun setTextListeners() {
        binding.editTextName.onTextChanged {
            validateInput(
                it,
                binding.editTextSurname.text.toString(),
                binding.editTextEmail.text.toString(),
                binding.editTextPhone.text.toString(),
                binding.editTextDateOfBirth.text.toString()
            )
        }
        binding.editTextSurname.onTextChanged {
            validateInput(
                binding.editTextName.text.toString(),
                it,
                binding.editTextEmail.text.toString(),
                binding.editTextPhone.text.toString(),
                binding.editTextDateOfBirth.text.toString()
            )
        }
        binding.editTextEmail.onTextChanged {
            validateInput(
                binding.editTextName.text.toString(),
                binding.editTextSurname.text.toString(),
                it,
                binding.editTextPhone.text.toString(),
                binding.editTextDateOfBirth.text.toString()
            )
        }
        binding.editTextPhone.onTextChanged {
            validateInput(
                binding.editTextName.text.toString(),
                binding.editTextSurname.text.toString(),
                binding.editTextEmail.text.toString(),
                it,
                binding.editTextDateOfBirth.text.toString()
            )
        }
        binding.editTextDateOfBirth.setOnClickListener {
            // The picker opens on today's date in the application time zone. maxDate caps the
            // choice at today, so a future birth date cannot be picked.
            val today = Calendar.getInstance(BKApplication.getTimezone())
            val year = today.get(Calendar.YEAR)
            val month = today.get(Calendar.MONTH)
            val day = today.get(Calendar.DAY_OF_MONTH)
            val picker =
                DatePickerDialog(requireContext(), datePickerDialogListener, year, month, day)
            picker.datePicker.maxDate = today.time.time
            picker.show()
        }
    }

    /**
     * DatePicker months are zero-based, hence month + 1. For example, year 1990, month 2, day 5
     * gives "05/03/1990".
     */
    private val datePickerDialogListener =
        DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val newDate = String.format("%02d/%02d/%04d", dayOfMonth, month + 1, year)
            // The date field has no text-change listener, so validation is called explicitly here
            // with the new date.
            binding.editTextDateOfBirth.setText(newDate)
            validateInput(
                binding.editTextName.text.toString(),
                binding.editTextSurname.text.toString(),
                binding.editTextEmail.text.toString(),
                binding.editTextPhone.text.toString(),
                newDate
            )
        }

    private fun validateInput(
        name: String,
        surname: String,
        email: String,
        phone: String,
        date: String
    ) {
        // When the flag is false, the change is dropped, not queued for later.
        if (shouldRequestValidation) {
            viewModel.validateInput(name, surname, email, phone, date)
        }
    }

    private fun showConfirmationAlert() {
        val dialog = BKOneOptionAlertDialog.newInstance(
            0,
            R.string.profile_personal_date_cofirmation_title,
            R.string.profile_personal_date_cofirmation_subtitle,
            R.string.form_contact_success_button_text,
            true
        )
        dialog.setCallback(object : BKAlertDialogActions {
            override fun onConfirmActionPressed() {
                dialog.dismiss()
            }
        })
        dialog.show(
            childFragmentManager, "TAG_PROFILE_UPDATE_SUCCESS"
        )
        // The confirmation is reported to the view model as soon as show is requested, not when
        // the user dismisses the dialog.
        viewModel.setConfirmationShown()
    }

    private fun showLoyaltySignUpSuccessPopup() {
        val dialog = BKOneOptionAlertDialog.newLoyaltySignupSuccessInstance()
        dialog.setCallback(object : BKAlertDialogActions {
            override fun onConfirmActionPressed() {
                dialog.dismiss()
            }
        })
        // Flushes queued fragment transactions so that isAdded and isVisible show the current
        // state before show is called.
        childFragmentManager.executePendingTransactions()
        if (!dialog.isAdded && !dialog.isVisible) {
            dialog.show(childFragmentManager, LOYALTY_SUCCESS_POPUP)
        }
    }

    /**
     * Follows the same flow as the sign-up popup, using the opt-out dialog instance and the same
     * tag.
     */
    private fun showLoyaltyOptOutSuccessPopup() {
        val dialog = BKOneOptionAlertDialog.newLoyaltyOptOutSuccessInstance()
        dialog.setCallback(object : BKAlertDialogActions {
            override fun onConfirmActionPressed() {
                dialog.dismiss()
            }
        })
        childFragmentManager.executePendingTransactions()
        if (!dialog.isAdded && !dialog.isVisible) {
            dialog.show(childFragmentManager, LOYALTY_SUCCESS_POPUP)
        }
    }
}
