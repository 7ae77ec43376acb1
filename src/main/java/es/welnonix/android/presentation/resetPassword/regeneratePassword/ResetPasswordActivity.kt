/*
 * Hosts the two-page reset-password flow in a pager filled by ResetPasswordFragmentsAdapter, and
 * implements ResetPasswordActions for its fragments. nextPage hides the keyboard, moves the pager
 * forward one page and advances the step indicator with it. The close icon and the back key both
 * end the activity through finishResetPassword.
 */
package es.welnonix.android.presentation.resetPassword.regeneratePassword

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import es.welnonix.android.databinding.ActivityResetPasswordBinding
import es.welnonix.android.util.KeyboardUtils

class ResetPasswordActivity : AppCompatActivity(), ResetPasswordActions {

    private var _binding: ActivityResetPasswordBinding? = null
    /**
     * Valid only between onCreate and onDestroy; reading it outside that window throws because
     * _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            resetPasswordFragmentsPager.adapter = ResetPasswordFragmentsAdapter(supportFragmentManager)
            iconClose.setOnClickListener { finishResetPassword() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        _binding = null
    }

    override fun nextPage() {
        KeyboardUtils.hideKeyboard(this)
        with(binding) {
            resetPasswordFragmentsPager.currentItem = resetPasswordFragmentsPager.currentItem + 1
            resetPasswordSteps.next()
        }
    }

    override fun finishResetPassword() {
        finish()
    }

    override fun onBackPressed() {
        finishResetPassword()
    }

}
