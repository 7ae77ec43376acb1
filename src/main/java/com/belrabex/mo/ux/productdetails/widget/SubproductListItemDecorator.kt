package com.belrabex.mo.ux.productdetails.widget

import android.app.Activity
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the product tiles of a grid: half a gap at each side of every tile and a
 * whole gap under it, so neighbouring tiles sit one gap apart.
 */
class SubproductListItemDecorator(activity: Activity) : RecyclerView.ItemDecoration() {

    private val spacing: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        SPACING_DP,
        activity.resources.displayMetrics
    ).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val half = spacing / 2
        // A single column keeps no side gap.
        val side = if (spanCount > 1) half else 0
        outRect.set(side, 0, side, spacing)
    }

    private companion object {
        const val SPACING_DP = 8f
    }
}
