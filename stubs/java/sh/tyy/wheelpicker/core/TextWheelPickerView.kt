// Stand-in for the WheelPicker library core (sh.tyy.wheelpicker, not served here): the wheel used for text rows, and its row data.
package sh.tyy.wheelpicker.core

import android.content.Context
import android.util.AttributeSet

class TextWheelPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseWheelPickerView(context, attrs, defStyleAttr) {

    /** One row: an id (named year by the in-tree adapters), the shown text and whether it is selectable. */
    data class Item(
        val year: String,
        val text: CharSequence,
        val isEnable: Boolean = true,
    )
}
