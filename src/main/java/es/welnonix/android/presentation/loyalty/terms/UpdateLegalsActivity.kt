/*
 * Screen that asks the user to accept updated legal terms and to choose whether to keep commercial
 * communications, then passes that choice to UpdateLegalsVM. onCreate inflates the binding, gets
 * the view model, wires the listeners and then observes viewState. The observer dims the screen
 * while loading and closes the activity on an error or once the update succeeds. Pressing Next
 * with the switch off shows a confirmation dialog once. The view model records that the dialog was
 * shown, so a later press sends the request. The activity calls finish only from the view-state
 * observer.
 */
package es.welnonix.android.presentation.loyalty.terms

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import es.welnonix.android.R
import es.welnonix.android.api.Constants
import es.welnonix.android.base.view.AbstractActivityView
import es.welnonix.android.databinding.ActivityUpdateLegalsBinding
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.web.WebActivity
import es.welnonix.android.presentation.web.WebViewFontSize
import es.welnonix.android.util.setHighlightedTextClickListener
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf

class UpdateLegalsActivity : AbstractActivityView() {

    private lateinit var viewModel: UpdateLegalsVM
    private var _binding: ActivityUpdateLegalsBinding? = null
    /**
     * Non-null accessor, valid only between the inflate in onCreate and onDestroy, which clears
     * _binding; any use after onDestroy throws.
     */
    private val binding get() = _binding!!
    /**
     * Built once in setupViews and reused for every Next press.
     */
    private lateinit var canceledTermsDialog: BKTwoOptionsAlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityUpdateLegalsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // ViewModelProvider returns the same instance across configuration changes, so the
        // dialog-shown flag survives rotation.
        viewModel = ViewModelProvider(this)[UpdateLegalsVM::class.java]
        setupViews()
        observeViewState()
    }

    /**
     * Empty override that does not call super, so the system back action does nothing.
     */
    override fun onBackPressed() {
        // user cant back from here
    }

    override fun getLayoutResId(): Int? = null


    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun observeViewState() {
        viewModel.viewState.observe(this) { state ->
            binding.ivDim.setVisibleIf(state.isLoading)
            // On failure the message is shown and the screen closes, so the user does not stay on
            // a failed screen.
            if (state.isError) {
                showGenericError(state.errorMessage)
                finish()
            }
            if (state.isTermsUpdated) {
                finish()
            }
        }
    }

    private fun setupViews() {

        // Both listeners sit on the same text view, each bound to the part of the text that
        // matches its link string resource.
        binding.textViewContent.setHighlightedTextClickListener(getString(R.string.dialog_conditions_update_content_link1)) {
            val url = Constants.getTermsUrl()
            startActivity(WebActivity.newInstance(this, R.string.title_activity_web_terms, url, WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL))
        }

        binding.textViewContent.setHighlightedTextClickListener(getString(R.string.dialog_conditions_update_content_link2)) {
            val url = Constants.getPrivacyPolicyUrl()
            startActivity(
                WebActivity.newInstance(
                    this,
                    R.string.title_activity_web_privacy_policy,
                    url,
                    WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL
                )
            )
        }

        binding.ivQr.setOnSafeClickListener {
            try {
                // Opens the link in an external browser; ActivityNotFoundException is caught so
                // that the tap is ignored when nothing can handle the intent.
                val url = "https://qrco.de/bd3YQV"
                val uri = Uri.parse(url)
                val launchBrowser = Intent(Intent.ACTION_VIEW, uri)
                startActivity(launchBrowser)
            } catch (_: ActivityNotFoundException) {
            }
        }

        canceledTermsDialog =
            BKTwoOptionsAlertDialog.newUnsuscribeComercialInstance()
        canceledTermsDialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                // Turns the switch back on and marks the dialog as shown; the request is sent only
                // when Next is pressed again.
                binding.switchLegal.isChecked = true
                viewModel.setCanceledTermsDialogShown()
            }

            override fun onDialogNegativeButtonPress() {
                canceledTermsDialog.dismiss()
                // Keeps the switch off but marks the dialog as shown, so the next Next press sends
                // false.
                viewModel.setCanceledTermsDialogShown()
            }
        })

        attachButtonListeners()
    }

    private fun attachButtonListeners() {
        binding.btNext.setOnSafeClickListener {
            val isCommercialCommunicationsActive = binding.switchLegal.isChecked
            // Example: with the switch off, the first press shows the dialog; after either button
            // sets the flag, the second press calls requestUpdateStatusForTerms with the current
            // switch value.
            if (!isCommercialCommunicationsActive && !viewModel.isCanceledTermsDialogShown()) {
                showUnsubscribeDialog()
            } else {
                viewModel.requestUpdateStatusForTerms(binding.switchLegal.isChecked)
            }
        }
    }

    private fun showUnsubscribeDialog() {
        canceledTermsDialog.show(supportFragmentManager, "unsubscribe_mbk_dialog")
    }
}
