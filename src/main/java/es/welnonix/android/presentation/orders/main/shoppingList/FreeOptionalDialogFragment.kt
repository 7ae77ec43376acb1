package es.welnonix.android.presentation.orders.main.shoppingList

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
import es.welnonix.android.databinding.FragmentFreeOptionalDialogBinding
import es.welnonix.android.util.setOnSafeClickListener

/**
 * Tells the customer that the order now comes with a free optional (the ketchup shown in the free
 * optional widget of the basket). The continue button only closes the dialog.
 */
class FreeOptionalDialogFragment : DialogFragment() {

    private var _binding: FragmentFreeOptionalDialogBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFreeOptionalDialogBinding.inflate(inflater, container, false)
        // Requested before the dialog's content is set; the card's own shape replaces the default
        // frame.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textContinue.setOnSafeClickListener { dismiss() }
    }

    override fun onResume() {
        super.onResume()
        // Five sixths of the screen width, centred.
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        dialog?.window?.setLayout(metrics.widthPixels * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
