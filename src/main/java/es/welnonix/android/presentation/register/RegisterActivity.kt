/*
 * Hosts a paged registration flow and reports each shown step to analytics. Fragments call back
 * through RegisteringActions to advance to email validation or to close the activity, and back
 * press closes it instead of paging back. The analytics step label is read from the pager's
 * current page, so the event is sent after the page changes.
 */
package es.welnonix.android.presentation.register

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.databinding.ActivityRegisterBinding
import es.welnonix.android.util.KeyboardUtils

class RegisterActivity : AppCompatActivity(), RegisteringActions {

    private var _binding: ActivityRegisterBinding? = null
    /**
     * Throws if read before onCreate or after onDestroy, when the backing field is null.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.registerFragmentsPager.adapter = RegisterFragmentsAdapter(
            supportFragmentManager
        )
    }

    override fun onResume() {
        super.onResume()
        sendAnalyticsRegistrationStepEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun navigateToEmailValidation() {
        KeyboardUtils.hideKeyboard(this)
        // Moves forward one page, e.g. from 0 to 1; the event sent next reads this new index.
        binding.registerFragmentsPager.currentItem = binding.registerFragmentsPager.currentItem + 1
        sendAnalyticsRegistrationStepEvent()
    }

    override fun closeRegistration() {
        finish()
    }

    /**
     * Ends the whole flow instead of returning to the previous page.
     */
    override fun onBackPressed() {
        closeRegistration()
    }

    private fun sendAnalyticsRegistrationStepEvent() {
        FirebaseEventScreen.EventScreenBuilder("perfil")
            .addStep("accede a tu perfil")
            .addStep(
                when (binding.registerFragmentsPager.currentItem) {
                    0 -> "vamos a crear tu perfil"
                    1 -> "validar mail"
                    else -> ""
                }
            ).build().send(this)
    }

}
