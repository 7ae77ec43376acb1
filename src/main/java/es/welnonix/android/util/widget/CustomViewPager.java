/*
 * Sizes a ViewPager to the height of its tallest child instead of the height offered by its
 * parent.
 */
package es.welnonix.android.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each child is measured with an UNSPECIFIED height so it reports its natural size, and the
     * tallest becomes an EXACTLY spec; children of 120 and 300 pixels give exactly 300. When there
     * are no children, or all report zero, the parent's spec is used unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dynamicHeightMeasureSpec;
        View child = null;
        int height = 0;

        for (int i = 0; i < getChildCount(); i++) {
            child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }

        if (height != 0) {
            dynamicHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.EXACTLY);
        } else {
            dynamicHeightMeasureSpec = heightMeasureSpec;
        }

        super.onMeasure(widthMeasureSpec, dynamicHeightMeasureSpec);

        // child now holds the last child from the loop, or null if there were none.
        int measuredHeight = measureHeight(dynamicHeightMeasureSpec, child);

        setMeasuredDimension(getMeasuredWidth(), measuredHeight);
    }

    /**
     * Under EXACTLY this returns the spec size. Otherwise it uses the view's measured height,
     * which AT_MOST caps at the spec size, and 0 when the view is null.
     */
    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = view != null ? view.getMeasuredHeight() : result;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }
}
