/*
 * Shows the loyalty legal terms and lets the user either accept them or unsubscribe from the
 * loyalty programme. onCreate inflates the view binding, gets LoyaltyTermsVM, wires the listeners
 * and then observes the view state. User actions go to the view model, and each state emission
 * updates the subscribe button, the dim overlay and any error. The screen cannot be left with
 * back; it closes itself once the state reports isLoyaltyUpdated, which is set by either accepting
 * the terms or a successful unsubscribe.
 */
package es.welnonix.android.presentation.loyalty.terms

import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.ViewModelProvider

import es.welnonix.android.R
import es.welnonix.android.api.Constants
import es.welnonix.android.base.view.AbstractActivityView
import es.welnonix.android.databinding.ActivityLoyaltyTermsBinding
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.web.WebActivity
import es.welnonix.android.presentation.web.WebViewFontSize
import es.welnonix.android.util.setHighlightedTextClickListener
import es.welnonix.android.util.setOnSafeClickListener

class LoyaltyTermsActivity : AbstractActivityView() {

    /**
     * Holds the binding only between onCreate and onDestroy, and the binding getter throws if it
     * is used outside that window.
     */
    private var _binding: ActivityLoyaltyTermsBinding? = null
    private val binding get() = _binding!!

    private var unsubscribeDialog : BKTwoOptionsAlertDialog? = null

    private lateinit var viewModel: LoyaltyTermsVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityLoyaltyTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(LoyaltyTermsVM::class.java)

        setupViews()
        observeViewState()

    }

    /**
     * The layout comes from the view binding set in onCreate, so no resource id is given.
     */
    override fun getLayoutResId(): Int? {
        return null
    }

    override fun onBackPressed() {
        // Not allowed
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun observeViewState() {

        viewModel.viewState.observe(this, {
            updateSubscribeButtonState(it.isLegalAccepted)
            binding.ivDim.visibility = if (it.isLoading) View.VISIBLE else View.GONE

            if (it.isError) {
                showGenericError(it.errorMessage)
            }

            // On successfully changing loyalty status
            if (it.isLoyaltyUpdated)
                finish()
        })

    }

    private fun setupViews() {

        // The dialog is built once and reused: confirming asks the view model to unsubscribe, and
        // cancelling just dismisses it.
        unsubscribeDialog = BKTwoOptionsAlertDialog.newUnsubscribeMbkInstance()
        unsubscribeDialog!!.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                viewModel.requestUnsubscribeLoyalty()
            }

            override fun onDialogNegativeButtonPress() {
                unsubscribeDialog!!.dismiss()
            }

        })

        attachLegalListeners()
        attachButtonListeners()

    }

    private fun attachLegalListeners() {

        binding.textViewLegal.setHighlightedTextClickListener(
            getString(R.string.dialog_loyalty_terms_subscribe_description_link)
        ) {
            launchWebView(
                R.string.settings_terms_conditions_mbk,
                Constants.getGeneralConditionsMbkUrl()
            )
        }

        // The switch is toggled by hand on ACTION_UP, and every touch is consumed by returning
        // true, so the widget's own toggle never runs and one tap cannot flip it twice. Example:
        // the switch is unchecked, the tap is released, the switch becomes checked and the view
        // model gets true, which enables the subscribe button.
        binding.switchLegal.setOnTouchListener { _, event ->

            if (event?.action == MotionEvent.ACTION_UP) {
                binding.switchLegal.isChecked = !binding.switchLegal.isChecked
                viewModel.setLegalValidationStatus(binding.switchLegal.isChecked)
            }

            // Avoid triggering actions more as necessary
            true
        }

    }

    private fun attachButtonListeners() {

        binding.buttonSubscribe.setOnSafeClickListener {
            viewModel.requestAcceptLegal()
        }

        binding.buttonUnsubscribe.setOnSafeClickListener {
            showUnsubscribeDialog()
        }
    }

    private fun showUnsubscribeDialog() {
        unsubscribeDialog!!.show(supportFragmentManager, "unsubscribe_mbk_dialog")
    }

    private fun launchWebView(titleId: Int, url: String) {
        startActivity(
            WebActivity.newInstance(this, titleId, url, WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL)
        )
    }

    /**
     * Follows isLegalAccepted, so the button stays disabled until the switch is on.
     */
    private fun updateSubscribeButtonState(state: Boolean) {
        binding.buttonSubscribe.isClickable = state
        binding.buttonSubscribe.isEnabled = state
    }

}
