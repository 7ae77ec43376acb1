package es.welnonix.android.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Inserts a separator into what the user types, e.g. "-" after the 4th character of a Portuguese
 * postal code ("1234567" shows as "1234-567"). positions are counted in characters typed, without
 * separators. Every text event is passed on to listener, the last one with the formatted text.
 */
class AutoAddTextWatcher(
    private val editText: EditText,
    private val separator: String,
    private val listener: TextWatcher?,
    private val positions: IntArray
) : TextWatcher {

    private var isFormatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        listener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        listener?.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        if (!isFormatting && s != null) {
            val formatted = format(s.toString())
            if (formatted != s.toString()) {
                isFormatting = true
                editText.setText(formatted)
                editText.setSelection(formatted.length)
                isFormatting = false
                return
            }
        }
        listener?.afterTextChanged(s)
    }

    private fun format(text: String): String {
        val raw = text.replace(separator, "")
        val out = StringBuilder()
        raw.forEachIndexed { index, char ->
            if (index > 0 && positions.contains(index)) out.append(separator)
            out.append(char)
        }
        return out.toString()
    }
}
