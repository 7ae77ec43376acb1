@file:JvmName("CollapsingHeaderLayoutKt")

package es.welnonix.android.util.widget

import android.view.View
import android.view.ViewGroup

/**
 * Sets the margins of the view through its [ViewGroup.MarginLayoutParams], keeping the current value for each null argument
 */
fun View.setMargin(
    leftMargin: Int? = null,
    topMargin: Int? = null,
    rightMargin: Int? = null,
    bottomMargin: Int? = null
) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        // Requires MarginLayoutParams, otherwise a ClassCastException is thrown. Reassigning
        // layoutParams afterwards makes the view request a new layout.
        this.setMargins(
            leftMargin ?: this.leftMargin,
            topMargin ?: this.topMargin,
            rightMargin ?: this.rightMargin,
            bottomMargin ?: this.bottomMargin
        )
    }.also { layoutParams = it }
}
