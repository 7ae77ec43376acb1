/*
 * Shows two linked wheels: a left wheel of day labels and a right wheel of time intervals for the
 * chosen day, both fed from the map of day label to intervals passed to setup. setup must run
 * first, because it assigns the lateinit pickers, lists and map that every other member reads.
 * When the left wheel's scroll state changes, the right wheel is refilled with the intervals
 * stored under the newly shown day and reset to index 0. getFinalPair reads both wheels and maps
 * the right wheel's text back to its interval object.
 */
package es.welnonix.android.presentation.wheelPicker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.DoublePickerViewBinding
import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval
import es.welnonix.android.domain.model.homeria.toDisplayFormat
import es.welnonix.android.util.toTimePickerDisplayFormat
import java.util.Calendar
import kotlin.collections.ArrayList
import sh.tyy.wheelpicker.core.BaseWheelPickerView
import sh.tyy.wheelpicker.core.BaseWheelPickerView.WheelPickerViewListener

class IntervalPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), WheelPickerViewListener {

    /**
     * Band one item tall across the vertical center, added in setup over both wheels.
     */
    private val highlightView = View(context).apply {
        background = ContextCompat.getDrawable(context, R.drawable.text_wheel_highlight_bg)
    }

    private val dayAdapter = TextWheelAdapter()
    private val intervalsAdapter = TextWheelAdapter()

    private val binding = DoublePickerViewBinding.inflate(LayoutInflater.from(context), this)

    private lateinit var dayPickerView: TextWheelPickerView
    private lateinit var intervalsPickerView: TextWheelPickerView
    /**
     * Hold the same strings as the adapters' items, in the same order, so a wheel's selectedIndex
     * indexes straight into them.
     */
    private lateinit var leftPickerValues: List<String>
    private lateinit var rightPickerValues: List<String>
    /**
     * Day label to that day's intervals; a label missing here leaves the right wheel unchanged and
     * makes getFinalPair return a null interval.
     */
    private lateinit var totalValues: HashMap<String, ArrayList<OrderRestaurantTimeInterval>>

    private val leftWheelPickerListener = object : WheelPickerViewListener {
        override fun didSelectItem(picker: BaseWheelPickerView, index: Int) {}

        // Runs on every scroll state change of the left wheel, not only when scrolling settles, so
        // the right wheel can be refilled several times in one gesture.
        override fun onScrollStateChanged(state: Int) {
            dayPickerView.refreshCurrentPosition()
            totalValues[getLeftPickerValue()]?.let {
                updateRightPickerValues(it)
            }
            super.onScrollStateChanged(state)
        }
    }

    /**
     * Right wheel selections trigger nothing here; its value is read only when getFinalPair is
     * called.
     */
    override fun didSelectItem(picker: BaseWheelPickerView, index: Int) {

    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
    }

    /**
     * refreshCurrentPosition is called before selectedIndex is read, and the index is then used
     * directly on the list last given to updateValues.
     */
    private fun getLeftPickerValue() : String {
        dayPickerView.refreshCurrentPosition()
        return leftPickerValues[dayPickerView.selectedIndex]
    }

    private fun getRightPickerValue() : String {
        intervalsPickerView.refreshCurrentPosition()
        return rightPickerValues[intervalsPickerView.selectedIndex]
    }

    /**
     * The setter pushes the value to both wheels, so it may only be assigned after setup has
     * assigned them.
     */
    private var isCircular: Boolean = false
        set(value) {
            field = value
            dayPickerView.isCircular = value
            intervalsPickerView.isCircular = value
        }

    /**
     * Example: if the left wheel shows key K whose list holds A and B, and the right wheel shows
     * B's display text, the result is (K, B); if K is not in the map or no text matches, the
     * interval is null. Matching is by display text, so of two intervals with equal text the first
     * in the list is returned.
     */
    fun getFinalPair() : Pair<String, OrderRestaurantTimeInterval?> {
        var interval: OrderRestaurantTimeInterval? = null
        totalValues[getLeftPickerValue()]?.let { list ->
            for (orderRestaurantTimeInterval in list) {
                if (orderRestaurantTimeInterval.toDisplayFormat() == getRightPickerValue()) {
                    interval = orderRestaurantTimeInterval
                    break
                }
            }
        }
        return Pair(getLeftPickerValue(), interval)
    }

