/*
 * LinearLayoutManager whose smoothScrollToPosition reuses one SmoothScroller, so an animated
 * scroll ends with the target item snapped to the start.
 */
package es.welnonix.android.presentation.custom

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SmoothScrollingLayoutManager(val context: Context, orientationType: Int, isReverseLayout: Boolean) : LinearLayoutManager(context) {
    private val smoothScroller = SmoothScroller(context)

    init {
        // The superclass constructor sets vertical, non-reversed defaults, which these assignments
        // override.
        this.reverseLayout = isReverseLayout
        this.orientation = orientationType
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // The same scroller instance gets a new target on each call instead of being created
        // again.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
