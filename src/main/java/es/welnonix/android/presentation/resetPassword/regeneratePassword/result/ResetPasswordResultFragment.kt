/*
 * Shows the screen after a password reset request: the email the instructions went to, a loading
 * animation and a try-again link. It shares its ResetPasswordResultVM with the hosting activity.
 * It observes that model's state to fill in the email text and to show or hide the animation.
 * Try-again taps go to the model, which sends the request again.
 */
package es.welnonix.android.presentation.resetPassword.regeneratePassword.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.belrabex.mo.utils.changeFontForWord
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentResetPasswordResultBinding
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf

class ResetPasswordResultFragment: AbstractFragmentView<ResetPasswordResultVM>() {

    /**
     * Set to null in onDestroyView so the fragment holds no views after its view is gone. The
     * binding getter throws while this is null, so read binding only between onCreateView and
     * onDestroyView.
     */
    private var _binding: FragmentResetPasswordResultBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int = R.layout.fragment_reset_password_result

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentResetPasswordResultBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the animation once. Its visibility is then driven by isLoading in bindViewState,
        // so it is only seen while a request is running.
        binding.animationLoading.playAnimation()

        binding.textViewTryAgain.setOnSafeClickListener {
            viewModel.sendResetPasswordRequest()
        }

        // If the font resource loads, it is passed to changeFontForWord together with the body
        // text view and the email-word string. A null font skips the call.
        ResourcesCompat.getFont(BKApplication.getAppContext(), R.font.flame_regular)?.apply {
            changeFontForWord(
                    binding.textViewBody2,
                getString(R.string.profile_personal_data_recover_password_instructions_email_word),
                    this
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // This mode is set on the activity window, not on the fragment, so it stays in effect for
        // whatever that window shows afterwards.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initViewModel() {
        // The model is scoped to the activity, so fragments there that ask the same way get this
        // one instance, and it outlives this fragment's view.
        viewModel = ViewModelProvider(requireActivity()).get(ResetPasswordResultVM::class.java)
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { viewState ->
            viewState?.let {
                // Every state emission rewrites the email, including the empty initial one sent
                // before the repository supplies an address.
                updateView(it.email)
                binding.animationLoading.setVisibleIf(it.isLoading)
            }
        }
    }

    private fun updateView(email: String) {
        binding.textViewEmail.text = email
    }
}
