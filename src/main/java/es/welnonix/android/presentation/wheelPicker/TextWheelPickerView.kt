/*
 * A wheel picker that overlays a centered highlight band one item tall, whose visibility comes
 * from the highlightVisible XML attribute or the isHighlightingVisible property.
 */
package es.welnonix.android.presentation.wheelPicker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import es.welnonix.android.R
import sh.tyy.wheelpicker.core.BaseWheelPickerView

class TextWheelPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseWheelPickerView(context, attrs, defStyleAttr) {

    private val highlightView = View(context).apply {
        background = ContextCompat.getDrawable(context, R.drawable.text_wheel_highlight_bg)
    }

    init {
        addView(highlightView)
        (highlightView.layoutParams as? FrameLayout.LayoutParams)?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = context.resources
                .getDimensionPixelSize(R.dimen.text_wheel_picker_item_height)
            gravity = Gravity.CENTER_VERTICAL
        }
        // Only attributes present in the XML are visited by the indexCount loop; highlightVisible
        // falls back to true, matching the band's initial visible state.
        if (attrs != null) {
            context.theme
                .obtainStyledAttributes(
                    attrs,
                    com.belrabex.mo.R.styleable.TextWheelPickerView,
                    defStyleAttr,
                    0
                )
                .apply {
                    val count = indexCount
                    for (i in 0 until count) {
                        when (getIndex(i)) {
                            com.belrabex.mo.R.styleable.TextWheelPickerView_highlightVisible -> {
                                isHighlightingVisible = getBoolean(com.belrabex.mo.R.styleable.TextWheelPickerView_highlightVisible, true)
                            }

                        }
                    }
                }
        }
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the band keeps its place in the layout; the
     * getter reads the view's visibility back.
     */
    var isHighlightingVisible: Boolean
        set(value) {
            highlightView.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }
        get() = highlightView.visibility == View.VISIBLE

    /**
     * One wheel row: the holder shows text and sets the TextView's enabled state from isEnabled;
     * IntervalPickerView fills id with the row's index as a string.
     */
    data class Item(
        val id: String,
        val text: CharSequence,
        val isEnabled: Boolean = true
    ) {
    }
}
