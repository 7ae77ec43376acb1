package es.welnonix.android.presentation.wheelPicker

import android.view.LayoutInflater
import android.view.ViewGroup
import sh.tyy.wheelpicker.core.BaseWheelPickerView
import sh.tyy.wheelpicker.databinding.WheelPickerItemBinding

/**
 * Adapter of the app's text wheels (day and time interval pickers): one text row per value, using
 * the wheel library's item layout. The values list and circular mode are handled by the base
 * adapter.
 */
class TextWheelAdapter :
    BaseWheelPickerView.Adapter<TextWheelPickerView.Item, TextWheelViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextWheelViewHolder {
        val textView = WheelPickerItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .root
        return TextWheelViewHolder(textView)
    }

    /**
     * In circular mode positions run past the list, so they wrap around the values.
     */
    override fun onBindViewHolder(holder: TextWheelViewHolder, position: Int) {
        if (values.isEmpty()) return
        val index = if (isCircular) position % values.size else position
        values.getOrNull(index)?.let { holder.onBindData(it) }
    }
}
