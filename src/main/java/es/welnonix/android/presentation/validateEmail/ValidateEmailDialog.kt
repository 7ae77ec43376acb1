/*
 * Shows a non-cancelable dialog that sends an email-validation request for one address and reports
 * the outcome. The email, a copy of it as the old email, and an optional user id arrive through
 * fragment arguments. The dialog shares an activity-scoped ValidateEmailVM and asks it to check
 * the address. It then redraws from the view model's state: the positive button follows whether
 * the input is valid, errors show a toast and a generic error, and success opens a confirmation
 * alert. Both dismiss paths notify the parent fragment through Callback.
 */
package es.welnonix.android.presentation.validateEmail

import android.os.Bundle
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractDialogFragmentView
import es.welnonix.android.databinding.FragmentValidateEmailDialogBinding
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.util.setOnSafeClickListener

class ValidateEmailDialog : AbstractDialogFragmentView<ValidateEmailVM>() {

    private var _binding: FragmentValidateEmailDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    var userEmail: String? = ""
    var userId: Int? = null
    var userOldEmail: String? = ""

    override fun getLayoutResId(): Int = R.layout.fragment_validate_email_dialog

    companion object {
        /**
         * Stores the same address under both the new and old email keys; the id key is written
         * only when userId is non-null.
         */
        fun newInstance(email: String, userId: Int? = null) = ValidateEmailDialog().apply {
            arguments = Bundle().apply {
                putString("validate_user_email", email)
                putString("validate_user_old_email", email)
                userId?.let { putInt("validate_user_oid", userId) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userEmail = arguments?.getString("validate_user_email")
        userOldEmail = arguments?.getString("validate_user_old_email")
        // Bundle.getInt returns 0 for a missing key, so without an id argument userId becomes 0;
        // it stays null only if arguments itself is null.
        userId = arguments?.getInt("validate_user_oid")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set here so back presses and outside taps do not close the dialog; the buttons,
        // onConfirmActionPressed and onPause dismiss it instead.
        isCancelable = false
        // Window features must be requested before the dialog's content is set, which is why this
        // runs while the view is still being created.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        _binding = FragmentValidateEmailDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textPositive.setOnSafeClickListener {
            // Falls back to the current email so the request does not carry a null old address
            // when that argument was missing.
            if(userOldEmail == null) userOldEmail = userEmail
            showLoading(true)
            viewModel.requestValidateEmail(userEmail, userOldEmail, userId)
            // Disabled to block repeat taps while the request runs; the next state emission
            // re-enables it if the input is still valid.
            updatePositiveButtonState(false)
        }

        binding.textNegative.setOnSafeClickListener {
            (parentFragment as Callback?)?.onValidationEmailDialogDismiss()
            dismiss()
        }

        // Validating at startup emits a new state, which the observer turns into the positive
        // button's initial enabled state.
        userEmail?.let { email ->
            binding.tvMail.text = email
            viewModel.validateInput(email)
        }
    }

    /**
     * Behaves like the negative button: it tells the parent, then closes.
     */
    override fun onConfirmActionPressed() {
        (parentFragment as Callback?)?.onValidationEmailDialogDismiss()
        dismiss()
    }

    override fun onResume() {
        super.onResume()

        val window = dialog?.window
        val display = activity?.windowManager?.defaultDisplay
        var width = 0

        val metrics = DisplayMetrics()
        display?.getMetrics(metrics)

        display?.let {
            width = metrics.widthPixels
        }

        // Screen width minus the dialog margin on both sides
        val padding = context?.resources?.getDimensionPixelSize(R.dimen.generic_dialog_margin)?:0
        // Example: a 1080 px wide screen with a 24 px margin gives 1080 - 48 = 1032 px.
        width -= (padding * 2)
        val height = WindowManager.LayoutParams.WRAP_CONTENT

        window?.setLayout(width, height)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initViewModel() {
        // Scoped to the activity, so the state outlives this dialog and is shared by every
        // instance shown from that activity.
        viewModel = ViewModelProvider(requireActivity()).get(ValidateEmailVM::class.java)
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { state ->
            updatePositiveButtonState(state.isInputValid)

            if(state.isError) {
                Toast.makeText(requireContext(), state.errorMessage, Toast.LENGTH_LONG).show()
                showGenericError(state.errorMessage)
                showLoading(false)
            } else if(state.isValidationSuccess) {
                showLoading(false)
                // Reset in place so the retained state does not reopen the confirmation alert when
                // LiveData redelivers it to a later observer.
                state.isValidationSuccess = false
                BKOneOptionAlertDialog.emailValidationResent()
                    .show(childFragmentManager, "email_validation_resent_tag")
            }
        }
    }

    private fun updatePositiveButtonState(value: Boolean) {
        // Both flags are set so the view neither looks active nor reacts to taps.
        binding.textPositive.isClickable = value
        binding.textPositive.isEnabled = value
    }

    interface Callback {
        /**
         * The empty default body lets parents implement Callback without overriding anything.
         */
        fun onValidationEmailDialogDismiss() {}
    }

    override fun onPause() {
        super.onPause()
        // Closing on pause means the dialog does not survive the app going to the background.
        dismiss()
    }
}
