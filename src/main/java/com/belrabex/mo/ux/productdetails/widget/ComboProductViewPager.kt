package com.belrabex.mo.ux.productdetails.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class ComboProductViewPager(context: Context, attributeSet: AttributeSet) : ViewPager(context, attributeSet) {
    var productViewPagerCallback: ProductViewPagerCallback? = null
    var totalPages = 0
        set(value) {
            field = value
        }
    /**
     * Takes currentItem at construction and is updated only by setPage, so a swipe leaves it
     * stale.
     */
    var currentPageIndex = currentItem
        set(value) {
            field = value
        }

    private var currentView: View? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        currentView?.let {
            // The page is measured with an unspecified height so it reports its natural height.
            // The pager is then re-measured at exactly that height, so it wraps the current page
            // instead of filling its parent.
            it.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val height = it.measuredHeight
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height.coerceAtLeast(0), View.MeasureSpec.EXACTLY))
        }
    }

    fun setPage(position: Int) {
        currentPageIndex = position
        setCurrentItem(position, true)
        isLastPage()
    }

    fun nextPage() {
        // Does not move the pager. It only reports whether the current item is the last one.
        productViewPagerCallback?.onPageChanged(isLastPage())
    }

    /**
     * Example: with totalPages 3 and currentItem 2 this is true. With totalPages 0 it is never
     * true.
     */
    fun isLastPage() = currentItem + 1 == totalPages

    /**
     * Call to measure the current view (e.g. page) so that the dimensions of the pager can be altered
     * to accommodate the current view.
     */
    fun measureCurrentView(currentView: View) {
        // The adapter asks again for the same page on every layout pass; a new layout for it would
        // start the next pass, without end.
        if (currentView === this.currentView) return
        this.currentView = currentView
        requestLayout()
    }

    interface ProductViewPagerCallback {
        fun onPageChanged(isLastPage: Boolean)
    }
}
