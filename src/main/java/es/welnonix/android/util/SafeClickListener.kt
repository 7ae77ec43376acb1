/*
 * Click listener that ignores clicks arriving less than defaultInterval milliseconds (800 by
 * default) after the last accepted click.
 */
package es.welnonix.android.util

import android.view.View

class SafeClickListener(private var defaultInterval: Int = 800,
                        private val onSafeClick: (View) -> Unit) : View.OnClickListener {
    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        // Because lastTimeClicked starts at 0, the first click always passes. If a click is
        // accepted at t=1000, a click at 1500 is ignored and one at 1800 passes; only accepted
        // clicks reset the timer.
        if (System.currentTimeMillis() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = System.currentTimeMillis()
        onSafeClick(v)
    }
}
