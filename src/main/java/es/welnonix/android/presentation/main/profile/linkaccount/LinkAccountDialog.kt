/*
 * Shows a dialog that asks for a password and hands it to the parent fragment. The positive button
 * stays disabled until the password field has text. Tapping it passes the value from getTextTrim
 * to the parent's Callback and then dismisses the dialog. The negative button dismisses without
 * calling back. onResume sets the width to the screen width minus a margin on each side.
 */
package es.welnonix.android.presentation.main.profile.linkaccount

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentLinkAccountDialogBinding
import es.welnonix.android.util.afterTextChanged
import es.welnonix.android.util.getTextTrim

class LinkAccountDialog : DialogFragment() {

    companion object {
        fun newInstance(): LinkAccountDialog {
            return LinkAccountDialog()
        }
    }

    private var _binding: FragmentLinkAccountDialogBinding? = null
    private val binding get() = _binding!!

    // Overrides

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back presses and outside touches cannot close the dialog, so the two buttons are the
        // only ways out.
        isCancelable = false

        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        _binding = FragmentLinkAccountDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After the view is destroyed, reading binding throws instead of touching stale views.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        val window: Window? = dialog?.window

        val displayMetrics = DisplayMetrics()
        val defaultDisplay = activity?.windowManager?.defaultDisplay
        defaultDisplay?.getMetrics(displayMetrics)
        val width: Int = displayMetrics.widthPixels
        val margin = context?.resources?.getDimensionPixelSize(R.dimen.generic_dialog_margin) ?: 0
        // For example, a screen 1080 pixels wide with a 48-pixel margin gives a dialog 984 pixels
        // wide. With no context, the margin is 0 and the dialog spans the full width.
        val dialogWidth: Int = width - margin * 2

        window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUIComponents()
    }

    // Private methods

    private fun setupUIComponents() {
        // The field is empty when the dialog is created, so the button starts disabled. The
        // enabled check uses the raw text, while the value sent comes from getTextTrim.
        updatePositiveButtonState(false)
        binding.etPassword.afterTextChanged { text ->
            updatePositiveButtonState(text.isNotEmpty())
        }

        binding.textPositive.setOnClickListener {
            // If the parent fragment exists but does not implement Callback, this cast throws. If
            // there is no parent, no callback is made and the dialog still closes.
            val callBack = parentFragment as Callback?
            callBack?.linkAccount(binding.etPassword.getTextTrim())
            // This dismisses the dialog even if the host's state has already been saved.
            dismissAllowingStateLoss()
        }

        binding.textNegative.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun updatePositiveButtonState(enabled: Boolean) {
        // Both flags are set, so a disabled button neither reacts to taps nor appears active.
        binding.textPositive.isClickable = enabled
        binding.textPositive.isEnabled = enabled
    }

    // Listener

    interface Callback {
        fun linkAccount(password: String)
    }
}
