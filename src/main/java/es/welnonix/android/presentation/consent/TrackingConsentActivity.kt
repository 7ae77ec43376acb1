/*
 * Screen that asks the user to accept or decline tracking, showing a scrollable explanation whose
 * highlighted phrase opens the privacy policy in a web screen. Either button passes the choice to
 * TrackingConsentViewModel, sets the returned code as the activity result and finishes. The back
 * button is ignored, so the buttons are the only way out through the UI.
 */
package es.welnonix.android.presentation.consent

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import androidx.lifecycle.ViewModelProvider

import es.welnonix.android.R
import es.welnonix.android.api.Constants
import es.welnonix.android.base.view.AbstractActivityView
import es.welnonix.android.databinding.ActivityTrackingConsentBinding
import es.welnonix.android.presentation.web.WebActivity
import es.welnonix.android.presentation.web.WebViewFontSize
import es.welnonix.android.util.setHighlightedTextClickListener

class TrackingConsentActivity : AbstractActivityView() {

    private lateinit var viewModel: TrackingConsentViewModel

    private var _binding: ActivityTrackingConsentBinding? = null
    /**
     * Throws if it is read before onCreate inflates the binding or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    /**
     * No resource id is given, because the content view is set from the binding in onCreate.
     */
    override fun getLayoutResId(): Nothing? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityTrackingConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(TrackingConsentViewModel::class.java)
        // Lets the TextView scroll its own text when the text is taller than the view.
        binding.textPermissions.movementMethod = ScrollingMovementMethod()

        // Only the substring taken from tracking_consent_clickable_text reacts to taps.
        binding.textPermissions.setHighlightedTextClickListener(
            getString(R.string.tracking_consent_clickable_text)
        ) {
            val privacyPolicyUrl = Constants.getPrivacyPolicyUrl()
            startActivity(
                WebActivity.newInstance(
                    this,
                    R.string.title_activity_web_privacy_policy,
                    privacyPolicyUrl,
                    WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL
                )
            )
        }

        binding.buttonAccept.setOnClickListener {
            // The view model records the consent value before returning the result code.
            finishWithResult(viewModel.getNavigationResult(true))
        }
        binding.buttonDecline.setOnClickListener {
            finishWithResult(viewModel.getNavigationResult(false))
        }
    }

    /**
     * The empty body swallows back presses, so the screen can't be dismissed without a choice.
     */
    override fun onBackPressed() {}

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun finishWithResult(code: Int) {
        setResult(code)
        finish()
    }
}
