package com.belrabex.mo.base.view.custom

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose text shrinks until every line fits the view's width. The size set in the
 * layout (or by setTextSize) is the largest one used; the text never gets smaller than
 * MIN_TEXT_SIZE_SP.
 */
class AutoFitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var maxTextSizePx: Float = textSize
    private val minTextSizePx: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, resources.displayMetrics
    )
    private var fitting = false

    /**
     * False while the superclass constructor runs: it already sets text and size, before the
     * fields above exist.
     */
    private var initialized = false

    init {
        initialized = true
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        if (initialized && !fitting) {
            maxTextSizePx = textSize
            refit(width)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) refit(w)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        refit(width)
    }

    /**
     * Steps down one pixel at a time from the largest size until the widest line fits.
     */
    private fun refit(viewWidth: Int) {
        // Before construction ends or before layout there is nothing to fit.
        if (!initialized) return
        val available = viewWidth - compoundPaddingLeft - compoundPaddingRight
        if (available <= 0 || text.isNullOrEmpty()) return

        val paint = paint
        val lines = text.toString().split('\n')
        var size = maxTextSizePx
        paint.textSize = size
        while (size > minTextSizePx && lines.maxOf { paint.measureText(it) } > available) {
            size -= 1f
            paint.textSize = size
        }
        fitting = true
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        fitting = false
    }

    private companion object {
        const val MIN_TEXT_SIZE_SP = 8f
    }
}
