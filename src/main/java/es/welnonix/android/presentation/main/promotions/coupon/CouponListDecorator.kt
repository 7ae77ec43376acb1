package es.welnonix.android.presentation.main.promotions.coupon

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.R

/**
 * Spacing of the two-column coupon grid: each cell gets half the margin on both sides, so the gap
 * between the columns equals the gap at the edges, and a full margin below every row.
 */
class CouponListDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private val margin: Int = context.resources
        .getDimensionPixelSize(R.dimen.promotions_coupons_margin)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        // The first row also gets a top margin, so the grid does not touch the header above it.
        val top = if (position in 0 until spanCount) margin else 0
        outRect.set(margin / 2, top, margin / 2, margin)
    }
}
