/*
 * Resolves bottom navigation icons by reading a drawable resource name from remote config for each
 * tab and looking it up in the app's own package. Any name that does not resolve to a drawable
 * yields the alert placeholder, so each getter returns a non-null Drawable.
 */
package es.welnonix.android.provider

import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.manager.RemoteConfigManager

/**
 * Default navigation icon provider based on remote config
 */
internal object DefaultNavigationIconProvider : NavigationIconProvider {
    override fun getNavigationHomeIcon(): Drawable =
        getDrawable(IconKey.MAIN_NAVIGATION_HOME)
    override fun getNavigationCouponsIcon(): Drawable =
        getDrawable(IconKey.MAIN_NAVIGATION_COUPONS)
    override fun getNavigationServicesIcon(): Drawable =
        getDrawable(IconKey.MAIN_NAVIGATION_SERVICES)
    override fun getNavigationProfileIcon(): Drawable =
        getDrawable(IconKey.MAIN_NAVIGATION_PROFILE)
    override fun getNavigationMenuIcon(): Drawable =
        getDrawable(IconKey.MAIN_NAVIGATION_MENU)

    /**
     * getIdentifier returns 0 when the package has no drawable of that name, for example a
     * misspelled or empty value, so the lookup is skipped. A null result from either step falls
     * back to the placeholder. The drawable is loaded without a theme.
     */
    private fun getDrawable(key: IconKey) : Drawable {
        val context = BKApplication.getAppContext()
        val resources = context.resources
        val resourceId = resources.getIdentifier(RemoteConfigManager.default.getString(key.key), "drawable", context.packageName)
        var iconDrawable = if (resourceId != 0) ResourcesCompat.getDrawable(resources, resourceId, null) else null

        if (iconDrawable == null) {
            iconDrawable = BKApplication.getDrawableResource(NOT_FOUND_PLACEHOLDER)
        }

        return iconDrawable
    }

    /**
     * Placeholder shown whenever the configured name does not resolve to a drawable.
     */
    private val NOT_FOUND_PLACEHOLDER = R.drawable.ic_alert

    /**
     * Each entry holds the remote config parameter naming one tab's drawable.
     */
    private enum class IconKey(val key: String) {
        MAIN_NAVIGATION_HOME("rc_navmenu_inicio_icons"),
        MAIN_NAVIGATION_COUPONS("rc_navmenu_cupones_icons"),
        MAIN_NAVIGATION_SERVICES("rc_navmenu_servicios_icons"),
        MAIN_NAVIGATION_PROFILE("rc_navmenu_perfil_icons"),
        MAIN_NAVIGATION_MENU("rc_navmenu_carta_icons")
    }
}
