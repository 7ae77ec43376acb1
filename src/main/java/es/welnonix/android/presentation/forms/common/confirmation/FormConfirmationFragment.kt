/*
 * Shows the confirmation step of a form: a read-only summary of the collected details, an editable
 * comment, a legals widget, scrollable terms and a send button. initViewModel reads the form type
 * from the arguments and gets the shared FormConfirmationVM, and bindViewState redraws the summary
 * and button on every emitted state. User input goes back to the view model: the comment sheet
 * through onInputAddingFinished, the legals widget through onValidationChanged, and the button
 * through sendFormRequest. On success a one-option popup appears, and its confirm action finishes
 * the activity; on error the button is re-enabled and a generic error is shown.
 */
package es.welnonix.android.presentation.forms.common.confirmation

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.api.Constants
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.data.forms.FormDetails
import es.welnonix.android.data.forms.IRestaurantFormRepository
import es.welnonix.android.databinding.FragmentFormConfirmationBinding
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.common.bottom_sheet.input_text.InputTextActions
import es.welnonix.android.presentation.common.bottom_sheet.input_text.InputTextBottomFragment
import es.welnonix.android.presentation.common.widgets.legals.LegalsWidgetView
import es.welnonix.android.presentation.forms.FormActions
import es.welnonix.android.presentation.forms.common.FormType
import es.welnonix.android.util.ViewModelFactory
import es.welnonix.android.util.setHighlightedTextClickListener
import es.welnonix.android.util.setOnSafeClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FormConfirmationFragment : AbstractFragmentView<FormConfirmationVM>(),
    InputTextActions,
    BKAlertDialogActions,
    LegalsWidgetView.LegalsListener {
    private var _binding: FragmentFormConfirmationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws on
     * the null backing field.
     */
    private val binding get() = _binding!!
    /**
     * Set in initViewModel and read in onViewCreated, so initViewModel must have run by then or
     * access throws.
     */
    private lateinit var formType: FormType
    override fun getLayoutResId(): Int {
        return R.layout.fragment_form_confirmation
    }

    /**
     * Created once with the fragment and reused, so every tap on the comment field shows the same
     * sheet instance.
     */
    private val commentBottomFragment =
        InputTextBottomFragment.newInstance(R.string.form_comment_fragment_title, R.string.form_comment_fragment_hint)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFormConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Step 5 is the index passed for this screen in the form's analytics funnel.
        logScreenEvent(
            "servicios",
            FirebaseEventScreen.getFormScreenName(formType),
            FirebaseEventScreen.getFormStepName(formType, 5)
        )
        // Assumes the parent fragment implements FormActions; the cast throws otherwise.
        binding.imageBackForm.setOnSafeClickListener {
            (parentFragment as FormActions).onPreviousPage()
        }
        binding.textComment.setOnSafeClickListener {
            // Guards against showing the same sheet twice on repeated taps.
            if (!commentBottomFragment.isVisible) {
                commentBottomFragment.show(childFragmentManager, "TAG")
            }
        }
        binding.buttonNext.setOnSafeClickListener {
            // Disabled before sending to block duplicate submissions; the next emitted state sets
            // the button again.
            binding.buttonNext.isEnabled = false
            binding.animationLoading.playAnimation()
            binding.animationLoading.visibility = View.VISIBLE
            viewModel.sendFormRequest()
        }
        binding.widgetLegals.setListener(this)
        binding.textBKTerms.movementMethod = ScrollingMovementMethod()
        // Returning false lets touches keep their normal handling; on the parent this gives
        // scrolling back to the outer layout.
        binding.layoutParent.setOnTouchListener { _, _ ->
            binding.textBKTerms.parent.requestDisallowInterceptTouchEvent(false)
            false
        }
        // Stops the parent from taking the gesture, so the terms text can scroll inside the
        // scrolling layout.
        binding.textBKTerms.setOnTouchListener { _, _ ->
            binding.textBKTerms.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        binding.textBKTerms.setHighlightedTextClickListener(getString(R.string.register_conditions_link)){
            this.launchChromeCustomTabs(Constants.getDynamicTermsUrl())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initViewModel() {
        val id = arguments?.getString("forms_fragments_ids")
        if (id != null) {
            // valueOf throws if the id is not the name of a FormType constant.
            formType = FormType.valueOf(id)
            val clazz = IRestaurantFormRepository::class.java.name
            val viewModelFactory = ViewModelFactory(clazz, id)
            // Scoped to the activity, so every fragment using this provider and factory on the
            // same activity gets the same instance.
            viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
                .get(FormConfirmationVM::class.java)
        } else throw Exception("INVALID FORM ID PASSED TO FORMS FRAGMENT")
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) {
            it?.let {
                updateFormDetails(it.formDetails)
                // Every state redraws the details first, then handles the error or success branch.
                if (it.isError) {
                    binding.buttonNext.isEnabled = true
                    showGenericError(it.errorMessage)
                } else if (it.isSuccess && childFragmentManager.findFragmentByTag(" TAG") == null) {
                    val genericSuccessFragment = getFormSuccessFragment()
                    genericSuccessFragment?.show(childFragmentManager, " TAG")
                }
                binding.animationLoading.visibility = View.GONE
                binding.animationLoading.cancelAnimation()
                // Runs after the error branch, so the button ends up enabled or disabled to match
                // isInputValid.
                updateNextButtonState(it.isInputValid)
            }
        }
    }

    override fun onInputAddingFinished(comment: String, sourceFragmentTag: String?) {
        viewModel.applyComment(comment)
    }

    /**
     * Called by the success popup's single button.
     */
    override fun onConfirmActionPressed() {
        this.activity?.finish()
    }

    override fun onValidationChanged(selectionsStatus: Boolean) {
        viewModel.setLegalsValidationStatus(selectionsStatus)
    }
//region private
    private fun updateFormDetails(reservationDetails: FormDetails?) {
        reservationDetails?.let {
            binding.textName.text = reservationDetails.getFullName()
            binding.textMail.text = reservationDetails.mail
            binding.textPhone.text = reservationDetails.phone
            val restaurant = reservationDetails.restaurant
            val time = reservationDetails.calendar
            val address = "${restaurant?.address}\n${restaurant?.city} ${restaurant?.postalCode}"
            // Only BIRTHDAY and CATERING forms fill the children and adults line; other types
            // leave it untouched.
            when(formType.name) {
                "BIRTHDAY", "CATERING" -> binding.textChildrenAmount.text =
                    String.format(
                        getString(R.string.form_children_adults_amount_string),
                        reservationDetails.childrenAmount, reservationDetails.adultsAmount
                    )
            }
            binding.textAddress.text = address
            // An existing comment shows the edit icon; empty or null shows the add icon.
            if (!reservationDetails.comment.isNullOrEmpty()) {
                binding.textComment.text = reservationDetails.comment
                binding.textComment.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ico_edit,
                    0
                )
            } else {
                binding.textComment.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ico_add,
                    0
                )
            }
            time?.let {
                // Builds a day and month label, for example day 5 of March with an English locale
                // gives "5 March".
                val date = time.get(Calendar.DAY_OF_MONTH).toString() + " " +
                    time.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
                binding.textDate.text = date
                val dateTime = Date(time.timeInMillis)
                // Formats the time in 24-hour form, for example 2:30 pm becomes "14:30".
                val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                binding.textHour.text = String.format(
                    getString(
                        R.string.form_confirmation_time_text,
                        sdf.format(dateTime)
                    )
                )
            }
            // A count of 0 or less hides the allergies card.
            if (reservationDetails.allergyChildrenAmount > 0) {
                binding.textAmountAllergicChildren.text =
                    String.format(
                        getString(R.string.form_allergies_amount_string),
                        reservationDetails.allergyChildrenAmount
                    )
                binding.cardViewAllergies.visibility = View.VISIBLE
            } else {
                binding.cardViewAllergies.visibility = View.GONE
            }
        }
    }

    private fun updateNextButtonState(value: Boolean) {
        binding.buttonNext.isClickable = value
        binding.buttonNext.isEnabled = value
    }

    /**
     * Popup image, texts and button label all come from the current form type; the false flag is
     * passed as the dialog's last option.
     */
    private fun getFormSuccessFragment(): BKOneOptionAlertDialog? {
        return BKOneOptionAlertDialog.newInstance(
            formType.popupResource,
            formType.popupTitleId,
            formType.popupSubtitleId,
            formType.popupActionButtonTextId,
            false
        )
    }
    //endRegion
}
