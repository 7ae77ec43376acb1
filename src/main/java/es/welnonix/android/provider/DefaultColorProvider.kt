/*
 * Resolves each button color afresh on every property read, parsing a remote config string and
 * falling back to the bundled pumpkin color.
 */
package es.welnonix.android.provider

import android.graphics.Color
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.manager.RemoteConfigManager

/**
 * Default color provider based on remote config
 */
internal object DefaultColorProvider : ColorProvider {
    override val homeOrderNowButton: Int
        get() = getColor(ColorKey.HOME_ORDER_NOW_BUTTON)

    override val homeGroupOrderNowButton: Int
        get() = getColor(ColorKey.HOME_GROUP_ORDER_NOW_BUTTON)

    private fun getColor(key: ColorKey) : Int
    {
        // Any failure falls back to the bundled color, for example a missing Remote Config manager
        // or a blank or malformed value such as "orange1". Trimming lets values with stray spaces
        // like " #FF8800 " still parse.
        return try {
            val colorText = RemoteConfigManager.default.getString(key.key).trim()
            Color.parseColor(colorText)
        } catch (e: Exception) {
            Color.parseColor(BKApplication.getColorString(R.color.pumpkin))
        }
    }

    /**
     * Each entry holds the remote config parameter name for one color.
     */
    private enum class ColorKey(val key: String) {
        HOME_ORDER_NOW_BUTTON("rc_homebutton_color"),
        HOME_GROUP_ORDER_NOW_BUTTON("rc_groupOrderButton_color"),
    }
}
