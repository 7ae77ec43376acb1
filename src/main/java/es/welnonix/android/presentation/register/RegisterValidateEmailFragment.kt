/*
 * Shows the step after registration, where the user can close the flow or open a dialog for email
 * validation. It gets the activity-scoped RegisterVM and keeps the latest non-empty
 * registeredUserEmail from its state. The send button uses that email to show ValidateEmailDialog.
 * The animation replays on resume and whenever the fragment becomes visible to the user.
 */
package es.welnonix.android.presentation.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentRegisterValidateEmailBinding
import es.welnonix.android.presentation.validateEmail.ValidateEmailDialog
import es.welnonix.android.util.setOnSafeClickListener

class RegisterValidateEmailFragment : AbstractFragmentView<RegisterVM>(), ValidateEmailDialog.Callback {

    private var _binding: FragmentRegisterValidateEmailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var registeredUserEmail: String = ""

    override fun getLayoutResId(): Int = R.layout.fragment_register_validate_email

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRegisterValidateEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonClose.setOnSafeClickListener {
            (activity as RegisteringActions).closeRegistration()
        }

        binding.buttonSendEmail.setOnSafeClickListener {
            showValidationDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.animationRegistered.playAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Uses _binding because this hint can arrive while no view exists, and then the call is
        // skipped.
        if (isVisibleToUser) {
            _binding?.animationRegistered?.playAnimation()
        }
    }

    override fun initViewModel() {
        // Scoped to the activity, so this fragment reads the same RegisterVM state as other
        // fragments that get it the same way.
        viewModel = ViewModelProvider(requireActivity()).get(RegisterVM::class.java)
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this, Observer {
            // An empty email never overwrites one that was already kept.
            if (it != null && it.registeredUserEmail.isNotEmpty()) {
                registeredUserEmail = it.registeredUserEmail
            }
        })
    }

    private fun showValidationDialog() {
        // Tapping does nothing until a non-empty email has come from the state.
        if(registeredUserEmail.isNotEmpty()) {
            ValidateEmailDialog
                    .newInstance(registeredUserEmail)
                    .show(childFragmentManager, "validate_email_fragment")
        }
    }


}
