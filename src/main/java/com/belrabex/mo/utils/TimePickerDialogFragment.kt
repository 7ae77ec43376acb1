/*
 * Shows a bottom sheet where the user picks one of a caller-supplied list of Calendar slots on a
 * NumberPicker, each labelled by hour and minute. The caller sets slots and resultCallback before
 * the fragment is shown. onViewCreated wires the pick button first and then fills the picker. A
 * tap reports the chosen index through onResult, unless the slot is missing or already past.
 * onDestroy calls onCancelled on every destruction.
 */
package com.belrabex.mo.utils

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.Toast
import com.belrabex.mo.databinding.WidgetTimePickerBinding
import com.belrabex.mo.utils.callback.ResultCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.abs

class TimePickerDialogFragment : BottomSheetDialogFragment() {

    /**
     * Read with !! when the pick button is pressed, so it must be non-null by then; the callback
     * receives an index into this list.
     */
    var slots: List<Calendar>? = null
    var resultCallback: ResultCallback<Int>? = null

    private var _binding: WidgetTimePickerBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WidgetTimePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachListeners()
        setupSlots()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This also runs after a successful pick and dismiss, so the callback gets onCancelled
        // after onResult.
        resultCallback?.onCancelled()
    }

    private fun attachListeners() {
        binding.btPick.setOnClickListener {
            // The picker value is an index into slots, because its range is set to 0..size-1;
            // getOrNull turns an out-of-range value into null.
            val slot = slots!!.getOrNull(binding.npSlot.value)
            // The check uses the time of the tap, so a slot that was valid when shown can be
            // rejected later.
            if (slot == null || isCalendarPast(slot)) {
                Toast.makeText(requireContext(), "Selected time is invalid", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            // Passes the index, not the Calendar itself.
            resultCallback?.onResult(binding.npSlot.value)
            dismiss()
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun setupSlots() {
        slots?.let {
            // With an empty list the picker keeps its layout defaults and picking shows the invalid message.
            if (it.isEmpty()) {
                return
            }

            // The format uses 24-hour time, e.g. 14:05 is shown as "14 : 05".
            val displayedValues = it.map { SimpleDateFormat("HH : mm").format(it.time) }.toTypedArray()

            // Work around for NumberPicker bug: reset displayed values before changing the range
            binding.npSlot.displayedValues = null
            binding.npSlot.minValue = 0
            // With 3 slots the range is 0..2, one entry per label.
            binding.npSlot.maxValue = displayedValues.size - 1
            binding.npSlot.displayedValues = displayedValues
            binding.npSlot.value = 0

            // Hide the picker's editable input field via reflection
            try {
                val inputText = NumberPicker::class.java.getDeclaredField("mInputText")
                inputText.isAccessible = true
                val text = inputText[binding.npSlot] as EditText
                text.visibility = View.INVISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setRange(
        picker: NumberPicker,
        min: Int, max: Int, interval: Int = 1
    ): NumberPicker {
        // Maps min..max in steps of interval onto picker indexes; e.g. min 0, max 55, interval 5
        // gives maxValue 11, minValue 0, and twelve labels 00 to 55.
        picker.maxValue = (max - min) / interval + min
        picker.minValue = min / interval

        val list = ArrayList<String>()
        for (i in min..max + 1 step interval) {
            // Pads single digits with a leading zero, e.g. 5 becomes "05".
            list.add(if (abs(i) < 10) "0$i" else "" + i)
        }
        picker.displayedValues = list.toTypedArray()

        return picker
    }

    private fun isCalendarPast(calendar: Calendar): Boolean {
        val today = Calendar.getInstance()
        // Compares instants in milliseconds; a slot equal to now does not count as past.
        return calendar.compareTo(today) < 0
    }

    companion object {
        const val TAG = "TIME_PICKER_BOTTOM_FRAGMENT"
    }
}
