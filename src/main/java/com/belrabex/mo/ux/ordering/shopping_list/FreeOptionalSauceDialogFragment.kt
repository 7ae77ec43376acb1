package com.belrabex.mo.ux.ordering.shopping_list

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
import com.belrabex.mo.databinding.FragmentFreeOptionalDialogMoBinding
import com.belrabex.mo.utils.setOnSafeClickListener

/**
 * Tells the customer that the order comes with a free sauce, to choose in the basket list: its
 * row's Añadir puts it in the order. The continue button only closes the dialog.
 */
class FreeOptionalSauceDialogFragment : DialogFragment() {

    private var _binding: FragmentFreeOptionalDialogMoBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFreeOptionalDialogMoBinding.inflate(inflater, container, false)

        // requestFeature must run before the dialog's content view is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // The card's own rounded shape shows instead of the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = true

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textViewContinue.setOnSafeClickListener { dismiss() }
    }

    override fun onResume() {
        super.onResume()
        // Five sixths of the screen width, centred.
        val size = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(size)
        dialog?.window?.setLayout(size.widthPixels * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