    /**
     * Forwards the flag to both wheels; since they are lateinit, calling this before setup throws.
     */
    override fun setHapticFeedbackEnabled(hapticFeedbackEnabled: Boolean) {
        super.setHapticFeedbackEnabled(hapticFeedbackEnabled)
        dayPickerView.isHapticFeedbackEnabled = hapticFeedbackEnabled
        intervalsPickerView.isHapticFeedbackEnabled = hapticFeedbackEnabled

    }

    /**
     * Left labels start with the today string, then the map keys in iteration order, skipping any
     * already added, so a key equal to the today string appears once, at the top. The right wheel
     * starts with the intervals stored under the current time's picker format, or empty if that
     * key is missing.
     */
    fun setup(values: HashMap<String, ArrayList<OrderRestaurantTimeInterval>>) {
        val leftArray = ArrayList<String>()
        val rightArray = ArrayList<String>()
        this.totalValues = values
        leftArray.add(BKApplication.getStringResource(R.string.today))
        totalValues.forEach {
            if (!leftArray.contains(it.key)) {
                leftArray.add(it.key)
            }
        }
        totalValues[Calendar.getInstance().toTimePickerDisplayFormat()]?.let { list ->
            list.forEach {
                rightArray.add(it.toDisplayFormat())
            }
        }
        dayPickerView = binding.leftPicker
        dayPickerView.setAdapter(dayAdapter)
        intervalsPickerView = binding.rightPicker
        intervalsPickerView.setAdapter(intervalsAdapter)
        updateValues(leftArray, rightArray)

        // Added after the inflated pickers so it is drawn above them; its layout params exist only
        // once addView has run.
        addView(highlightView)
        (highlightView.layoutParams as? FrameLayout.LayoutParams)?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = context.resources
                .getDimensionPixelSize(R.dimen.text_wheel_picker_item_height)
            gravity = Gravity.CENTER_VERTICAL
        }

        dayPickerView.setWheelListener(leftWheelPickerListener)
        intervalsPickerView.setWheelListener(this)
        // Haptics and circular scrolling both start off; isCircular comes last because its setter
        // touches both pickers.
        dayPickerView.isHapticFeedbackEnabled = false
        intervalsPickerView.isHapticFeedbackEnabled = false
        isCircular = false
    }

    fun refreshCurrentPositions() {
        dayPickerView.refreshCurrentPosition()
        intervalsPickerView.refreshCurrentPosition()
    }

    private fun updateValues(leftPickerValues: List<String>, rightPickerValues: List<String>) {
        this.leftPickerValues = leftPickerValues
        this.rightPickerValues = rightPickerValues
        // Each id is the index of the first equal string, so duplicate texts share an id.
        dayAdapter.values = leftPickerValues.map { value ->
            TextWheelPickerView.Item(
                id = leftPickerValues.indexOf(value).toString(),
                text = value,
            )
        }
        intervalsAdapter.values = rightPickerValues.map { value ->
            TextWheelPickerView.Item(
                id = rightPickerValues.indexOf(value).toString(),
                text = value,
            )
        }
    }

    private fun updateRightPickerValues(rightPickerValues: ArrayList<OrderRestaurantTimeInterval>) {
        val intervalsArray = ArrayList<String>()
        rightPickerValues.forEach {
            intervalsArray.add(it.toDisplayFormat())
        }
        // Moved back to the first row before the items are replaced, so an index from the previous
        // day does not carry over to the new list.
        intervalsPickerView.selectedIndex = 0
        intervalsAdapter.values = intervalsArray.map { value ->
            TextWheelPickerView.Item(
                id = intervalsArray.indexOf(value).toString(),
                text = value,
            )
        }
        // Kept in step with the adapter so getRightPickerValue reads text from the new list.
        this.rightPickerValues = intervalsArray
    }
}
