/*
 * Asks the user to accept an updated privacy policy, optionally with a newsletter opt-in switch.
 * When the view is created, it reads the check_optin_required intent extra, sets up the switches,
 * links and buttons, and observes the activity-scoped PrivacyPolicyUpdatedVM. Accept sends the
 * request through the view model, and deny asks it to log out. When the view model reports the
 * acceptance result, the activity finishes.
 */
package es.welnonix.android.presentation.privacyPolicy

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.belrabex.mo.alert_dialog.one_option.BKAlertDialogActions
import com.belrabex.mo.base.view.BaseFragment
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.api.Constants
import es.welnonix.android.databinding.FragmentPrivacyPolicyUpdatedBinding
import es.welnonix.android.presentation.web.WebActivity
import es.welnonix.android.presentation.web.WebViewFontSize
import es.welnonix.android.util.NavigationCodes
import es.welnonix.android.util.setHighlightedTextClickListener
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf

class PrivacyPolicyUpdatedFragment : BaseFragment() {

    private var _binding: FragmentPrivacyPolicyUpdatedBinding?  = null
    private val binding get() = _binding!!

    /**
     * Decides whether the newsletter switch shows, its starting state, and which analytics events
     * are sent.
     */
    var isCheckOptinRequired = false

    /**
     * activityViewModels ties the view model to the host activity rather than to this fragment's
     * view.
     */
    private val viewModel by activityViewModels<PrivacyPolicyUpdatedVM>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPrivacyPolicyUpdatedBinding.inflate(inflater, container, false)

        // Must run before initializeViews and logShowPrivacyPolicyEvent, because both read
        // isCheckOptinRequired.
        getArgumentData()
        initializeViews()
        connectViewModel()

        logShowPrivacyPolicyEvent()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getArgumentData() {
        // A null intent or a missing extra both give false.
        isCheckOptinRequired = requireActivity().intent?.getBooleanExtra(
            "check_optin_required", false) ?: false
    }

    private fun initializeViews() {
        //NewsSwitch
        binding.switchNews.setVisibleIf(isCheckOptinRequired)
        binding.textViewNews.setVisibleIf(isCheckOptinRequired)
        // With opt-in required, the switch shows unchecked, so the user must opt in. Otherwise it
        // is hidden but checked, so Accept sends true.
        binding.switchNews.isChecked = !isCheckOptinRequired

        //Privacy policy
        binding.textViewPrivacyPolicy.setHighlightedTextClickListener(getString(R.string.privacy_policy_updated_legal_privacy)) {
            startActivity(WebActivity.newInstance(requireContext(), R.string.title_activity_web_privacy_policy, Constants.getPrivacyPolicyUrl(), WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL))
        }

        binding.textViewPrivacyPolicy.setHighlightedTextClickListener(getString(R.string.privacy_policy_updated_legal_terms)) {
            startActivity(WebActivity.newInstance(requireContext(), R.string.title_activity_web_terms, Constants.getTermsUrl(), WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL))
        }

        // The Accept button follows this switch: checking it enables the button, and unchecking
        // disables it.
        binding.switchPrivacyPolicy.setOnCheckedChangeListener { buttonView, isChecked ->
            updateAcceptButtonState(isChecked)
        }

        //Buttons
        binding.buttonAccept.setOnSafeClickListener {
            logAcceptPrivacyPolicyEvent(binding.switchNews.isChecked)
            // Disabled before the request is sent, so repeated taps can't send it twice; it is
            // enabled again when the error dialog is confirmed.
            updateAcceptButtonState(false)
            viewModel.sendAcceptPrivacyPolicyRequest(binding.switchNews.isChecked)
        }

        binding.buttonDeny.setOnSafeClickListener {
            viewModel.requestLogout()
        }
    }

    private fun connectViewModel() {
        //UserName
        viewModel.userName.observe(viewLifecycleOwner) {
            binding.textViewTitle.text = getString(R.string.privacy_policy_updated_title, it)
        }

        viewModel.isBusy.observe(viewLifecycleOwner) {
            showLoading(it)
        }

        viewModel.onError.observe(viewLifecycleOwner) {
            // Empty strings are ignored and show no dialog.
            if (it.isNotEmpty()) {
                showErrorMessage(it)
            }
        }

        viewModel.isPrivacyPolicyAccepted.observe(viewLifecycleOwner) {
            // A false value sets RESULT_NAVIGATE_TO_HOME as the activity result; in both cases the
            // activity then finishes.
            if (!it) {
                requireActivity().setResult(NavigationCodes.RESULT_NAVIGATE_TO_HOME)
            }
            requireActivity().finish()
        }
    }



    //Utils

    private fun updateAcceptButtonState(isAcceptButtonEnabled: Boolean) {
        binding.buttonAccept.isClickable = isAcceptButtonEnabled
        binding.buttonAccept.isEnabled = isAcceptButtonEnabled
    }

    private fun showErrorMessage(errorMessage: String) {
        // Shows the generic error 200 ms later on the main looper; confirming it re-enables
        // Accept.
        Handler(Looper.getMainLooper()).postDelayed({
            showGenericError(errorMessage, object : BKAlertDialogActions {
                override fun onConfirmActionPressed() {
                    super.onConfirmActionPressed()
                    updateAcceptButtonState(true)
                }
            })
        }, 200)
    }




    //Analytics

    private fun logShowPrivacyPolicyEvent() {
        if (isCheckOptinRequired) {
            FirebaseEventLog.sendShowPrivacyPolicyAndNewsletterEvent()
        } else {
            FirebaseEventLog.sendShowPrivacyPolicyEvent()
        }
    }

    private fun logAcceptPrivacyPolicyEvent(trackCommercials: Boolean) {
        if (isCheckOptinRequired) {
            // With opt-in required and the news switch on, this sends "analytics, commercial", and
            // with the switch off, "analytics". Without opt-in it is always "analytics", even
            // though the hidden switch is checked.
            val trackTypes = if (trackCommercials) {
                "analytics, commercial"
            } else {
                "analytics"
            }
            FirebaseEventLog.sendAcceptPrivacyPolicyAndNewsletterEvent(trackTypes)
        } else {
            FirebaseEventLog.sendAcceptPrivacyPolicyEvent("analytics")
        }
    }
}
