/*
 * Smooth scroller that lines up the target item's start with the list's start when scrolling
 * vertically.
 */
package es.welnonix.android.presentation.custom

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

internal class SmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
