package es.welnonix.android.presentation.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves verticalSpace pixels under and horizontalSpace pixels after every item but the last, so
 * items are evenly spaced without a trailing gap.
 */
class ItemSpaceDecoration(
    private val verticalSpace: Int,
    private val horizontalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val isLast = position == RecyclerView.NO_POSITION || position == state.itemCount - 1
        if (isLast) {
            outRect.setEmpty()
        } else {
            outRect.set(0, 0, horizontalSpace, verticalSpace)
        }
    }
}
