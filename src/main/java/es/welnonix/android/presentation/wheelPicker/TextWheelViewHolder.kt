/*
 * Binds one TextWheelPickerView.Item into its TextView, copying the text and enabled flag on every
 * bind.
 */
package es.welnonix.android.presentation.wheelPicker

import android.widget.TextView
import sh.tyy.wheelpicker.core.BaseWheelPickerView

class TextWheelViewHolder(
    private val textView: TextView
) : BaseWheelPickerView.ViewHolder<TextWheelPickerView.Item>(textView) {
    override fun onBindData(data: TextWheelPickerView.Item) {
        textView.text = data.text
        textView.isEnabled = data.isEnabled
    }
}
