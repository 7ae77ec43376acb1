package es.welnonix.android.presentation.common.alert_dialog.loading

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import es.welnonix.android.databinding.LayoutLoadingViewBinding
import es.welnonix.android.util.OneOptionDialogParams

/**
 * Full-screen loading overlay with the burger animation, shown while a request runs. Callers keep
 * the instance and dismiss it when the request ends.
 */
class BKLoadingDialog : DialogFragment() {

    private var _binding: LayoutLoadingViewBinding? = null
    private val binding get() = _binding!!

    private var isDialogCancelable = true

    companion object {
        /**
         * The flag goes into the arguments so it survives recreation of the fragment.
         */
        fun newInstance(isCancelable: Boolean): BKLoadingDialog {
            val fragment = BKLoadingDialog()
            fragment.arguments = Bundle().apply {
                putBoolean(OneOptionDialogParams.isCancelable, isCancelable)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDialogCancelable = arguments?.getBoolean(OneOptionDialogParams.isCancelable) ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutLoadingViewBinding.inflate(inflater, container, false)
        // Requested before the dialog gets its content; the transparent window leaves only the
        // animation visible.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = isDialogCancelable
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.animationView.playAnimation()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        _binding?.animationView?.cancelAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
