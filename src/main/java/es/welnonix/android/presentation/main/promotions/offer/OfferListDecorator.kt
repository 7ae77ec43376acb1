package es.welnonix.android.presentation.main.promotions.offer

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.R

/**
 * Vertical gap between the rows of the loyalty offers list, the same margin the favourites lists
 * use.
 */
class OfferListDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private val margin: Int = context.resources
        .getDimensionPixelSize(R.dimen.promotions_coupons_margin)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(0, 0, 0, margin)
    }
}
