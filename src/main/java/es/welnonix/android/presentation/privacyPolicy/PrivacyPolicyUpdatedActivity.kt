/*
 * Hosts the privacy-policy-updated screen by inflating its layout binding and holding it until
 * onDestroy.
 */
package es.welnonix.android.presentation.privacyPolicy

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import es.welnonix.android.databinding.ActivityPrivacyPolicyUpdatedBinding

class PrivacyPolicyUpdatedActivity : AppCompatActivity() {

    private var _binding: ActivityPrivacyPolicyUpdatedBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityPrivacyPolicyUpdatedBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * The empty override drops the back press, so this screen closes only when code calls finish
     * on it.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {}
}
