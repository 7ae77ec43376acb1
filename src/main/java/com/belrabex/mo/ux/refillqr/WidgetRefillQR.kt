/*
 * Shows a card that can collapse, with a QR code, an animated drink and a subtitle in which one
 * word uses a different font. Construction inflates the layout, reads the collapsed flag and two
 * icons from XML, then draws that state. Callers switch state through updateCollapsedStatus, which
 * reruns refreshView, and supply QR content through updateQRBitmap.
 */
package com.belrabex.mo.ux.refillqr

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat

import com.belrabex.mo.R
import com.belrabex.mo.databinding.LayoutRefillQrBinding
import com.belrabex.mo.utils.changeFontForWord
import com.belrabex.mo.utils.dpToPx
import com.belrabex.mo.utils.setVisibleIf
import com.belrabex.mo.ux.autokingqr.GetQRCodeBitmapUseCase

class WidgetRefillQR(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private var _binding: LayoutRefillQrBinding? = null
    /**
     * Assigned at the start of init and never cleared in this class, so the !! only throws if read
     * before inflation.
     */
    val binding get() = _binding!!

    private val QR_CODE_SIZE = dpToPx(175)
    private val QR_CODE_BACKGROUND_COLOR = 0x00ffffff // Transparent

    private var isCollapsed = false
    private var iconExpanded: Drawable? = null
    private var iconCollapsed: Drawable? = null

    init {
        // Inside run, this is the TypedArray, hence this@WidgetRefillQR for the parent; recycle
        // sits in finally so the array is released even if inflation throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.RefillQRWidgetView, 0, 0).run {
            try {
                _binding = LayoutRefillQrBinding.inflate(LayoutInflater.from(context), this@WidgetRefillQR)

                ResourcesCompat.getFont(context, R.font.flame_regular)?.let {
                    binding.textViewSubtitle.changeFontForWord(
                        context.getString(R.string.widget_refill_qr_subtitle_bold),
                        it,
                    )
                }

                binding.lottieAnimationDrink.playAnimation()

                // Attributes are read before refreshView, otherwise the first draw would use the
                // default flag and no icons.
                initializeAttributes(this)
                refreshView()
            }
            finally {
                recycle()
            }
        }
    }

    fun updateCollapsedStatus(isCollapsed: Boolean) {
        this.isCollapsed = isCollapsed
        refreshView()
    }

    fun getCollapsedStatus(): Boolean = isCollapsed

    /**
     * Null content does nothing, so an earlier QR image and its visibility stay as they were.
     */
    fun updateQRBitmap(content: String?) {
        content?.let {
            val bitmap = GetQRCodeBitmapUseCase.invoke(content, QR_CODE_SIZE, QR_CODE_BACKGROUND_COLOR)
            binding.imageViewQR.setImageBitmap(bitmap)
            binding.imageViewQR.visibility = View.VISIBLE
        }
    }

    private fun initializeAttributes(typedArray: TypedArray) {
        isCollapsed = typedArray.getBoolean(R.styleable.RefillQRWidgetView_isCollapsed, false)
        iconCollapsed = typedArray.getDrawable(R.styleable.RefillQRWidgetView_iconCollapsed)
        iconExpanded = typedArray.getDrawable(R.styleable.RefillQRWidgetView_iconExpanded)
    }

    /**
     * layoutExpanded gets !isCollapsed through setVisibleIf, and imageViewIcon gets the icon for
     * the current state; when that icon is null the old drawable is kept and setVisibleIf receives
     * false.
     */
    private fun refreshView() {
        binding.layoutExpanded.setVisibleIf(!isCollapsed)
        if (isCollapsed) {
            binding.imageViewIcon.setVisibleIf(iconCollapsed != null)
            iconCollapsed?.let { binding.imageViewIcon.setImageDrawable(it) }
        }
        else {
            binding.imageViewIcon.setVisibleIf(iconExpanded != null)
            iconExpanded?.let { binding.imageViewIcon.setImageDrawable(it) }
        }
    }
}
