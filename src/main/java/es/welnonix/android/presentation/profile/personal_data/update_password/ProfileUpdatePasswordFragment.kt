/*
 * Change-password screen that validates the new password as the user types and then sends it. Text
 * edits in either field go to viewModel.validateInput, and each emitted state sets the strength
 * bar and whether the button is enabled. A tap locks the button, starts the loading animation and
 * calls requestUpdatePassword. The error and success flags then lead to an error message or to a
 * dialog that closes the screen. The binding exists only between onCreateView and onDestroyView.
 */
package es.welnonix.android.presentation.profile.personal_data.update_password

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentProfileUpdatePasswordBinding
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.resetPassword.regeneratePassword.ResetPasswordActivity
import es.welnonix.android.util.onTextChanged
import es.welnonix.android.util.setOnSafeClickListener

/**
 * Change password screen of the profile (destination passwordFragment): the new password twice,
 * its strength, and a link to the reset flow for users who forgot the current one. A successful
 * update shows a confirmation and leaves the screen.
 */
class ProfileUpdatePasswordFragment : AbstractFragmentView<ProfileUpdatePasswordVM>() {

    /**
     * Cleared in onDestroyView so the fragment does not hold the old view hierarchy after its view
     * is gone.
     */
    private var _binding: FragmentProfileUpdatePasswordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int = R.layout.fragment_profile_update_password

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setToolbarTitleAndColor(
            getString(R.string.change_password),
            resources.getColor(R.color.brown_grey)
        )
        _binding = FragmentProfileUpdatePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listOf(binding.editTextNewPassword, binding.editTextNewPasswordConfirmation).forEach {
            // Either field revalidates both, so a mismatch clears as soon as they agree.
            it.onTextChanged {
                viewModel.validateInput(
                    binding.editTextNewPassword.text.toString(),
                    binding.editTextNewPasswordConfirmation.text.toString()
                )
            }
        }
        // Stays disabled until a state reports isInputValid, so an untouched form cannot be sent.
        binding.buttonUpdatePassword.isEnabled = false
        binding.buttonUpdatePassword.setOnSafeClickListener {
            // Locked at once so a second request cannot start while the first runs. Only the error
            // branch enables it again, and only if the input is still valid.
            binding.buttonUpdatePassword.isEnabled = false
            binding.animationLoading.visibility = View.VISIBLE
            binding.animationLoading.playAnimation()
            // Only the new password is sent. The confirmation field is used only in validation.
            viewModel.requestUpdatePassword(binding.editTextNewPassword.text.toString())
        }
        binding.textViewRecoverPassword.setOnSafeClickListener {
            // The reset flow opens on top of this screen, which stays in the back stack.
            startActivity(Intent(requireContext(), ResetPasswordActivity::class.java))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ProfileUpdatePasswordVM::class.java)
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { state ->
            state ?: return@observe
            // Updated for every state, including errors and success, so the bar always follows the
            // last validated text.
            binding.viewPasswordStrength.setStrengthLevel(state.passwordStrength)
            if (state.isError) {
                hideLoading()
                // The flag is cleared on the shared state object, so the same state delivered
                // again, for example when the observer restarts, does not show the error twice.
                state.isError = false
                showGenericError(state.errorMessage)
                // After a failure the button follows the validation result, so the user can retry
                // without retyping.
                binding.buttonUpdatePassword.isEnabled = state.isInputValid
            } else if (state.isUpdateSuccess) {
                hideLoading()
                // Cleared for the same reason as isError, so the dialog cannot open twice for one
                // success.
                state.isUpdateSuccess = false
                showSuccessDialog()
            } else {
                // Ordinary validation updates only set the button.
                binding.buttonUpdatePassword.isEnabled = state.isInputValid
            }
        }
    }

    private fun hideLoading() {
        binding.animationLoading.cancelAnimation()
        binding.animationLoading.visibility = View.GONE
    }

    private fun showSuccessDialog() {
        val dialog = BKOneOptionAlertDialog.newInstance(
            0,
            R.string.profile_update_password_success_title,
            R.string.profile_update_password_success_subtitle,
            R.string.form_contact_success_button_text,
            false
        )
        dialog.setCallback(object : BKAlertDialogActions {
            override fun onConfirmActionPressed() {
                dialog.dismiss()
                // Leaving happens only from the dialog's confirm action, after it has been
                // dismissed.
                close()
            }
        })
        dialog.show(childFragmentManager, "TAG_PROFILE_UPDATE_PASSWORD_SUCCESS")
    }

    /**
     * Back to the personal data screen or, when the screen was opened directly (home popup, push
     * link), out of the profile actions activity.
     */
    private fun close() {
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }
}
