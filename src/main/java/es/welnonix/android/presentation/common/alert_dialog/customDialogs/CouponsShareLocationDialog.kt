/*
 * Shows a dialog that cannot be cancelled, with two choices, and maps them onto a
 * GenericDialogActions callback. Sharing location counts as the positive action and selecting a
 * province as the negative one. onCreateView strips the title and background and inflates the
 * binding, and onViewCreated wires the buttons. onResume resizes the window on each return to the
 * foreground. The callback must be set with setCallback, because nothing restores it.
 */
package es.welnonix.android.presentation.common.alert_dialog.customDialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import es.welnonix.android.databinding.AlertDialogCouponsShareLocationBinding
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog.GenericDialogActions
import es.welnonix.android.util.setOnSafeClickListener

class CouponsShareLocationDialog: DialogFragment() {

    companion object {

        const val TAG = "COUPONS_SHARE_LOCATION_DIALOG_TAG"

    }

    /**
     * Valid only between onCreateView and onDestroyView. The binding getter throws outside that
     * span.
     */
    private var _binding: AlertDialogCouponsShareLocationBinding? = null
    private val binding get() = _binding!!

    private var parentCallback: GenericDialogActions? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the two buttons can close the dialog, because back press and outside touches are
        // ignored.
        isCancelable = false
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        _binding = AlertDialogCouponsShareLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        val metrics = DisplayMetrics()
        val display = activity?.windowManager?.defaultDisplay
        display?.getMetrics(metrics)
        // Dialog spans five sixths of the screen width
        window?.setLayout(metrics.widthPixels * 5 / 6, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button reports to the callback and then dismisses. If no callback was set, the
        // press only closes the dialog.
        binding.buttonShareLocation.setOnSafeClickListener {
            parentCallback?.onDialogPositiveButtonPress()
            dismiss()
        }
        binding.buttonSelectProvince.setOnSafeClickListener {
            parentCallback?.onDialogNegativeButtonPress()
            dismiss()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases view references once the view is destroyed.
        _binding = null
    }

    fun setCallback(callback: GenericDialogActions) {
        this.parentCallback = callback
    }
}
