package es.welnonix.android.util

import android.content.Context
import kotlin.math.roundToInt

object SizeUtils {

    /** Pixels for a size in dp on the context's display, rounded to the nearest pixel. */
    fun getDpSizeInPixels(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density).roundToInt()
}
