/*
 * Shows an FAQ page in a WebView with small text and offers two exits: close plainly, or finish
 * with the onboarding result code so the caller can route there.
 */
package es.welnonix.android.presentation.profile.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

import es.welnonix.android.api.Constants
import es.welnonix.android.databinding.ActivityMofaqBinding
import es.welnonix.android.util.NavigationCodes
import es.welnonix.android.presentation.web.WebViewFontSize

class MOFAQActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMofaqBinding

    companion object {
        /**
         * Built once when the companion is initialized; the literal base is used only when
         * getBackendUrl returns null.
         */
        private val FAQ_URL = (Constants.getBackendUrl() ?: "https://static-content.example/") + "faqs-express.html"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMofaqBinding.inflate(layoutInflater)
        setContentView(binding.root)
        attachListeners()
        setupViews()
    }

    private fun attachListeners() {
        binding.btOnboarding.setOnClickListener {
            // ProfileActionsActivity.handleResults forwards this code to its own caller and
            // finishes too.
            this.setResult(NavigationCodes.RESULT_NAVIGATE_TO_ONBOARDING)
            finish()
        }
        binding.btClose.setOnClickListener {
            finish()
        }
    }

    private fun setupViews() {
        binding.wvFaq.apply {
            settings.textZoom = WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL
            loadUrl(FAQ_URL)
        }
    }
}
