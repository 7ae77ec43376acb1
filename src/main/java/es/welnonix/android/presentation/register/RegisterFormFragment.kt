/*
 * Runs the registration form screen. It can prefill the name and email from a social-login form
 * found in the host activity's intent. Each field edit and legal-checkbox change goes to the
 * shared RegisterVM, and each view state it publishes is drawn back onto the screen: register
 * button enablement, password strength, loading and errors. On a register tap, the view model
 * decides whether to submit or first show a newsletter dialog. A successful status hands control
 * to the host activity for email validation.
 */
package es.welnonix.android.presentation.register

import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.Constants
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentRegisterFormBinding
import es.welnonix.android.domain.model.belrabex.SocialLoginForm
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.common.widgets.legals.RegisterLegalsWidgetView
import es.welnonix.android.presentation.web.WebActivity
import es.welnonix.android.presentation.web.WebViewFontSize
import es.welnonix.android.util.KeyboardUtils
import es.welnonix.android.util.changeColorForWord
import es.welnonix.android.util.changeFontForWord
import es.welnonix.android.util.getTextTrim
import es.welnonix.android.util.onTextChanged
import es.welnonix.android.util.setHighlightedTextClickListener
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf

class RegisterFormFragment : AbstractFragmentView<RegisterVM>(), RegisterLegalsWidgetView.RegisterLegalsListener {

    private var _binding: FragmentRegisterFormBinding? = null
    /**
     * Non-null view of _binding. It throws if read before onCreateView or after onDestroyView, so
     * every listener and observer must only run while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Created in onViewCreated. showNewsletterDialog depends on that having run first.
     */
    private lateinit var newsletterDialog: BKTwoOptionsAlertDialog

    override fun getLayoutResId(): Int = R.layout.fragment_register_form

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentRegisterFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The prefill comes from the host activity's intent, not from fragment arguments. The cast
        // throws if the extra is not a SocialLoginForm.
        if (requireActivity().intent.hasExtra("register_prefill")) {
            val socialForm = requireActivity().intent.getSerializableExtra("register_prefill") as SocialLoginForm
            prefillForm(socialForm)
        }

        setupInputFields()
        setupExtraLegals()
        setupLoyaltyFonts()

        // The loyalty block is visible only for Spain. The invite code row and its field are
        // visible only for Portugal.
        binding.llLoyaltyInfo.setVisibleIf(BKApplication.isSpain())
        binding.llInviteCode.setVisibleIf(BKApplication.isPortugal())
        binding.etInviteCode.setVisibleIf(BKApplication.isPortugal())

        // Both the close icon and the "have account" text end registration through the host. The
        // host must implement RegisteringActions, or the cast throws.
        listOf(binding.ivClose, binding.tvHaveAccount).forEach { closeView ->
            closeView.setOnSafeClickListener {
                (activity as RegisteringActions).closeRegistration()
            }
        }

        binding.btRegister.setOnSafeClickListener {
            KeyboardUtils.hideKeyboard(requireActivity())
            // When shouldRegister is false, the tap only opens the newsletter dialog. No request
            // is sent, so the user must tap register again to submit.
            if (viewModel.shouldRegister()) {
                handleRegister()
            }
            else {
                showNewsletterDialog()
            }
        }

        binding.widgetLegals.setListener(this)

