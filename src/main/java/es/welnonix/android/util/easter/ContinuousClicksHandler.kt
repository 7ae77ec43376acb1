package es.welnonix.android.util.easter

import android.os.SystemClock

/**
 * Counts clicks made in a row, each within maxIntervalMillis of the previous one. When the count
 * reaches requiredClicks the callback runs and counting starts again; a slower click starts a new
 * run at 1.
 */
class ContinuousClicksHandler(
    private val requiredClicks: Int,
    private val maxIntervalMillis: Long
) {
    private var callback: ContinuousClicksCallback? = null
    private var count = 0
    private var lastClickAt = 0L

    fun registerCallback(callback: ContinuousClicksCallback) {
        this.callback = callback
    }

    /** Records a click and returns how many clicks the current run has (0 right after success). */
    fun click(): Int {
        val now = SystemClock.elapsedRealtime()
        count = if (count > 0 && now - lastClickAt <= maxIntervalMillis) count + 1 else 1
        lastClickAt = now
        if (count >= requiredClicks) {
            count = 0
            callback?.onContinuousClicksSuccessful()
        }
        return count
    }

    interface ContinuousClicksCallback {
        fun onContinuousClicksSuccessful()
    }
}
