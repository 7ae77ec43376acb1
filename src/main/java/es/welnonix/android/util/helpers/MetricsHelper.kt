package es.welnonix.android.util.helpers

import android.content.Context
import android.util.TypedValue

object MetricsHelper {

    /** Pixels for a size in dp on the context's display, rounded to the nearest pixel. */
    fun convertDpToPixel(dp: Int, context: Context): Int =
        Math.round(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
        )
}
