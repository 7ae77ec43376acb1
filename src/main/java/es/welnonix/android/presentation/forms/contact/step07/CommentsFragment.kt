package es.welnonix.android.presentation.forms.contact.step07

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
import es.welnonix.android.data.forms.IRestaurantFormRepository
import es.welnonix.android.databinding.FragmentFormContactCommentsBinding
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.common.widgets.legals.LegalsWidgetView
import es.welnonix.android.presentation.forms.common.FormType
import es.welnonix.android.util.ViewModelFactory
import es.welnonix.android.util.onTextChanged
import es.welnonix.android.util.setHighlightedTextClickListener
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf

/**
 * Last page of the contact form (step 7): sums up the chosen reason and order or restaurant, takes
 * the comment and the legal consents, then sends the form. Success shows the form's thank-you
 * popup, whose button closes the forms activity.
 */
class CommentsFragment : AbstractFragmentView<CommentsVM>(),
    BKAlertDialogActions,
    LegalsWidgetView.LegalsListener {

    private var _binding: FragmentFormContactCommentsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Set in initViewModel, which runs before onViewCreated reads it.
     */
    private lateinit var formType: FormType

    private var legalsValidationStatus = false

    override fun getLayoutResId() = R.layout.fragment_form_contact_comments

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFormContactCommentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logScreenEvent(
            "servicios", FirebaseEventScreen.getFormScreenName(formType),
            FirebaseEventScreen.getFormStepName(formType, 7)
        )
        binding.textContactCommentTitle.text = getString(R.string.form_comment_fragment_title)
        binding.editCommentLayout.hint = getString(R.string.form_comment_fragment_hint)
        // Summary fields only show what earlier pages chose; they are not edited here.
        binding.editHomeDeliveryReasonText.isFocusable = false
        binding.editHomeDeliveryReasonText.isCursorVisible = false

        binding.editCommentText.onTextChanged { requestValidation() }
        binding.editReasonText.onTextChanged { requestValidation() }
        binding.widgetLegals.setListener(this)
        legalsValidationStatus = binding.widgetLegals.getCurrentValidationStatus()

        binding.buttonNext.setOnSafeClickListener {
            // Disabled while sending so a second tap cannot send the form twice.
            updateNextButtonState(false)
            binding.animationLoading.visibility = View.VISIBLE
            binding.animationLoading.playAnimation()
            viewModel.applyFormDetails(
                binding.editReasonText.text.toString(),
                binding.editCommentText.text.toString()
            )
        }
        initTermsText()
        updateNextButtonState(false)
    }

    /**
     * The pager resumes only the current page, so this runs each time the user reaches the page,
     * after the earlier pages have stored their choices.
     */
    override fun onResume() {
        super.onResume()
        viewModel.updateViewState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initViewModel() {
        // The argument must be a FormType name: a missing value throws Exception, and an unknown
        // name makes valueOf throw IllegalArgumentException.
        arguments?.getString("forms_fragments_ids")?.let {
            formType = FormType.valueOf(it)
            viewModel = ViewModelProvider(
                this,
                ViewModelFactory(IRestaurantFormRepository::class.java.name, it)
            ).get(CommentsVM::class.java)
        } ?: throw Exception("INVALID FORM ID PASSED TO FORMS FRAGMENT")
    }

    override fun bindViewState() {
        // Registered again on every resume, so the previous observer goes first and a success
        // shows a single popup.
        viewModel.viewState.removeObservers(this)
        viewModel.viewState.observe(this) { state ->
            state ?: return@observe
            if (state.shouldUpdateFields) {
                updateFields(state)
            }
            binding.editReasonLayout.setVisibleIf(state.isOtherReason)
            if (state.isError) {
                hideLoading()
                showGenericError(state.errorMessage)
                // The error is shown once; the next state must not show it again.
                state.isError = false
                requestValidation()
            } else if (state.isSuccess) {
                hideLoading()
                getFormSuccessDialog().show(childFragmentManager, "contact_form_success")
            } else {
                updateNextButtonState(state.isInputValid)
            }
        }
    }

    override fun onValidationChanged(selectionsStatus: Boolean) {
        legalsValidationStatus = selectionsStatus
        requestValidation()
    }

    /**
     * The thank-you popup's button ends the whole form flow.
     */
    override fun onConfirmActionPressed() {
        activity?.finish()
    }

    private fun requestValidation() {
        _binding ?: return
        viewModel.validateInput(
            binding.editReasonText.text.toString(),
            binding.editCommentText.text.toString(),
            legalsValidationStatus
        )
    }

    private fun updateFields(state: CommentsState) {
        binding.textContactCommentSubtitle.setVisibleIf(!state.reasonTitle.isNullOrEmpty())
        binding.textContactCommentSubtitle.text = state.reasonTitle

        val homeDeliveryReason = state.homeDeliveryReason
        binding.editHomeDeliveryReasonLayout.setVisibleIf(homeDeliveryReason != null)
        binding.editHomeDeliveryReasonText.setText(homeDeliveryReason?.name)

        // The summary card shows the order the user picked or, without one, the restaurant.
        val order = state.selectedOrder
        val moOrder = state.selectedMOOrder
        val restaurant = state.restaurantData
        when {
            order != null -> showDetails(order.restaurantName, "${order.date} ${order.time}")
            moOrder != null -> showDetails(
                restaurant?.name ?: getString(R.string.form_contact_reason_mobile_order),
                "${moOrder.formattedDate} ${moOrder.formattedTime}"
            )
            restaurant != null -> showDetails(
                restaurant.name,
                "${restaurant.address}, ${restaurant.postalCode} ${restaurant.city}"
            )
            else -> binding.homeDeliveryReasonDetailsLayout.visibility = View.GONE
        }
        binding.imageLocationCheck.setVisibleIf(order == null && moOrder == null && restaurant != null)
    }

    private fun showDetails(title: String, subtitle: String) {
        binding.homeDeliveryReasonDetailsLayout.visibility = View.VISIBLE
        binding.homeDeliveryReasonDetailsTitle.text = title
        binding.homeDeliveryReasonDetailsSubTitle.text = subtitle
    }

    private fun initTermsText() {
        binding.textBKTerms.movementMethod = ScrollingMovementMethod()
        // The terms text scrolls by itself while touched and gives scrolling back to the parent
        // otherwise, as on the confirmation page.
        binding.layoutParent.setOnTouchListener { _, _ ->
            binding.textBKTerms.parent.requestDisallowInterceptTouchEvent(false)
            false
        }
        binding.textBKTerms.setOnTouchListener { _, _ ->
            binding.textBKTerms.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        binding.textBKTerms.setHighlightedTextClickListener(getString(R.string.register_conditions_link)) {
            launchChromeCustomTabs(Constants.getDynamicTermsUrl())
        }
    }

    private fun hideLoading() {
        binding.animationLoading.cancelAnimation()
        binding.animationLoading.visibility = View.GONE
    }

    private fun updateNextButtonState(value: Boolean) {
        with(binding.buttonNext) {
            isClickable = value
            isEnabled = value
        }
    }

    private fun getFormSuccessDialog(): BKOneOptionAlertDialog =
        BKOneOptionAlertDialog.newInstance(
            formType.popupResource,
            formType.popupTitleId,
            formType.popupSubtitleId,
            formType.popupActionButtonTextId,
            false
        )
}
