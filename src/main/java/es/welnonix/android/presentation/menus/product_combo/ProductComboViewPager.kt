package es.welnonix.android.presentation.menus.product_combo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.ranges.coerceAtLeast

/**
 * Its displayed height follows the page view last passed to measureCurrentView, not the tallest
 * child.
 */
class ProductComboViewPager(context: Context, attributeSet: AttributeSet) : ViewPager(context, attributeSet) {

    var currentPageIndex: Int = currentItem
    var totalPages = 0
    var productViewPagerCallback: ProductViewPagerCallback? = null
    private var currentView: View? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newHeightMeasureSpec = heightMeasureSpec
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
        //  Re-measure so the pager wraps the height of the current page's view
        if (currentView != null) {
            // An UNSPECIFIED height lets the page report its full content height instead of being
            // capped by the pager's own limit.
            currentView!!.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val h = currentView!!.measuredHeight
            val newHeight = h.coerceAtLeast(0)
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
        }
    }
    /**
     * Takes the index for the page you want to navigate to
     */
    fun setPage(position: Int) {
        this.currentPageIndex = position
        this.setCurrentItem(position, true)
        this.isLastPage()
    }


    fun isLastPage() {
        // Reports true only when the shown item is the final index, e.g. totalPages 3 and
        // currentItem 2.
        productViewPagerCallback?.endOfPager((currentItem + 1) == totalPages)
    }

    /**
     * requestLayout runs onMeasure again, so the pager resizes to this view. Only a new page asks
     * for it: the layout calls setPrimaryItem, which passes the same page here again, and asking
     * each time would lay the pager out without end.
     */
    fun measureCurrentView(currentView: View) {
        if (this.currentView === currentView) return
        this.currentView = currentView
        requestLayout()
    }

    fun nextPage() {
        // Swipes change currentItem without touching currentPageIndex, so resync before stepping
        // forward.
        if (currentPageIndex != currentItem) {
            currentPageIndex = currentItem
        }
        if (currentPageIndex  < totalPages - 1) {
            currentPageIndex++
            setCurrentItem(currentPageIndex, true)
        }
        isLastPage()
    }

    interface ProductViewPagerCallback {
        fun endOfPager(isLastPage: Boolean)
    }
}
