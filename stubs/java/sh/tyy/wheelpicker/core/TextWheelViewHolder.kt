// Stand-in for the WheelPicker library core (sh.tyy.wheelpicker, not served here): shows an Item's text in a TextView row, greyed out when disabled.
package sh.tyy.wheelpicker.core

import android.widget.TextView

class TextWheelViewHolder(private val textView: TextView) :
    BaseWheelPickerView.ViewHolder<TextWheelPickerView.Item>(textView) {

    // Named "item" because the in-tree YearWheelAdapter passes it as a named argument.
    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun onBindData(item: TextWheelPickerView.Item) {
        textView.text = item.text
        textView.isEnabled = item.isEnable
    }
}
