// Stand-in for the WheelPicker library core (sh.tyy.wheelpicker, not served here): a vertical wheel built on RecyclerView + LinearSnapHelper that reports the centred item.
package sh.tyy.wheelpicker.core

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * The centred row is the selection. Equal top and bottom padding (half the free height around one
 * row) lets the first and last rows reach the centre. In circular mode the adapter reports a huge
 * item count and position p shows value p % valueCount.
 */
abstract class BaseWheelPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    interface WheelPickerViewListener {
        fun didSelectItem(picker: BaseWheelPickerView, index: Int)
        fun onScrollStateChanged(state: Int) {}
    }

    interface AdapterImp {
        val valueCount: Int
        var isCircular: Boolean
    }

    abstract class ViewHolder<E : Any>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun onBindData(data: E)
    }

    abstract class Adapter<E : Any, VH : ViewHolder<E>> : RecyclerView.Adapter<VH>(), AdapterImp {
        open var values: List<E> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override val valueCount: Int
            get() = values.size

        override var isCircular: Boolean = false
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int =
            if (isCircular && valueCount > 0) Int.MAX_VALUE else valueCount
    }

    private val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    private val snapHelper = LinearSnapHelper()
    private val recyclerView = WheelPickerRecyclerView(context)
    private var adapter: Adapter<*, *>? = null
    private var listener: WheelPickerViewListener? = null
    private var lastCentredPosition = RecyclerView.NO_POSITION

    private var selectedIndexValue = 0

    /** Index into the values (not the raw adapter position). Setting it scrolls the wheel there. */
    var selectedIndex: Int
        get() = selectedIndexValue
        set(value) {
            selectedIndexValue = value
            scrollToIndex(value)
        }

    var isCircular: Boolean
        get() = adapter?.isCircular ?: false
        set(value) {
            val a = adapter ?: return
            if (a.isCircular == value) return
            a.isCircular = value
            scrollToIndex(selectedIndex)
        }

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.clipToPadding = false
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.isVerticalScrollBarEnabled = false
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val index = centredIndex()
                    if (index != null && index != selectedIndex) {
                        selectedIndexValue = index
                        listener?.didSelectItem(this@BaseWheelPickerView, index)
                    }
                }
                listener?.onScrollStateChanged(newState)
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                fadeRows()
                val position = centredPosition()
                if (position != RecyclerView.NO_POSITION && position != lastCentredPosition) {
                    if (lastCentredPosition != RecyclerView.NO_POSITION && isHapticFeedbackEnabled) {
                        performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                    }
                    lastCentredPosition = position
                }
            }
        })
        addView(recyclerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setAdapter(adapter: Adapter<*, *>) {
        this.adapter = adapter
        recyclerView.adapter = adapter
        scrollToIndex(selectedIndex)
    }

    fun setWheelListener(listener: WheelPickerViewListener?) {
        this.listener = listener
    }

    /** Re-reads the selection from the row now at the centre, without notifying the listener. */
    fun refreshCurrentPosition() {
        centredIndex()?.let { selectedIndexValue = it }
    }

    private fun centredPosition(): Int {
        val view = snapHelper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(view)
    }

    private fun centredIndex(): Int? {
        val count = adapter?.valueCount ?: return null
        val position = centredPosition()
        if (position == RecyclerView.NO_POSITION || count <= 0) return null
        return if (isCircular) position % count else position
    }

    private fun scrollToIndex(index: Int) {
        val a = adapter ?: return
        val count = a.valueCount
        if (count <= 0) return
        val safeIndex = index.coerceIn(0, count - 1)
        val position = if (a.isCircular) {
            val middle = Int.MAX_VALUE / 2
            middle - middle % count + safeIndex
        } else {
            safeIndex
        }
        recyclerView.stopScroll()
        // With equal top/bottom padding, offset 0 from the padded start puts the row at the centre.
        layoutManager.scrollToPositionWithOffset(position, 0)
        lastCentredPosition = position
    }

    /** Rows fade with their distance from the centre. */
    private fun fadeRows() {
        val centre = recyclerView.height / 2f
        if (centre <= 0f) return
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val distance = abs((child.top + child.bottom) / 2f - centre) / centre
            child.alpha = (1f - 0.7f * distance).coerceIn(0.3f, 1f)
        }
    }

    /** Sizes its padding from the first row's height so any row can sit at the centre. */
    private inner class WheelPickerRecyclerView(context: Context) : RecyclerView(context) {
        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            super.onLayout(changed, l, t, r, b)
            val row = getChildAt(0) ?: return
            val pad = ((height - row.height) / 2).coerceAtLeast(0)
            if (pad != paddingTop || pad != paddingBottom) {
                post {
                    setPadding(paddingLeft, pad, paddingRight, pad)
                    scrollToIndex(selectedIndex)
                }
            } else {
                fadeRows()
            }
        }
    }
}
