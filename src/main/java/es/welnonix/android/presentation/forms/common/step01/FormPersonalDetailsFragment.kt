/*
 * Shows the first form step, which collects a name and surname for a restaurant form and forwards
 * them when Next is pressed. initViewModel reads the form type from the fragment arguments and
 * gets a view model scoped to the activity through a factory keyed by the form id, so the other
 * steps share the same instance. onViewCreated reads the lateinit formType, so initViewModel must
 * have run before it. Every text change revalidates both fields through the view model. The
 * observed state then enables or disables Next and fills the fields once from stored values.
 */
package es.welnonix.android.presentation.forms.common.step01

import android.os.Bundle
import android.text.InputType
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider

import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.api.Constants
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.data.forms.IRestaurantFormRepository
import es.welnonix.android.databinding.FragmentFormPersonalDetailsBinding
import es.welnonix.android.presentation.forms.FormActions
import es.welnonix.android.presentation.forms.common.FormType
import es.welnonix.android.util.ViewModelFactory
import es.welnonix.android.util.onTextChanged
import es.welnonix.android.util.setHighlightedTextClickListener
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf

/**
 * The view binding exists only between onCreateView and onDestroyView.
 */
class FormPersonalDetailsFragment : AbstractFragmentView<FormPersonalDetailsVM>() {

    private var _binding: FragmentFormPersonalDetailsBinding? = null
    /**
     * Throws if used outside the view lifecycle, after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!
    private lateinit var formType: FormType
    /**
     * Ensures stored values are filled in only once, so later state emissions do not overwrite
     * what the user is typing.
     */
    private var defaultValueSet = false

    override fun getLayoutResId(): Int = R.layout.fragment_form_personal_details

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentFormPersonalDetailsBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            _binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logScreenEvent(
            "servicios",
            FirebaseEventScreen.getFormScreenName(formType),
            FirebaseEventScreen.getFormStepName(formType, 1)
        )
        setTextResources()
        // Reset for each new view so a recreated view is filled again.
        defaultValueSet = false
        binding.apply {
            editNameText.clearFocus()
            editNameLayout.hint = getString(R.string.form_birthday_name_hint)
            editSurnameLayout.hint = getString(R.string.form_birthday_surname_hint)

            editNameText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

            editSurnameText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

            // Each field change validates together with the other field's trimmed text, so the
            // Next state always reflects both fields.
            editNameText.onTextChanged { name ->
                viewModel.validateInput(
                    name,
                    binding.editSurnameText.text.toString().trim()
                )
            }

            editSurnameText.onTextChanged { surname ->
                viewModel.validateInput(
                    binding.editNameText.text.toString().trim(),
                    surname
                )
            }

            buttonNext.setOnSafeClickListener {
                val name = binding.editNameText.text.toString().trim()
                val surname = binding.editSurnameText.text.toString().trim()
                // Unlike initViewModel, this reads the activity intent. If the extra is missing,
                // the click neither saves nor navigates. This local value also shadows the
                // formType property.
                val formType =
                    requireActivity().intent.getStringExtra("forms_fragments_ids") ?: return@setOnSafeClickListener
                // The data is saved before moving on. The parent fragment must implement
                // FormActions.
                viewModel.updateBirthdayForm(name, surname, formType)
                (parentFragment as FormActions).onNextPage()
            }
            // The disclaimer is shown only for birthday and catering forms, each with its own
            // text.
            textDisclaimer.setVisibleIf((formType == FormType.BIRTHDAY || formType == FormType.CATERING))
            if (formType == FormType.BIRTHDAY) {
                textDisclaimer.text = getString(R.string.form_birthday_disclaimer)
            } else if (formType == FormType.CATERING) {
                textDisclaimer.text = getString(R.string.form_catering_disclaimer)
            }
            textBKTerms.movementMethod = ScrollingMovementMethod()
            // Let the terms text scroll on its own while touched, and give scrolling back to the parent otherwise
            layoutParent.setOnTouchListener { _, _ ->
                binding.textBKTerms.parent.requestDisallowInterceptTouchEvent(false)
                // Returning false leaves the event unconsumed so normal handling continues.
                false
            }

            textBKTerms.setOnTouchListener { _, _ ->
                binding.textBKTerms.parent.requestDisallowInterceptTouchEvent(true)
                false
            }
            // Tapping the highlighted conditions text opens the terms URL in a Chrome Custom Tab.
            textBKTerms.setHighlightedTextClickListener(getString(R.string.register_conditions_link)) {
                launchChromeCustomTabs(Constants.getDynamicTermsUrl())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        // Set on every resume and applies to the whole activity window. The keyboard then overlays
        // the content without resizing or panning it.
        activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun initViewModel() {
        val formId = arguments?.getString("forms_fragments_ids")
        if (formId != null) {
            // valueOf throws if the argument is not the name of a FormType.
            this.formType = FormType.valueOf(formId)
            // Scoping to the activity means every step hosted there gets the same view model
            // instance.
            viewModel =
                ViewModelProvider(
                    requireActivity(),
                    ViewModelFactory(
                        IRestaurantFormRepository::class.java.name,
                        formId
                    )
                )[FormPersonalDetailsVM::class.java]
        } else {
            // Without a form id the fragment cannot pick its form type or view model, so it fails
            // immediately.
            throw Exception("INVALID FORM ID PASSED TO FORMS FRAGMENT")
        }
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) {
            it?.let { viewState ->
                updateNextButtonState(viewState.isInputValid)
                // Prefill is retried on each emission until both stored values are present.
                if (!defaultValueSet) updateDefaultData(viewState)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun updateDefaultData(viewstate: FormTextInputState) {
        val surname = viewstate.surname
        val name = viewstate.name
        // Both values must be non-empty. If only one is stored, neither field is filled and the
        // flag stays false.
        if (!surname.isNullOrEmpty() && !name.isNullOrEmpty()) {
            binding.editSurnameText.setText(surname)
            binding.editNameText.setText(name)
            defaultValueSet = true
        }
    }

    private fun updateNextButtonState(value: Boolean) {
        binding.buttonNext.apply {
            // Both clickability and the enabled state are changed together.
            isClickable = value
            isEnabled = value
        }
    }

    private fun setTextResources() {
        // A form type without these text ids leaves the layout's own text.
        formType.personalDetailsTextId?.let { binding.textPersonalDetailsTitle.text = getString(it) }
        formType.contactDetailsFirstSubtitleId?.let { binding.textBirthdaySubtitle.text = getString(it) }
    }
}
