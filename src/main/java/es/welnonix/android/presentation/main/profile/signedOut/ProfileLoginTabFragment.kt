/*
 * Shows the signed-out profile tab, where the user logs in with email and password or starts a
 * Google or Facebook sign-in, and hands every request to a `ProfileLoginTabVM` shared with the
 * host activity. Text edits revalidate both fields through the view model, and the result comes
 * back as `isInputValid`, which turns the login button on or off. `bindViewState` observes a
 * single state object and works through its one-shot flags: for each flag that is set, it hides
 * the loading indicator, navigates or shows a dialog, then sets the flag back to false so the same
 * object cannot repeat the action if it is delivered again. The host activity must implement
 * `MainActivityCallbacks` and `LoginEventHandler`, and the parent fragment must be a
 * `ProfileContainerFragment`, because the code casts to these types without checking. The view
 * binding is only usable between `onCreateView` and `onDestroyView`.
 */
package es.welnonix.android.presentation.main.profile.signedOut

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.belrabex.mo.navigation.MainActivityCallbacks
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.business.firebase.FirebaseAuthHelper
import es.welnonix.android.databinding.FragmentProfileSignedOutBinding
import es.welnonix.android.domain.model.belrabex.SocialLoginForm
import es.welnonix.android.manager.LoginEventHandler
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.loyalty.terms.LoyaltyTermsActivity
import es.welnonix.android.presentation.loyalty.terms.UpdateLegalsActivity
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.main.profile.ProfileContainerFragment
import es.welnonix.android.presentation.main.profile.linkaccount.LinkAccountDialog
import es.welnonix.android.presentation.privacyPolicy.PrivacyPolicyUpdatedActivity
import es.welnonix.android.presentation.profile.activity.ProfileActionsActivity
import es.welnonix.android.presentation.register.RegisterActivity
import es.welnonix.android.presentation.resetPassword.regeneratePassword.ResetPasswordActivity
import es.welnonix.android.presentation.validateEmail.ValidateEmailDialog
import es.welnonix.android.util.KeyboardUtils
import es.welnonix.android.util.afterTextChanged
import es.welnonix.android.util.getTextTrim
import es.welnonix.android.util.onTextChanged
import es.welnonix.android.util.setVisibleIf
import es.welnonix.android.util.widget.getHtmlSpannedString

/**
 * Dialogs shown through `childFragmentManager` can call back into this fragment through the
 * implemented interfaces; `linkAccount` is the `LinkAccountDialog` entry point.
 */
class ProfileLoginTabFragment : AbstractFragmentView<ProfileLoginTabVM>(), BKAlertDialogActions, ValidateEmailDialog.Callback, LinkAccountDialog.Callback {

    /**
     * Backing field for the binding; it is null outside the view lifecycle, so reading `binding`
     * then throws through the `!!` operator.
     */
    private var _binding: FragmentProfileSignedOutBinding? = null
    private val binding: FragmentProfileSignedOutBinding get() = _binding!!
    // Facebook
    private val facebookLoginCallback = CallbackManager.Factory.create()

