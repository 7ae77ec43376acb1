package com.belrabex.mo.ux.productdetails.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.belrabex.mo.MenuTabLayout

/**
 * Tabs of a "have it your way" product. They only show the steps: a step is reached through the
 * footer button, so touches on the tabs select nothing.
 */
class HiywMenuTabLayout(context: Context, attributeSet: AttributeSet) :
    MenuTabLayout(context, attributeSet) {

    /**
     * Every touch is taken from the tab views before they see it.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean = true
}
