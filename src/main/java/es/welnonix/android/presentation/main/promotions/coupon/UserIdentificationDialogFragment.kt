/*
 * Shows a dialog that cannot be cancelled and offers register or login, reports the chosen button
 * to a callback and then dismisses itself. The callback comes from setCallback before show, or
 * else from the parent fragment in onCreate. onResume sizes the window to five sixths of the
 * screen width and centres it.
 */
package es.welnonix.android.presentation.main.promotions.coupon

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
import es.welnonix.android.BKApplication
import es.welnonix.android.databinding.FragmentUserIdentificationDialogBinding
import es.welnonix.android.util.setOnSafeClickListener

class UserIdentificationDialogFragment : DialogFragment() {
    // <editor-fold desc="VARIABLES & CONSTANTS">
    private var _binding: FragmentUserIdentificationDialogBinding? = null
    private val binding: FragmentUserIdentificationDialogBinding
        get() = _binding!!

    /**
     * Stays null when neither setCallback nor the parent supplies one; the buttons then only
     * dismiss.
     */
    private var parentCallback: UserIdentificationDialogActions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A callback passed through setCallback before showing takes precedence. Otherwise, for
        // example after recreation, the parent fragment is used if it implements
        // UserIdentificationDialogActions; if not, there is no callback.
        if (parentCallback == null) {
            parentCallback = parentFragment as? UserIdentificationDialogActions
        }
    }
    // </editor-fold>

    // <editor-fold desc="COMPANION">
    companion object {
        fun newInstance() = UserIdentificationDialogFragment()
    }
    // </editor-fold>

    // <editor-fold desc="LIFECYCLE ACTIVITIES">
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Back and outside touches no longer close the dialog, so only the two buttons can dismiss
        // it.
        isCancelable = false
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        _binding = FragmentUserIdentificationDialogBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // INVISIBLE keeps the crown's space in Portugal, so the layout does not shift.
        binding.ivCrown.visibility = if (BKApplication.isPortugal()) View.INVISIBLE else View.VISIBLE
        binding.btnRegister.setOnSafeClickListener {
            // The callback runs before dismiss, while the dialog is still attached.
            parentCallback?.onRegisterButtonPress()
            dismiss()
        }
        binding.btnLogin.setOnSafeClickListener {
            parentCallback?.onLoginButtonPress()
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        val dialogWindow = dialog?.window
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // Done in onResume, after the dialog window exists; for example a 1080 px wide screen
        // gives 900 px, with height following the content.
        val width = (displayMetrics.widthPixels * 5) / 6
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow?.setLayout(width, height)
        dialogWindow?.setGravity(Gravity.CENTER)
    }
    // </editor-fold>

    // <editor-fold desc="METHODS AND FUNCTION">
    interface UserIdentificationDialogActions {
        fun onLoginButtonPress()
        fun onRegisterButtonPress()
    }

    fun setCallback(callback: UserIdentificationDialogActions) {
        this.parentCallback = callback
    }
    // </editor-fold>
}