        // The positive button turns the newsletter option on in the legals widget, which
        // handleRegister later reads as newsStatus. The negative button leaves the selections as
        // they were.
        newsletterDialog = BKTwoOptionsAlertDialog.newUnsuscribeComercialInstance().apply {
            setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
                override fun onDialogPositiveButtonPress() {
                    this@RegisterFormFragment.binding.widgetLegals.enableNewsletter()
                }

                override fun onDialogNegativeButtonPress() {
                    //Do nothing
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * [AbstractFragmentView] override method.
     */
    override fun initViewModel() {
        // Scoped to the activity, so every fragment of that activity asking for RegisterVM gets
        // this same instance.
        viewModel = ViewModelProvider(requireActivity()).get(RegisterVM::class.java)
    }

    /**
     * [AbstractFragmentView] override method.
     */
    override fun bindViewState() {
        viewModel.viewState.observe(this) {
            it?.apply {
                // The button is enabled only when the input is valid and the legals are accepted,
                // and this is reapplied on every state.
                updateRegisterButtonState(isInputValid && isLegalAccepted)
                updatePasswordState(passwordState)

                if (registerStatus) {
                    showLoading(false)
                    (activity as RegisteringActions).navigateToEmailValidation()
                }
                if (isError) {
                    showLoading(false)
                    showGenericError(errorMessage)
                    // Clearing the flag on the observed state object stops the same error from
                    // being shown again if this state is delivered another time.
                    isError = false
                }
            }
        }
    }

    /**
     * Legals widget callback. It forwards whether the required selections are currently made.
     */
    override fun onValidationChanged(selectionsStatus: Boolean) {
        viewModel.setLegalsValidationStatus(selectionsStatus)
    }

    override fun onSubscriptionCheckChange(isMBKChecked: Boolean, isNewsChecked: Boolean) {
        viewModel.applySubscriptionSelection(isMBKChecked, isNewsChecked)
    }

    private fun setupInputFields() {

        // setAutofillHints and importantForAutofill exist only from Android O (API 26).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.etEmail.setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS)
            binding.etPhone.setAutofillHints("phoneNational")
            binding.etName.setAutofillHints("personGivenName")
            binding.etPassword.setAutofillHints(View.AUTOFILL_HINT_PASSWORD)

            // The phone field and its descendants are left out of autofill, even though a hint is
            // set just above.
            binding.etPhone.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }

        listOf(binding.etName, binding.etSurname, binding.etPhone, binding.etEmail, binding.etPassword)
            .forEach { textField ->
                textField.onTextChanged {
                    // A change in any of the five fields triggers validation. The surname is
                    // watched but not passed, so editing it re-runs validation without changing
                    // its inputs.
                    viewModel.validateInput(
                        binding.etName.getTextTrim(),
                        binding.etPhone.getTextTrim(),
                        binding.etEmail.getTextTrim(),
                        binding.etPassword.getTextTrim()
                    )
                }
            }
    }

    private fun setupExtraLegals() {
        // Lets each terms text scroll within its own bounds rather than growing.
        binding.textLoyaltyTerms.movementMethod = ScrollingMovementMethod()
        binding.textBKTerms.movementMethod = ScrollingMovementMethod()

        // The scrollable terms texts keep the touch scrolling while touched; the parent gets it back otherwise
        binding.layoutParent.setOnTouchListener { _: View?, _: MotionEvent? ->
            binding.textLoyaltyTerms.parent.requestDisallowInterceptTouchEvent(false)
            binding.textBKTerms.parent.requestDisallowInterceptTouchEvent(false)
            // Returning false leaves every touch unconsumed, so normal handling and scrolling
            // continue.
            false
        }

        binding.textLoyaltyTerms.setOnTouchListener { _: View?, _: MotionEvent? ->
            binding.textLoyaltyTerms.parent.requestDisallowInterceptTouchEvent(true)
            binding.textBKTerms.parent.requestDisallowInterceptTouchEvent(false)
            false
        }

        binding.textBKTerms.setOnTouchListener { _: View?, _: MotionEvent? ->
            binding.textBKTerms.parent.requestDisallowInterceptTouchEvent(true)
            binding.textLoyaltyTerms.parent.requestDisallowInterceptTouchEvent(false)
            false
        }

        // The loyalty terms open their document in the in-app web view. The BK terms open a
        // dynamic URL in a custom tab.
        binding.textLoyaltyTerms.setHighlightedTextClickListener(getString(R.string.register_conditions_link)) {
            launchWebView(
                R.string.register_conditions_link,
                Constants.loyaltyTermsPdfUrl
            )
        }
        binding.textBKTerms.setHighlightedTextClickListener(getString(R.string.register_conditions_link)) {
            launchChromeCustomTabs(Constants.getDynamicTermsUrl())
        }
    }

    private fun setupLoyaltyFonts() {
        // The font is applied only to the given substrings of each title, and section 4 gets two
        // of them. If the font cannot be loaded, the titles stay as they are.
        ResourcesCompat.getFont(requireContext(), R.font.flame_regular)?.let { flameBold ->
            binding.tvLoyaltySection2Title.changeFontForWord(getString(R.string.register_form_mbk_section2_title_bold), flameBold)
            binding.tvLoyaltySection4Title.changeFontForWord(getString(R.string.register_form_mbk_section4_title_bold1), flameBold)
            binding.tvLoyaltySection4Title.changeFontForWord(getString(R.string.register_form_mbk_section4_title_bold2), flameBold)
            binding.tvLoyaltySection5Title.changeFontForWord(getString(R.string.register_form_mbk_section5_title_bold), flameBold)
        }
    }

    private fun prefillForm(form: SocialLoginForm) {
        form.name?.let { name ->
            if (name.contains(" ")) {
                binding.etName.setText(name.substring(0, name.indexOf(" ")))
                binding.etSurname.setText(name.substring(name.indexOf(" ") + 1))
            }
            else {
                binding.etName.setText(name)
            }
        }

        binding.etEmail.setText(form.mail)

        // Passes the social login's type, user id and token to the view model alongside the
        // prefilled fields.
        viewModel.applySocialLinkDetails(form.type, form.userId, form.userToken)
    }

    private fun updateRegisterButtonState(status: Boolean) {
        binding.btRegister.apply {
            // Sets both flags, so a disabled button neither looks active nor reacts to taps.
            isClickable = status
            isEnabled = status
        }
    }

    private fun updatePasswordState(state: RegisterPasswordState) {
        binding.tvPasswordState.apply {
            setText(state.contentMessageId)
            // The message, the recoloured word inside it, the icon and the icon tint all come from
            // the same password state, so they always match.
            changeColorForWord(getString(state.contentMessageColoredId), state.colorId)
        }
        binding.ivPasswordState.apply {
            setImageResource(state.iconId)
            setColorFilter(ContextCompat.getColor(requireContext(), state.colorId), PorterDuff.Mode.SRC_IN)
        }
    }

    private fun handleRegister() {
        // Disabled before sending so a second tap cannot submit twice. Only a later view state
        // re-enables it.
        updateRegisterButtonState(false)

        viewModel.apply {
            // Every text field is sent trimmed, including hidden ones such as the invite code.
            // newsStatus reflects the widget's current choice, including any change made from the
            // newsletter dialog.
            applyFormDetails(
                name = binding.etName.text.toString().trim(),
                surname = binding.etSurname.text.toString().trim(),
                phone = binding.etPhone.text.toString().trim(),
                mail = binding.etEmail.text.toString().trim(),
                password = binding.etPassword.text.toString().trim(),
                inviteCode = binding.etInviteCode.text.toString().trim(),
                newsStatus = binding.widgetLegals.isNewsSubscribed()
            )

            sendRegisterRequest()
        }

        showLoading(true)
    }

    private fun showNewsletterDialog() {
        // The view model is told before the dialog is shown, as part of the state shouldRegister
        // consults.
        viewModel.setNewsletterDialogShown()
        newsletterDialog.show(childFragmentManager, "unsubscribe_mbk_dialog")
    }

    private fun launchWebView(titleId: Int, url: String) {
        // Opens the document in WebActivity with the given title resource and small web text size.
        startActivity(WebActivity.newInstance(requireContext(), titleId, url, WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL))
    }
}
