package es.welnonix.android.presentation.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import es.welnonix.android.R
import kotlin.math.min

/**
 * Row of step dots for multi-page flows (forms, password reset). Dots up to the current step are
 * filled with the accent colour, the rest are muted. next() and previous() move one step and stay
 * within the dots.
 */
class StepProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Number of dots. Setting it starts again from the first step. Two by default, the length of
     * the password reset flow, which never sets it.
     */
    var numDots: Int = 2
        set(value) {
            field = value.coerceAtLeast(0)
            currentStep = 0
            requestLayout()
            invalidate()
        }

    private var currentStep = 0

    private val dotRadius = resources.displayMetrics.density * 4
    private val dotSpacing = resources.displayMetrics.density * 12

    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.orange_red)
    }
    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.brown_grey)
    }

    fun next() {
        if (currentStep < numDots - 1) {
            currentStep++
            invalidate()
        }
    }

    fun previous() {
        if (currentStep > 0) {
            currentStep--
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val contentWidth = if (numDots == 0) 0f else numDots * dotRadius * 2 + (numDots - 1) * dotSpacing
        val width = resolveSize((contentWidth + paddingLeft + paddingRight).toInt(), widthMeasureSpec)
        val height = resolveSize((dotRadius * 2 + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (numDots == 0) return
        val radius = min(dotRadius, (height - paddingTop - paddingBottom) / 2f)
        val contentWidth = numDots * radius * 2 + (numDots - 1) * dotSpacing
        // Dots are centred in the space the parent gave the view.
        var x = paddingLeft + (width - paddingLeft - paddingRight - contentWidth) / 2f + radius
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until numDots) {
            canvas.drawCircle(x, y, radius, if (i <= currentStep) activePaint else inactivePaint)
            x += radius * 2 + dotSpacing
        }
    }
}
