/*
 * Shows a cancelable promotional dialog whose subtitle gets a custom font on one word and whose
 * single button only closes it. The view is inflated in onCreateView, wired in onViewCreated, and
 * resized in onResume to five sixths of the screen width, centred.
 */
package com.belrabex.mo.alert_dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.belrabex.mo.R
import com.belrabex.mo.databinding.AlertDialogSummerCampaignBinding
import com.belrabex.mo.utils.changeFontForWord
import com.belrabex.mo.utils.setOnSafeClickListener

class SummerCampaignAlertDialog : DialogFragment() {

    private var _binding: AlertDialogSummerCampaignBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    val binding get() = _binding!!

    companion object {
        const val TAG = "alert_dialog_summer_campaign_tag"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = AlertDialogSummerCampaignBinding.inflate(inflater, container, false)

        // The untitled window feature has to be requested before the dialog's content is set,
        // which is why it happens here; the transparent background lets the layout's own shape
        // show.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = true

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonAction.setOnSafeClickListener { this.dismiss() }
        ResourcesCompat.getFont(requireContext(), R.font.flame_regular)?.let { mFont ->
            val fullText = getString(R.string.alert_summer_campaign_23_description_font_word).toString()
            // The full string and the loaded font go to changeFontForWord; when getFont yields
            // null the subtitle keeps its default font.
            binding.textViewSubtitle.changeFontForWord(fullText, mFont)
        }
    }

    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        val size = DisplayMetrics()
        activity?.let {
            it.windowManager?.defaultDisplay?.getMetrics(size)
        }
        // Integer maths: a 1080-pixel-wide display gives 1080*5/6 = 900 pixels; if activity is
        // null the metrics stay zero.
        val width: Int = size.widthPixels * 5 / 6
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }
}
