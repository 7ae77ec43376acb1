/*
 * A RecyclerView that caps its own height. Each XML constructor reads an optional maxHeight
 * dimension, in pixels, from the MaxHeightRecyclerView styleable and falls back to 250 when it is
 * absent. onMeasure then passes that cap to the parent measurement as an AT_MOST height spec.
 */
package es.welnonix.android.base.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import es.welnonix.android.R

class MaxHeightRecyclerView : RecyclerView {

    /**
     * Read only in onMeasure. Assigning it does not request a new layout, so the value takes
     * effect on the next measure pass.
     */
    var maxHeight: Float = 250.0f

    constructor(context: Context) : super(context)

    @SuppressLint("Recycle")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        maxHeight = ta.getDimension(R.styleable.MaxHeightRecyclerView_maxHeight, 250.0f)
        ta.recycle()
    }

    @SuppressLint("Recycle")
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView, defStyle, 0)
        maxHeight = ta.getDimension(R.styleable.MaxHeightRecyclerView_maxHeight, 250.0f)
        ta.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The parent's heightSpec is replaced, not combined, so the list wraps its content up to
        // maxHeight. For example, 250.7f truncates to 250 pixels.
        super.onMeasure(
            widthSpec,
            MeasureSpec.makeMeasureSpec(maxHeight.toInt(), MeasureSpec.AT_MOST)
        )
    }
}
