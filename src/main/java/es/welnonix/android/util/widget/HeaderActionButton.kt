/*
 * Inflates a generated binding layout into this ConstraintLayout and fills its title text and icon
 * from the XML attributes given at construction. The binding is assigned first in init, so the
 * non-null binding accessor works before the attributes are read and after construction.
 */
package es.welnonix.android.util.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import es.welnonix.android.R
import es.welnonix.android.databinding.ButtonHeaderActionBinding

/**
 * A view that displays an icon image with title text inside.
 */
class HeaderActionButton(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    private var _binding: ButtonHeaderActionBinding? = null
    val binding get() = _binding!!

    init {
        _binding = ButtonHeaderActionBinding.inflate(LayoutInflater.from(context), this)

        context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.HeaderActionButton, 0, 0
        ).apply {
            try {
                // Indices within the HeaderActionButton styleable: 1 is the title, 0 the icon
                binding.actionTitle.text = getText(R.styleable.HeaderActionButton_headerActionTitle)
                // When the icon attribute is absent, getResourceId falls back to 0.
                binding.imageActionIcon.setImageResource(getResourceId(R.styleable.HeaderActionButton_headerActionIcon, 0))
            } finally {
                // Recycling inside finally returns the TypedArray even if a binding call throws.
                recycle()
            }
        }
    }
}
