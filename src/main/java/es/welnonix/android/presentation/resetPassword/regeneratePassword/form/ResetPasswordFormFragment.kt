/*
 * Shows the email step of the reset flow. Typing revalidates the address in the activity-scoped
 * ResetPasswordFormVM, and the next button sends the reset request while a loading animation
 * plays. Each emitted state sets whether the button can be pressed, advances the host after a
 * successful request, shows any error once and then stops the animation.
 */
package es.welnonix.android.presentation.resetPassword.regeneratePassword.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentResetPasswordFormBinding
import es.welnonix.android.presentation.resetPassword.regeneratePassword.ResetPasswordActions
import es.welnonix.android.util.KeyboardUtils
import es.welnonix.android.util.onTextChanged
import es.welnonix.android.util.setOnSafeClickListener

class ResetPasswordFormFragment : AbstractFragmentView<ResetPasswordFormVM>() {

    private var _binding: FragmentResetPasswordFormBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentResetPasswordFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            with(layoutEmailEditText) {
                editTextBox.onTextChanged {
                    viewModel.validateInput(it)
                }

                // The border shows focus: the sepia drawable while the field has focus, and light
                // gray otherwise.
                editTextBox.setOnFocusChangeListener { _, hasFocus ->
                    container.background = ContextCompat.getDrawable(
                        requireContext(),
                        if (hasFocus) {
                            R.drawable.background_square_edge_card_white_border_sepia
                        } else {
                            R.drawable.background_square_edge_card_white_border_light_gray
                        }
                    )
                }
            }

            buttonNextStep.setOnSafeClickListener {
                // Disabling the button first blocks a second request until the next emitted state
                // re-enables it from isInputValid.
                updateNextButtonState(false)
                animationLoading.playAnimation()
                animationLoading.visibility = View.VISIBLE

                KeyboardUtils.hideSoftKeyboard(requireContext(), it)
                // The request call takes no address, so the trimmed email must reach the
                // repository before it.
                viewModel.updateEmailForm(layoutEmailEditText.editTextBox.text.toString().trim())
                viewModel.sendResetPasswordRequest()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        with(activity) {
            // Stops the window from resizing or panning when the keyboard opens; the safe call
            // skips this if no activity is attached.
            this?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun initViewModel() {
        // Scoped to the activity, so the state survives recreation of this fragment's view.
        viewModel = ViewModelProvider(requireActivity()).get(ResetPasswordFormVM::class.java)
    }

    override fun bindViewState() {
        with(viewModel) {
            viewState.observe(this@ResetPasswordFormFragment) { state ->
                state?.let {
                    updateNextButtonState(it.isInputValid)
                    // After the host advances, the flag is cleared so a later emission does not
                    // move the pager again; the cast throws if the host does not implement
                    // ResetPasswordActions.
                    if (it.resetPasswordStatus) {
                        (activity as ResetPasswordActions).nextPage()
                        clearResetPasswordStatus()
                    }
                    if (it.isError) {
                        showGenericError(it.errorMessage)
                        // The flag is cleared on the emitted object itself, so a repeat delivery
                        // of that same object does not show the error again.
                        it.isError = false
                    }
                    hideAnimation()
                }
            }
        }
    }

    private fun hideAnimation() {
        with(binding.animationLoading) {
            // This runs on every emission, including keystrokes, so only an animation that is
            // playing gets stopped and hidden.
            if (isAnimating) {
                cancelAnimation()
                visibility = View.GONE
            }
        }
    }

    private fun updateNextButtonState(value: Boolean) {
        with(binding.buttonNextStep) {
            isClickable = value
            isEnabled = value
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_reset_password_form

}
