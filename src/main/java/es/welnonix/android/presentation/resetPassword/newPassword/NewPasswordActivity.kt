/*
 * Lets the user set a new password after opening a reset link. The email, token and user id come
 * from the launching intent, and the view model first checks the token, then validates both fields
 * as the user types and finally submits the reset. The activity only renders what NewPasswordVM
 * publishes: busy state, button enablement, per-field state, errors and success. In onCreate the
 * intent must be read before checkTokenExpiration, and the dialog callback set before any error
 * can show the dialog. The outcome goes back to the caller through setResult before finish.
 */
package es.welnonix.android.presentation.resetPassword.newPassword

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.belrabex.mo.alert_dialog.one_option.BKAlertDialogActions
import com.belrabex.mo.base.view.BaseActivity
import com.google.android.material.textfield.TextInputEditText
import es.welnonix.android.databinding.ActivityNewPasswordBinding
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.util.NavigationCodes
import es.welnonix.android.util.changeColorForWord
import es.welnonix.android.util.getTextTrim
import es.welnonix.android.util.helpers.ErrorHelper
import es.welnonix.android.util.onTextChanged
import es.welnonix.android.util.setOnSafeClickListener

class NewPasswordActivity : BaseActivity() {
    private var _binding: ActivityNewPasswordBinding? = null
    /**
     * Throws if read before onCreate has inflated the layout.
     */
    private val binding: ActivityNewPasswordBinding
        get() = _binding!!

    private lateinit var viewModel: NewPasswordVM

    /**
     * One dialog per activity instance; the isAdded check below stops it from being shown twice
     * when several link errors arrive.
     */
    private val openingLinkErrorDialog =
        BKTwoOptionsAlertDialog.newOpeningLinkErrorInstance()

    /**
     * These stay empty strings when an extra is missing, and are still passed to the view model as
     * they are.
     */
    private var email = ""
    private var token = ""
    private var userId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityNewPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[NewPasswordVM::class.java]

        getIntentData()
        setupErrorDialogs()
        setupViews()
        connectViewModel()

        // Runs after getIntentData, so the token check sees the extras (or empty strings if they
        // were absent).
        viewModel.checkTokenExpiration(email, token, userId)
    }

    private fun getIntentData() {
        // With no extras bundle at all, all three values keep their empty defaults.
        this.intent.extras?.let{
            email = it.getString("extra_email") ?: ""
            token = it.getString("extra_token") ?: ""
            userId = it.getString("extra_user_id") ?: ""
        }
    }

    private fun setupErrorDialogs() {
        openingLinkErrorDialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                // 204: the reset link could not be used
                setResult(NavigationCodes.RESULT_NAVIGATE_TO_REGENERATE_PASSWORD)
                finish()
            }

            // Finishes without setResult, so the caller gets the default result rather than a
            // navigation code.
            override fun onDialogNegativeButtonPress() {
                super.onDialogNegativeButtonPress()
                finish()
            }
        })
    }

    private fun setupViews() {
        binding.imageViewClose.setOnSafeClickListener { finish() }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.layoutNewPassword.editTextPassword.setAutofillHints(View.AUTOFILL_HINT_PASSWORD)
            binding.layoutRepeatNewPassword.editTextPassword.setAutofillHints(View.AUTOFILL_HINT_PASSWORD)
        }
        // Starting state: an info hint under the new password and nothing under the repeat field.
        updateNewPasswordFieldState(NewPasswordFieldState.INFORMATION_PASSWORD)
        updateRepeatPasswordFieldState((NewPasswordFieldState.EMPTY_PASSWORD))

        // Both fields trigger validation with both trimmed values, so editing either one re-checks
        // the match; for example, correcting the repeat field can turn a mismatch state into a
        // secure one.
        listOf(
            binding.layoutNewPassword.editTextPassword,
            binding.layoutRepeatNewPassword.editTextPassword,
        ).forEach { it.onTextChanged {
            viewModel.validatePasswords(
                binding.layoutNewPassword.editTextPassword.getTextTrim(),
                binding.layoutRepeatNewPassword.editTextPassword.getTextTrim()
            )
        } }

        binding.buttonSetNewPassword.setOnSafeClickListener {
            // Only the trimmed new password is sent; the repeat value is not, since matching is
            // enforced by isInputValid enabling the button.
            viewModel.resetUserPassword(
                    email,
                    binding.layoutNewPassword.editTextPassword.getTextTrim(),
                    token,
                    userId
                )
        }
    }

    private fun connectViewModel() {
        // Each error arrives as a pair of the error and a retry action; the error's message is
        // compared by exact text.
        viewModel.onError.observe(this) {
            // Errors about the reset link itself show the opening-link dialog instead of a generic error
            when(it.first.message) {
                "email-not-found",
                "password-not-found",
                "generate-password-fail",
                "token-not-valid",-> {
                    if (!openingLinkErrorDialog.isAdded)
                        openingLinkErrorDialog.show(supportFragmentManager,
                            "HomeDeliveryShoppingListFragment")
                    // Returning here skips the generic error dialog for these link errors.
                    return@observe
                }
            }

            showGenericError(
                ErrorHelper.getParsedErrorMessage(it.first),
                object : BKAlertDialogActions {
                    override fun onConfirmActionPressed() {
                        super.onConfirmActionPressed()
                        // The retry action is invoked only for no-internet errors; any other error
                        // just closes the dialog.
                        if (ErrorHelper.getErrorType(it.first) == ErrorHelper.NO_INTERNET)
                            it.second.invoke()
                    }
                }
            )
        }
        viewModel.isBusy.observe(this) {
            showLoading(it)
        }
        viewModel.isInputValid.observe(this) {
            binding.buttonSetNewPassword.isEnabled = it
        }
        viewModel.newPasswordFieldState.observe(this){
            updateNewPasswordFieldState(it)
        }
        viewModel.repeatPasswordFieldState.observe(this){
            updateRepeatPasswordFieldState(it)
        }
        viewModel.onSuccessfulResetPassword.observe(this) {
            // A false value is ignored, so only a successful reset closes the screen.
            if (it) {
                // 205: the password was reset
                setResult(NavigationCodes.RESULT_SUCCESSFUL_RESET_PASSWORD)
                finish()
            }
        }
    }

    /**
     * Applies one enum entry to the new-password field: message text, the colored word inside it,
     * icon and icon tint. For example, SHORT_PASSWORD shows ic_error tinted red_error and colors
     * its short-colored string in the same red.
     */
    private fun updateNewPasswordFieldState(passwordState: NewPasswordFieldState) {
        binding.textViewPasswordState.text = getString(passwordState.contentMessageId)
        binding.textViewPasswordState.changeColorForWord(getString(passwordState.contentMessageColoredId), passwordState.colorId, this)
        binding.imageViewPasswordState.setImageResource(passwordState.iconId)
        binding.imageViewPasswordState.setColorFilter(ContextCompat.getColor(this, passwordState.colorId), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /**
     * Mirrors updateNewPasswordFieldState for the repeat-password views.
     */
    private fun updateRepeatPasswordFieldState(passwordState: NewPasswordFieldState) {
        binding.textViewRepeatPasswordState.text = getString(passwordState.contentMessageId)
        binding.textViewRepeatPasswordState.changeColorForWord(getString(passwordState.contentMessageColoredId), passwordState.colorId, this)
        binding.imageViewRepeatPasswordState.setImageResource(passwordState.iconId)
        binding.imageViewRepeatPasswordState.setColorFilter(ContextCompat.getColor(this, passwordState.colorId), android.graphics.PorterDuff.Mode.SRC_IN);
    }
}
