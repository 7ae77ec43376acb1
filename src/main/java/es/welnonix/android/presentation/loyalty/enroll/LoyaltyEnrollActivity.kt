/*
 * Shows the loyalty enrollment screen with terms and marketing checkboxes. The accept button is
 * enabled only while the required boxes are checked. Accept asks the view model to enable loyalty.
 * The observed state dims the screen while loading and closes it once enrollment succeeds. Decline
 * and close end the screen with a false result. The caller reads the result from the same extra
 * key and result code every time.
 */
package es.welnonix.android.presentation.loyalty.enroll

import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import es.welnonix.android.R
import es.welnonix.android.api.Constants
import es.welnonix.android.base.view.AbstractActivityView
import es.welnonix.android.databinding.ActivityLoyaltyEnrollBinding
import es.welnonix.android.presentation.validateEmail.ValidateEmailDialog
import es.welnonix.android.presentation.web.WebActivity
import es.welnonix.android.presentation.web.WebViewFontSize
import es.welnonix.android.util.setHighlightedTextClickListener

class LoyaltyEnrollActivity : AbstractActivityView(), ValidateEmailDialog.Callback {

    /**
     * This is set in onCreate and cleared in onDestroy. Reading binding outside that span throws.
     */
    private var _binding: ActivityLoyaltyEnrollBinding? = null
    private val binding
        get() = _binding!!

    private lateinit var viewModel: LoyaltyEnrollVM

    /**
     * Null because the content view comes from view binding instead.
     */
    override fun getLayoutResId(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before setupViews and observeViewState, because both read binding.
        _binding = ActivityLoyaltyEnrollBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Scoped to this activity, so the view model outlives configuration changes.
        viewModel = ViewModelProvider(this).get(LoyaltyEnrollVM::class.java)

        setupViews()
        observeViewState()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun observeViewState() {
        // The observer is bound to this activity's lifecycle. The dim overlay tracks isLoading on
        // every emission.
        viewModel.viewState.observe(this) { viewState ->
            binding.ivDim.isVisible = viewState.isLoading
            // Once enrolled, the screen closes as accepted.
            if (!viewState.isError && viewState.hasEnrolled) {
                finishWithResult(true)
            }
        }
    }

    private fun setupViews() {
        // Starts disabled. Checkbox listeners fire only on a change, so the button enables on the
        // first tick.
        binding.btAccept.isEnabled = false
        attachListeners()
        updateContent(shouldDisplayMarketing())
    }

    private fun updateContent(shouldDisplayMarketing: Boolean) {
        if (shouldDisplayMarketing) {
            // Both boxes are required, and each listener reads the other box's current state.
            // Example: ToS checked with marketing unchecked leaves the button disabled.
            binding.cbToS.setOnCheckedChangeListener { _, checked ->
                binding.btAccept.isEnabled = checked && binding.cbMarketing.isChecked
            }
            binding.cbMarketing.setOnCheckedChangeListener { _, checked ->
                binding.btAccept.isEnabled = checked && binding.cbToS.isChecked
            }
        } else {
            // Without marketing, the checkbox and its label are hidden and only ToS gates the
            // button.
            binding.cbMarketing.isGone = true
            binding.lblContent2.isGone = true
            binding.cbToS.setOnCheckedChangeListener { _, checked ->
                binding.btAccept.isEnabled = checked
            }
        }
    }

    private fun attachListeners() {
        //AQUI SE PULSA "ACEPTAR"
        binding.btAccept.setOnClickListener {
            // The extra defaults to false when the launching intent does not carry it.
            viewModel.requestEnableLoyalty(
                intent.getBooleanExtra(
                    "EXTRA_PREVIOUSLY_JOINED_LOYALTY",
                    false
                )
            )
        }

        binding.btDecline.setOnClickListener {
            finishWithResult(acceptedLoyalty = false)
        }

        binding.btClose.setOnClickListener {
            finishWithResult(acceptedLoyalty = false)
        }

        binding.tvAcceptTerms.movementMethod = ScrollingMovementMethod()
        // Tapping the highlighted phrase opens the terms URL in a web screen with small text.
        binding.tvAcceptTerms.setHighlightedTextClickListener(getString(R.string.loyalty_popup_first_condition_clickable_text)) {
            startActivity(WebActivity.newInstance(
                this,
                R.string.title_activity_web_terms,
                Constants.getTermsUrl(),
                WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL
            ))
        }
    }

    private fun finishWithResult(acceptedLoyalty: Boolean) {
        Intent().also { resultIntent ->
            resultIntent.putExtra("loyalty_enroll_Extra", acceptedLoyalty)
            // The result is set before finish so the caller receives it.
            setResult(510, resultIntent)
        }
        finish()
    }

    /**
     * Returns true as written, so updateContent takes the branch that requires both boxes.
     */
    private fun shouldDisplayMarketing(): Boolean {
        return true
    }

}