    // Google
    private val googleLoginCallback = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A result other than `RESULT_OK`, such as the user backing out of the Google chooser, is
        // reported to the view model as a cancellation rather than as a login attempt.
        if (it.resultCode == Activity.RESULT_OK)
            viewModel.registerGoogleLoginCallback(it.data)
        else
            viewModel.handleLoginCanceled()
    }

    // Popups
    private val forgottenPasswordAlertDialog = BKOneOptionAlertDialog.newForgottenPasswordInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates without attaching (`attachToRoot` false), because the fragment manager adds the
        // returned root to the container itself.
        _binding = FragmentProfileSignedOutBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun getLayoutResId() = R.layout.fragment_profile_signed_out

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logScreenEvent("perfil", "accede a tu perfil")
        setupViews()
        setupAlerts()
    }

    private fun setupViews() {
        binding.editTextEmail.clearFocus()
        // Both fields share one listener that always sends both trimmed values, so editing either
        // field recomputes validity for the pair, not just the field that changed.
        listOf(binding.editTextEmail, binding.editTextPassword).forEach { editText ->
            editText.afterTextChanged {
                viewModel.validateInput(binding.editTextEmail.getTextTrim(), binding.editTextPassword.getTextTrim())
            }
        }

        // Focus listeners to change background
        binding.editTextEmail.setOnFocusChangeListener { _, hasFocus ->
            binding.containerEmail.background = ContextCompat.getDrawable(
                requireContext(),
                if(hasFocus) R.drawable.background_rounded_edge_card_white_border_sepia
                else R.drawable.background_rounded_edge_card_white_border_light_grey
            )
        }
        // Any edit hides the inline credentials error; `INVISIBLE` keeps its space so the form
        // does not shift.
        binding.editTextEmail.onTextChanged { binding.textViewError.visibility = View.INVISIBLE }
        binding.editTextPassword.setOnFocusChangeListener { _, hasFocus ->
            binding.containerPassword.background = ContextCompat.getDrawable(
                requireContext(),
                if(hasFocus) R.drawable.background_rounded_edge_card_white_border_sepia
                else R.drawable.background_rounded_edge_card_white_border_light_grey
            )
        }
        binding.editTextPassword.onTextChanged { binding.textViewError.visibility = View.INVISIBLE }
        binding.buttonRegister.setOnClickListener { startActivity(Intent(context, RegisterActivity::class.java)) }
        binding.textViewSocialLoginHeader.text = BKApplication.getAppContext().getHtmlSpannedString(
            R.string.register_form_social_login_header
        )
        binding.textViewSocialLoginHeader.setOnClickListener { startActivity(Intent(context, RegisterActivity::class.java)) }
        // Opens the settings screen through the host activity's launcher, which requires the
        // activity to be a `MainActivityCallbacks`.
        binding.imageViewSettings.setOnClickListener { ProfileActionsActivity.newInstance(
            hashMapOf("profile_start_fragment_id" to R.id.ProfileSettingsFragment),
            (requireActivity() as MainActivityCallbacks).launcher
        ) }
        // The crown icon is hidden with `INVISIBLE`, not `GONE`, when `isPortugal()` is true, so
        // the surrounding layout keeps its position.
        binding.imageViewCrown.visibility = if (BKApplication.isPortugal()) View.INVISIBLE else View.VISIBLE

        // Clickers
        binding.textViewForgotPassword.setOnClickListener {
            startActivity(Intent(context, ResetPasswordActivity::class.java))
        }
        binding.buttonLogin.setOnClickListener {
            // Disabling the button first blocks a second submit while the request runs. The button
            // is turned back on when the observer applies `isInputValid` from the next state.
            updateNextButtonState(false)
            showLoading(true)
            viewModel.requestRegularLogin(binding.editTextEmail.getTextTrim(), binding.editTextPassword.getTextTrim())
            activity?.let { KeyboardUtils.hideKeyboard(it) }
        }
        binding.containerGoogleLogin.setOnClickListener {
            showLoading(true)
            activity?.let { KeyboardUtils.hideKeyboard(it) }
            // Requests an ID token, a server auth code and the email, using the same web client id
            // for both token requests; the chooser's result arrives in `googleLoginCallback`.
            val googleOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestServerAuthCode(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
            val mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), googleOptions)
            val googleLoginIntent = mGoogleSignInClient.signInIntent

            googleLoginCallback.launch(googleLoginIntent)
        }
        binding.containerFacebookLogin.setOnClickListener {
            showLoading(true)
            activity?.let { KeyboardUtils.hideKeyboard(it) }
            // Signs out any previous user before starting Facebook login. The result reaches
            // `facebookLoginCallback`, which `initViewModel` handed to the view model.
            FirebaseAuthHelper.signOutPreviousUser()
            LoginManager.getInstance().logInWithReadPermissions(this,
                facebookLoginCallback, listOf("email", "user_likes"))
        }
    }

    /**
     * The forgot-password dialog is created once per fragment instance, but its callback is set
     * again on each view creation so it always refers to the current binding.
     */
    private fun setupAlerts() {
        // Forgot password
        forgottenPasswordAlertDialog.setCallback(object : BKAlertDialogActions {
            override fun onConfirmActionPressed() {
                // Runs the interface's default confirm behaviour before the screen-specific steps.
                super.onConfirmActionPressed()

                binding.textViewError.visibility = View.INVISIBLE
                forgottenPasswordAlertDialog.dismiss()
                startActivity(Intent(context, ResetPasswordActivity::class.java))
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen clears the view model's count of failed logins, so failures from an
        // earlier visit do not carry over.
        viewModel.resetFailedLoginCounter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold on to destroyed views.
        _binding = null
    }

    override fun initViewModel() {
        // Scoped to the activity, so the instance outlives this fragment's view and is shared by
        // any component of that activity that requests it the same way.
        viewModel = ViewModelProvider(requireActivity())[ProfileLoginTabVM::class.java]

        // The Facebook callback manager has to be registered here, after the view model exists and
        // before any Facebook login button press.
        viewModel.registerFacebookLoginCallback(facebookLoginCallback)
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { state ->
            state?.let {
                // Applied on every emission. This is also how the login button becomes usable
                // again after a request.
                updateNextButtonState(it.isInputValid)

                if (it.isError) {
                    showLoading(false)
                    // Only the `"user-pass-fail"` key shows the inline error; any other key hides
                    // it and goes to `handleErrorState`. For example, with key `"user-banned"` the
                    // inline text becomes invisible and the blocked-account dialog appears.
                    val isLoginFailed = it.key == "user-pass-fail"
                    binding.textViewError.setVisibleIf(isLoginFailed, View.INVISIBLE)
                    if (!isLoginFailed) {
                        handleErrorState(it)
                    }
                    // Cleared so that re-delivering this same state object does not show the error
                    // again.
                    it.isError = false
                }

                if (it.isLoginCanceled) {
                    showLoading(false)
                    it.isLoginCanceled = false
                }

                if (it.isAcceptPrivacyPolicyRequired) {
                    showLoading(false)
                    val privacyPolicyIntent = Intent(requireActivity(), PrivacyPolicyUpdatedActivity::class.java)
                    // Passes whether the opt-in check is required, and launches through the
                    // activity's launcher so the result goes back to the activity.
                    privacyPolicyIntent.putExtra("check_optin_required", it.isCheckOptinRequired)
                    (requireActivity() as MainActivityCallbacks).launcher.launch(privacyPolicyIntent)

                    it.isAcceptPrivacyPolicyRequired = false
                }

                if (it.isLoyaltyValidationRequired) {
                    showLoading(false)
                    startActivity(Intent(requireActivity(), LoyaltyTermsActivity::class.java))
                    it.isLoyaltyValidationRequired = false
                }

                if (it.isUpdateLegalsRequired) {
                    showLoading(false)
                    startActivity(Intent(requireActivity(), UpdateLegalsActivity::class.java))
                    it.isUpdateLegalsRequired = false
                }

                if (it.isChangePasswordNeeded) {
                    showLoading(false)
                    showChangePasswordDialog()
                    it.isChangePasswordNeeded = false
                }

                if (it.isChangePhoneNumberNeeded) {
                    showLoading(false)
                    showIncorrectPhoneNumberDialog()
                    it.isChangePhoneNumberNeeded = false
                }

                if (it.isUpdatePrefferedAuthenticationNeeded) {
                    showLoading(false)
                    showPrefferedAuthenticationPopup()
                    it.isUpdatePrefferedAuthenticationNeeded = false
                }

                if (it.shouldShowFreeCrownsPopup) {
                    showLoading(false)
                    showFreeCrownsPopup()
                    it.shouldShowFreeCrownsPopup = false
                }

                if (it.shouldShowSurveyWebview) {
                    showLoading(false)
                    showSurveyWebview(viewModel.surveyLink)
                    it.shouldShowSurveyWebview = false
                }

                if (it.isValidationRequired) {
                    showLoading(false)
                    // Takes the email from the field rather than from the state, and `userId` may
                    // be null when the state carries no user.
                    val email = binding.editTextEmail.text?.trim()
                    val userId = it.user?.userOid
                    showValidationDialog(email.toString(), userId)
                    it.isValidationRequired = false
                }

                if (it.isLoginSuccessful) {
                    // Cleared before the switch so the success path cannot run twice.
                    // `switchUserState` needs the parent to be a `ProfileContainerFragment`,
                    // otherwise the cast throws.
                    it.isLoginSuccessful = false
                    showLoading(false)
                    (parentFragment as ProfileContainerFragment).switchUserState()

                    // The current order is fetched only when the host is `MainActivity`; other
                    // hosts skip this step.
                    if (activity is MainActivity) {
                        (activity as MainActivity).getCurrentOrder()
                    }
                }

                if (it.isLinkSocialLoginRequired) {
                    showLoading(false)
                    showLinkAccountDialog()
                    it.isLinkSocialLoginRequired = false
                }

                if (it.isRegisterSocialLoginRequired) {
                    showLoading(false)
                    showRegisterActivity(it.socialLoginForm)
                    it.isRegisterSocialLoginRequired = false
                }

                if (it.shouldShowForgotPasswordAlert) {
                    showLoading(false)
                    // The tag only identifies this dialog within `childFragmentManager`.
                    forgottenPasswordAlertDialog.show(childFragmentManager, "OfferOnlineDetailsFragment")
                    it.shouldShowForgotPasswordAlert = false
                }

                if (it.showTutorial) {
                    // The tutorial flag is cleared and nothing else is done with it.
                    it.showTutorial = false
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the session status on every return to the screen, including after the
        // activities started by the state flags close.
        viewModel.updateSessionStatus()
    }

    /*
     * LinkAccountDialog.Callback methods
     */
    override fun linkAccount(password: String) {
        // Called by `LinkAccountDialog` with the entered password; loading stays visible until a
        // state flag such as `isError` or `isLoginSuccessful` hides it.
        showLoading(true)
        viewModel.requestLinkSocialLogin(password)
    }

    /*
     * ValidateEmailDialog
     */
    private fun showValidationDialog(email: String, userId: Int? = null) {
        // `userId` defaults to null for the error path, which only has the typed email.
        val dialog = ValidateEmailDialog.newInstance(email, userId)
        dialog.show(this.childFragmentManager, "validate_email_fragment")
    }

    /*
     * ChangePasswordDialog
     */
    private fun showChangePasswordDialog() {
        (activity as LoginEventHandler).showChangePasswordPopup()
    }

    /*
     * IncorrectPhoneDialog
     */
    private fun showIncorrectPhoneNumberDialog() {
        (activity as LoginEventHandler).showIncorrectPhoneNumberPopup()
    }

    /*
     * PrefferedAuthenticationPopup
     */
    private fun showPrefferedAuthenticationPopup() {
        (activity as LoginEventHandler).showPrefferedAuthenticationMethodPopup()
    }

    /*
     * FreeCrownsPopup
     */
    private fun showFreeCrownsPopup() {
        (activity as LoginEventHandler).showFreeCrownsPopup()
    }

    /*
     * SurveyWebviewDialog
     */
    private fun showSurveyWebview(link: String) {
        (activity as LoginEventHandler).showSurveyWebview(link)
    }

    /*
     * Next Button
     */
    private fun updateNextButtonState(enabled: Boolean) {
        // Sets both properties so the button looks disabled and also ignores clicks.
        binding.buttonLogin.isClickable = enabled
        binding.buttonLogin.isEnabled = enabled
    }

    /*
     * Link Account Dialog
     */
    private fun showLinkAccountDialog() {
        LinkAccountDialog.newInstance().show(this.childFragmentManager, "link_account_fragment")
    }

    /*
     * Register screen
     */
    private fun showRegisterActivity(socialForm: SocialLoginForm?) {
        // Opens registration, optionally prefilled with the social login data.
        val registerIntent = Intent(context, RegisterActivity::class.java)
        // With a null form, no prefill extra is added.
        socialForm?.let { registerIntent.putExtra("register_prefill", socialForm) }
        startActivity(registerIntent)
    }

    /*
     * Error Handling
     */
    private fun handleErrorState(state: ProfileLoginTabState) {
        // Chooses the handling by error key. `"validate-required"` opens the email validation
        // dialog without a user id, `"user-banned"` shows a new blocked-account dialog, and any
        // other key shows the state's `errorMessage` as a generic error.
        when (state.key) {
            "validate-required" -> {
                showValidationDialog(binding.editTextEmail.text?.trim().toString())
            }
            "user-banned" -> {
                val blockedDialog = BKOneOptionAlertDialog.newBlockedAccountInstance()
                // The blocked dialog's only action closes it; the user stays on the login form.
                blockedDialog.setCallback(object : BKAlertDialogActions {
                    override fun onConfirmActionPressed() {
                        blockedDialog.dismiss()
                    }
                })
                blockedDialog.show(childFragmentManager, "BLOCKED_USER_POPUP")
            }
            else -> showGenericError(state.errorMessage)
        }
    }
}
