/*
 * Shows a bottom popup with a wheel of order time intervals, grouped by a date label for the
 * current day and for later days. On construction the intervals are converted to the device time
 * zone, split into those groups, handed to the picker, and wrapped in a focusable popup. show()
 * refreshes the wheel, places the popup above any obscured bottom area and dims the screen behind
 * it. The done listener passes on the chosen label and interval. It converts the interval to the
 * restaurant's zone around the callback and back to the device zone afterwards.
 */
package es.welnonix.android.presentation.wheelPicker

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.format.DateUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.WidgetHdTimePickerBinding
import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval
import es.welnonix.android.domain.model.homeria.changeTimeZone
import es.welnonix.android.domain.model.homeria.getTimeZone
import es.welnonix.android.util.toTimePickerDisplayFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * The values list is kept after construction so show() can refuse to open when it is empty.
 */
class TimePickerHDActionSheet(context: Activity, private val values: ArrayList<OrderRestaurantTimeInterval>) :
    ConstraintLayout(context) {

    /**
     * Focusable popup, full width and wrapping its height, whose content is the inflated picker
     * layout.
     */
    private val popupWindow: PopupWindow
    private var _binding: WidgetHdTimePickerBinding? = null
    /**
     * Throws if read before init assigns _binding; init assigns it before any other member uses
     * it.
     */
    private val binding get() = _binding!!

    init {
        // Grouping runs before inflation because it only reads values, not views.
        val constructedValues = constructValues(values)
        _binding = WidgetHdTimePickerBinding.inflate(LayoutInflater.from(context), this, false)
        binding.intervalPicker.setup(constructedValues)

        binding.textViewCancel.setOnClickListener { hide() }
        popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            animationStyle = R.style.WheelSheetTranslate
            // On older Android versions a PopupWindow only dismisses on an outside touch when it
            // has a background, so an empty bitmap drawable is set.
            setBackgroundDrawable(BitmapDrawable())
        }
    }

    fun setOnDoneClickListener(completionBlock: (String, OrderRestaurantTimeInterval?) -> Unit) {
        binding.textViewDone.setOnClickListener {
            // The popup is dismissed before the callback runs, so the dismiss listener from
            // setOnCancelClickListener fires on done as well.
            hide()
            // Hand the interval over in the restaurant's time zone, then restore the local one

            val interval = binding.intervalPicker.getFinalPair().second
            // Uses the interval's own time zone when an interval is selected, otherwise the
            // app-wide zone.
            var timezone = interval?.let { it.getTimeZone() } ?: BKApplication.getTimezone()
            interval.changeTimeZone(timezone)
            // The first element of the final pair is the group label shown in the picker.
            completionBlock(binding.intervalPicker.getFinalPair().first, interval)
            // Converts back to the device zone, the zone constructValues applied, so the picker's
            // items stay consistent if the sheet is shown again.
            timezone = TimeZone.getDefault()
            interval.changeTimeZone(timezone)
        }
    }

    /**
     * Bound to the popup's dismiss event, so it runs on every dismissal, whether from cancel, done
     * or an outside touch.
     */
    fun setOnCancelClickListener(completionBlock: () -> Unit) {
        popupWindow.setOnDismissListener(completionBlock)
    }

    /**
     * Returns at most two entries keyed by formatted date. For example, intervals today at 13:00
     * and tomorrow at 10:00 give one list under today's label and one under tomorrow's label.
     * Groups with no intervals get no key, and an empty input gives an empty map.
     */
    private fun constructValues(values: ArrayList<OrderRestaurantTimeInterval>): HashMap<String, ArrayList<OrderRestaurantTimeInterval>> {
        val constructedValues = hashMapOf<String, ArrayList<OrderRestaurantTimeInterval>>()

        val today = Calendar.getInstance()
        // Calendar.add on DAY_OF_WEEK adds whole days and rolls over month and year ends.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_WEEK, 1) }

        val todayIntervals = arrayListOf<OrderRestaurantTimeInterval>()
        val tomorrowIntervals = arrayListOf<OrderRestaurantTimeInterval>()

        // Converting to the device zone first makes DateUtils.isToday, which compares against the
        // device's current day, judge each start date in the same zone.
        val timezone = TimeZone.getDefault()
        for (value in values) {
            value.changeTimeZone(timezone)
            // Any interval whose date is not today's goes to the next-day group, even one several
            // days ahead.
            if (DateUtils.isToday(value.startDate.timeInMillis)) {
                todayIntervals.add(value)
            } else {
                tomorrowIntervals.add(value)
            }
        }

        if (todayIntervals.isNotEmpty()) {
            constructedValues[today.toTimePickerDisplayFormat()] = todayIntervals
        }

        if (tomorrowIntervals.isNotEmpty()) {
            constructedValues[tomorrow.toTimePickerDisplayFormat()] = tomorrowIntervals
        }

        return constructedValues
    }

    /**
     * Does nothing while already shown or with no intervals. The y offset is the height hidden
     * below the visible frame: a decor height of 2000 px with a visible bottom at 1850 px lifts
     * the popup 150 px.
     */
    fun show(window: Window) {
        if (!isShown && values.isNotEmpty()) {
            val rect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(rect)

            val decorHeight: Int = window.decorView.height

            popupWindow.apply {
                binding.intervalPicker.refreshCurrentPositions()
                showAtLocation(window.decorView.rootView, Gravity.BOTTOM, 0, decorHeight - rect.bottom)
                // The popup's root only carries WindowManager layout params once showAtLocation
                // has attached it, so dimming must come after showing. It adds FLAG_DIM_BEHIND at
                // 40% and pushes the change through the window manager.
                contentView.rootView?.let { container ->
                    val wm = contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    if (container.layoutParams is WindowManager.LayoutParams) {
                        val p = container.layoutParams as WindowManager.LayoutParams
                        p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                        p.dimAmount = 0.4f
                        wm.updateViewLayout(container, p)
                    }
                }
            }
        }
    }

    /**
     * Dismissing triggers the dismiss listener set by setOnCancelClickListener.
     */
    fun hide() = popupWindow.dismiss()
}
