package com.belrabex.mo.ux.productdetails.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class HiywViewPager(context: Context, attrs: AttributeSet): ViewPager(context, attrs) {
    var productViewPagerCallback: ProductViewPagerCallback? = null
    var totalPages = 0
        set(value) {
            field = value
        }
    var currentPageIndex = currentItem
        set(value) {
            field = value
        }

    private var currentView: View? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        currentView?.let {
            // The page is measured with an unspecified height, and the pager is then re-measured
            // to exactly that height. Until measureCurrentView is called, the normal measurement
            // stands.
            it.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val height = it.measuredHeight
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height.coerceAtLeast(0), View.MeasureSpec.EXACTLY))
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Returning false here and in onTouchEvent means the pager neither steals nor handles
        // touches. Swiping is off, children still get their taps, and pages change only through
        // setPage.
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    fun setPage(position: Int) {
        currentPageIndex = position
        setCurrentItem(position, true)
        isLastPage()
    }

    fun nextPage() {
        // Only reports to the callback and never advances the page.
        productViewPagerCallback?.onPageChanged(isLastPage())
    }

    /**
     * Example: with totalPages 2 and currentItem 1 this is true.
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
