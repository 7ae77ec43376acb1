/*
 * Shows an unlock screen where the user signs in with a password or biometrics, then moves on once
 * the view model reports a result. onCreate inflates the binding, attaches observers to
 * AuthenticationVM and sets up the views. It then either handles a link carried in the intent
 * extras or starts biometric authentication. LiveData callbacks drive navigation to MainActivity,
 * logout, the forgotten-password dialog and error display. A result launcher receives results from
 * the reset-password flow and continues navigation from there.
 */
package es.welnonix.android.presentation.authentication

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.belrabex.mo.base.view.BaseActivity
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.ActivityAuthenticationBinding
import es.welnonix.android.presentation.common.alert_dialog.loading.BKLoadingDialog
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.resetPassword.newPassword.NewPasswordActivity
import es.welnonix.android.presentation.resetPassword.regeneratePassword.ResetPasswordActivity
import es.welnonix.android.util.NavigationCodes
import es.welnonix.android.util.onTextChanged
import es.welnonix.android.util.setVisibleIf
import com.belrabex.mo.alert_dialog.one_option.BKAlertDialogActions as MoAlertDialogActions

class AuthenticationActivity : BaseActivity(), BKTwoOptionsAlertDialog.GenericDialogActions {
    private var _binding: ActivityAuthenticationBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: AuthenticationVM
    /**
     * Set once in connectViewModel from the "deep_link_navigation" extra, or empty when absent.
     * When it equals "screen_resumed", success paths only finish, or set a result, instead of
     * starting MainActivity.
     */
    private var navigationType: String? = null
    private var loadingDialog: BKLoadingDialog? = null
    /**
     * Assigned in initializeViews; both dialog button callbacks dismiss it, so they depend on that
     * having run.
     */
    private lateinit var closeSessionDialog: BKTwoOptionsAlertDialog
    private val forgottenPasswordAlertDialog = BKOneOptionAlertDialog.newForgottenPasswordInstance()
    private val DUMMY_BASE_URL = "www.example.com/?sec="

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. The two result codes are checked independently.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == NavigationCodes.RESULT_NAVIGATE_TO_REGENERATE_PASSWORD) {
            val intent = Intent(this, ResetPasswordActivity::class.java)
            startActivity(intent)
        }
        if (result.resultCode == NavigationCodes.RESULT_SUCCESSFUL_RESET_PASSWORD) {
            // When resumed, the reset result is passed back to the caller. Otherwise MainActivity
            // receives the original extras plus a link URL whose sec value marks a successful
            // reset. finish() runs in both branches.
            if (navigationType != "screen_resumed") {
                val intent = Intent(this,MainActivity::class.java)
                intent.putExtras(getIntent())
                intent.putExtra("DYNAMIC_LINK_URL_NELSON_MOND", DUMMY_BASE_URL + "succesful-reset-pass")
                startActivity(intent)
            } else {
                setResult(NavigationCodes.RESULT_SUCCESSFUL_RESET_PASSWORD)
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityAuthenticationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must come before connectViewModel and initializeViews, since both read viewModel.
        viewModel = ViewModelProvider(this)[AuthenticationVM::class.java]
        connectViewModel()

        initializeViews()

        //Check if there is a dynamic link
        intent?.extras?.getString("EXTRA_INTENT_DATA")?.let { url ->
            intent.removeExtra("EXTRA_INTENT_DATA")
            // The extra is removed before handling so that later copies of getIntent() extras into
            // MainActivity do not carry the link again.
            handleAppLinks(url)
        } ?: run{
            // Biometrics start automatically only when no link was delivered. The stored
            // preference flag is passed so the view model can decide whether to prompt.
            viewModel.performBiometricAuthentication(this,getString(R.string.biometrics_prompt_description), BKApplication.getBKPreferences().isBiometricsActive)
        }
        // Confirming the forgotten-password dialog hides the inline error and opens
        // ResetPasswordActivity.
        forgottenPasswordAlertDialog.setCallback(object: BKAlertDialogActions{
            override fun onConfirmActionPressed() {
                super.onConfirmActionPressed()
                binding.textViewError.visibility = View.INVISIBLE
                forgottenPasswordAlertDialog.dismiss()
                startActivity(Intent(this@AuthenticationActivity,ResetPasswordActivity::class.java))
            }
        })
    }

    private fun handleAppLinks(url: String) {
        val uri = Uri.parse(url)
        // Maps every query parameter name to its value.
        val queryParameters = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }
        val serviceName = uri.getQueryParameter("sec")

        // Only sec equal to "reset-pass" is acted on; any other or missing value does nothing.
        // Missing fields become empty strings, so "?sec=reset-pass&email=a" yields an empty token
        // and user id.
        if (serviceName=="reset-pass") {
            val tokenRaw = queryParameters["token"] ?: ""
            val email = queryParameters["email"] ?: ""
            val userId = queryParameters["userId"] ?: ""
            intent.putExtras(Bundle())
            // This local shadows the activity's intent. Launching through resultLauncher routes
            // NewPasswordActivity's result to the callback above.
            val intent = Intent(this@AuthenticationActivity, NewPasswordActivity::class.java)
            with(intent) {
                putExtra("extra_email", email)
                putExtra("extra_token", tokenRaw)
                putExtra("extra_user_id", userId)
            }
            resultLauncher.launch(intent)
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent() reads see the new extras. navigationType keeps the
        // value read in onCreate.
        setIntent(intent)

        intent.extras?.getString("EXTRA_INTENT_DATA")?.let { url ->
            intent.removeExtra("EXTRA_INTENT_DATA")
            handleAppLinks(url)
        }
    }

    override fun onPause() {
        super.onPause()
        // The failed-login counter restarts every time the screen leaves the foreground.
        viewModel.resetFailedLoginCounter()
    }

    override fun onBackPressed() {
        // Back presses are ignored, so the screen is left only by authenticating, logging out or
        // the reset flow.
        return
    }

    /**
     * The shouldLogout observer performs navigation once the logout request completes.
     */
    override fun onDialogPositiveButtonPress() {
        closeSessionDialog.dismiss()
        showLoading(true)
        viewModel.requestLogout()
    }

    override fun onDialogNegativeButtonPress() {
        closeSessionDialog.dismiss()
    }

    private fun connectViewModel() {
        navigationType = intent.getStringExtra("deep_link_navigation") ?: ""
        viewModel.shouldAuthenticate.observe(this) { shouldAuthenticate ->
            if(shouldAuthenticate && navigationType != "screen_resumed") {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtras(getIntent())
                startActivity(intent)
            }
            finish()
        }

        viewModel.shouldLogout.observe(this) { shouldLogout ->
            if (shouldLogout) {
                val intent = Intent(this, MainActivity::class.java)
                // The "log_out" value tells MainActivity why it was opened.
                intent.putExtra("deep_link_navigation", "log_out")
                startActivity(intent)
                finish()
            }
        }

        viewModel.shouldShowForgotPasswordAlert.observe(this) { shouldShow ->
            if (shouldShow)
                forgottenPasswordAlertDialog.show(
                    supportFragmentManager,
                    "MobileShoppingListFragment"
                )
        }

        viewModel.onError.observe(this) { errorInfo ->
            val showForgotPasswordOption = errorInfo.first == "user-pass-fail"
            binding.textViewError.setVisibleIf(showForgotPasswordOption, View.INVISIBLE)
            if (!showForgotPasswordOption) {
                showGenericError(errorInfo.second, object: MoAlertDialogActions{
                    override fun onConfirmActionPressed() {
                        super.onConfirmActionPressed()
                    }
                })
            }
        }

        // Mirrors the view model's busy flag in the loading indicator.
        viewModel.isBusy.observe(this) { isBusy ->
            if(isBusy) showLoading(true) else showLoading(false)

        }
    }

    private fun initializeViews() {
        loadingDialog = BKLoadingDialog.newInstance(false)
        closeSessionDialog = BKTwoOptionsAlertDialog.newInstance(0,
            R.string.close_session_dialog_title,
            R.string.close_session_dialog_button_positive,
            R.string.close_session_dialog_button_negative)
        closeSessionDialog.setCallback(this)

        binding.textViewWelcomeHeader.text = viewModel.getHeaderName()

        binding.buttonLogin.setOnClickListener {
            // The outcome arrives through the observers, not a return value.
            viewModel.authenticate(binding.editTextPassword.text.toString())
        }

        binding.containerBiometrics.setOnClickListener {
            // Unlike the automatic call in onCreate, no preference flag is passed here.
            viewModel.performBiometricAuthentication(this, getString(R.string.biometrics_prompt_description))
        }

        binding.imageViewLogout.setOnClickListener {
            closeSessionDialog.show(supportFragmentManager, "close_session_confirmation_dialog")
        }

        binding.textViewForgotPassword.setOnClickListener {
            startActivity(Intent(this,ResetPasswordActivity::class.java))
        }

        // Swaps the field border drawable as focus changes.
        binding.editTextPassword.setOnFocusChangeListener { _, hasFocus ->
            binding.containerPassword.background = if(hasFocus) ContextCompat.getDrawable(this, R.drawable.background_rounded_edge_card_white_border_sepia)
                else ContextCompat.getDrawable(this, R.drawable.background_rounded_edge_card_white_border_light_grey)
        }

        // Any edit to the password clears the inline error.
        binding.editTextPassword.onTextChanged {
            binding.textViewError.visibility = View.INVISIBLE
        }
    }
}
