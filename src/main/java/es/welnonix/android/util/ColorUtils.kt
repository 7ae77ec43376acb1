/*
 * Builds Android colour ints that keep a hex colour's RGB digits but replace its alpha byte with a
 * fixed "1A".
 */
package es.welnonix.android.util

import android.graphics.Color
import es.welnonix.android.BKApplication
import es.welnonix.android.R

object ColorUtils {

    private const val COLOR_LENGTH_WITH_ALPHA = 9
    private const val COLOR_LENGTH_WITHOUT_ALPHA = 7

    fun getColorWithAlpha10(color: String): Int {
        // Seven characters is #RRGGBB and nine is #AARRGGBB, so "#80FF0000" loses "#80" and
        // becomes "#1AFF0000". Any other length, empty included, falls back to the R.color.rouge
        // string. Non-hex digits make parseColor throw IllegalArgumentException.
        return when(color.length) {
            COLOR_LENGTH_WITHOUT_ALPHA -> Color.parseColor("#1A" + color.substring(1))
            COLOR_LENGTH_WITH_ALPHA -> Color.parseColor("#1A" + color.substring(3))
            else -> Color.parseColor("#1A" + BKApplication.getColorString(R.color.rouge).substring(3))
        }
    }

}
