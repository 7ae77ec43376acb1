/*
 * Shows a loading animation in a borderless dialog and tells a registered listener when it closes.
 * newInstance stores the cancelable flag in the arguments, onCreate reads it back, onCreateView
 * applies it, and onViewCreated starts the animation. onDismiss stops the animation and calls
 * cancelRequest on whatever listener onDismissCallback registered.
 */
package com.belrabex.mo.alert_dialog.loading

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.belrabex.mo.alert_dialog.OneOptionDialogParams
import com.belrabex.mo.databinding.LayoutLoadingViewBinding

class BKLoadingDialog : DialogFragment() {
    private var _binding: LayoutLoadingViewBinding? = null

    val binding get() = _binding!!

    /**
     * Implemented by the host to abort the pending work when the loading dialog goes away.
     */
    interface OnDismissLoading {
        fun cancelRequest()
    }

    companion object {
        fun newInstance(isCancelable: Boolean): BKLoadingDialog {
            val fragment = BKLoadingDialog()
            val args = Bundle()
            args.putBoolean(OneOptionDialogParams.isCancelable, isCancelable)
            fragment.arguments = args
            return fragment
        }
    }

    private var dismissLoading: OnDismissLoading? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean returns false for a missing key, so the true fallback only applies when no
        // arguments were set at all.
        this.isDialogCancelable = this.arguments?.getBoolean(OneOptionDialogParams.isCancelable) ?: true
    }

    private var isDialogCancelable = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = LayoutLoadingViewBinding.inflate(inflater, container, false)

        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = this.isDialogCancelable

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.animationView.playAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; reading binding after this throws.
        _binding = null
    }

    object ID {
        const val GENERIC_INSTANCE = "generic_loading"
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding.animationView.cancelAnimation()
        // Runs on every dismissal, user cancellation included, so the listener's request is
        // cancelled whichever way the dialog closes.
        dismissLoading?.cancelRequest()
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun onDismissCallback(dismissLoading: OnDismissLoading) {
        this.dismissLoading = dismissLoading
    }
}
