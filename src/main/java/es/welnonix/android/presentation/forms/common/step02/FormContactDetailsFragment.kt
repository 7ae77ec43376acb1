/*
 * Shows the contact step of a form. Each edit in the phone or email field sends both values to
 * FormContactDetailsVM, and its validity flag enables or disables the next button. The first state
 * that carries a profile phone or email prefills the fields once per view. Next writes the values
 * to the form repository, then asks the parent fragment to advance. The form type from the
 * arguments picks the analytics names and the subtitle.
 */
package es.welnonix.android.presentation.forms.common.step02

import android.os.Bundle
import android.text.InputType
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.api.Constants
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.data.forms.IRestaurantFormRepository
import es.welnonix.android.databinding.FragmentFormContactDetailsBinding
import es.welnonix.android.presentation.forms.FormActions
import es.welnonix.android.presentation.forms.common.FormType
import es.welnonix.android.presentation.forms.common.step01.FormTextInputState
import es.welnonix.android.util.ViewModelFactory
import es.welnonix.android.util.onTextChanged
import es.welnonix.android.util.setHighlightedTextClickListener
import es.welnonix.android.util.setOnSafeClickListener

class FormContactDetailsFragment : AbstractFragmentView<FormContactDetailsVM>() {

    private var _binding: FragmentFormContactDetailsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding: FragmentFormContactDetailsBinding get() = _binding!!
    /**
     * Guards the one-time prefill so later state emissions do not overwrite what the user typed.
     */
    private var defaultValueSet: Boolean = false
    /**
     * Set only in initViewModel, which must run before onViewCreated reads it, or the lateinit
     * access throws.
     */
    private lateinit var formType: FormType

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFormContactDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logScreenEvent(
            "servicios",
            FirebaseEventScreen.getFormScreenName(formType),
            FirebaseEventScreen.getFormStepName(formType, 2)
        )
        binding.editPhoneText.clearFocus()
        binding.editPhoneLayout.hint = getString(R.string.form_birthday_phone_hint)
        binding.editMailLayout.hint = getString(R.string.form_birthday_mail_hint)

        binding.editPhoneText.inputType = InputType.TYPE_CLASS_PHONE
        binding.editMailText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        // Reset for each new view so that a recreated view is prefilled again from the current
        // state.
        defaultValueSet = false

        binding.editPhoneText.onTextChanged() {
            // The edited field passes its new text and the other field is read afresh, so validity
            // always reflects both fields together.
            viewModel.validateInput(
                it,
                binding.editMailText.text.toString().trim()
            )
        }
        binding.editMailText.onTextChanged() {
            viewModel.validateInput(
                binding.editPhoneText.text.toString().trim(),
                it
            )
        }

        binding.buttonNext.setOnSafeClickListener() {
            // The values reach the repository before navigation happens. The parent fragment must
            // implement FormActions, or the cast throws.
            viewModel.updateBirthdayForm(
                binding.editPhoneText.text.toString().trim(),
                binding.editMailText.text.toString().trim()
            )
            (parentFragment as FormActions).onNextPage()
        }

        setTextResources()

        binding.imageBackForm.setOnSafeClickListener() {
            (parentFragment as FormActions).onPreviousPage()
        }

        binding.textBKTerms.movementMethod = ScrollingMovementMethod()

        // Touching outside the terms text lets the parent intercept again; returning false leaves
        // the event to normal handling.
        binding.layoutParent.setOnTouchListener { _, _ ->
            binding.textBKTerms.parent.requestDisallowInterceptTouchEvent(false)
            false
        }

        // Stops the parent from taking over the gesture, so the terms text can scroll inside the
        // page.
        binding.textBKTerms.setOnTouchListener { _, _ ->
            binding.textBKTerms.parent.requestDisallowInterceptTouchEvent(true)
            false
        }

        binding.textBKTerms.setHighlightedTextClickListener(
            getString(R.string.register_conditions_link)
        ) {
            launchChromeCustomTabs(Constants.getDynamicTermsUrl())
        }
    }

    override fun onResume() {
        super.onResume()
        // With ADJUST_NOTHING the keyboard overlays the window instead of resizing or panning it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initViewModel() {
        // A missing id throws the exception below, and an unknown one makes FormType.valueOf
        // throw. The view model is scoped to the activity.
        arguments?.getString("forms_fragments_ids")?.let { bundleString ->
            formType = FormType.valueOf(bundleString)
            viewModel = ViewModelProvider(requireActivity(), ViewModelFactory(IRestaurantFormRepository::class.java.name, bundleString))[FormContactDetailsVM::class.java]
        } ?: throw Exception("INVALID FORM ID PASSED TO FORMS FRAGMENT")
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this, Observer<FormTextInputState> {
            it?.let { viewState ->
                if (!defaultValueSet) {
                    updateDefaultData(viewState)
                }

                updateNextButtonState(viewState.isInputValid)
            }
        })
    }

    private fun updateDefaultData(viewState: FormTextInputState) {
        // Each field is filled only when the profile has a non-empty value; if both are empty the
        // flag stays false and the next emission tries again.
        if (!viewState.phone.isNullOrEmpty()) {
            binding.editPhoneText.setText(viewState.phone)
            defaultValueSet = true
        }
        if (!viewState.email.isNullOrEmpty()) {
            binding.editMailText.setText(viewState.email)
            defaultValueSet = true
        }
    }

    private fun setTextResources() {
        // Form types without a subtitle id keep the layout's own subtitle.
        formType.contactDetailsSubtitleId?.let { resId ->
            binding.textContactSubtitle.text = getString(resId)
        }
    }

    private fun updateNextButtonState(isInputValid: Boolean) {
        binding.buttonNext.isClickable = isInputValid
        binding.buttonNext.isEnabled = isInputValid
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_form_contact_details
    }
}
