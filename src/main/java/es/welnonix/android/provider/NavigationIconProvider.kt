/*
 * Supplies one Drawable per bottom navigation tab (home, coupons, services, profile and menu).
 * getDefault() returns the DefaultNavigationIconProvider singleton.
 */
package es.welnonix.android.provider

import android.graphics.drawable.Drawable

/**
 * Интерфейс для иконок Bottom Navigation бара.
 * */
interface NavigationIconProvider {
    fun getNavigationHomeIcon(): Drawable

    fun getNavigationCouponsIcon(): Drawable

    fun getNavigationServicesIcon(): Drawable

    fun getNavigationProfileIcon(): Drawable

    fun getNavigationMenuIcon(): Drawable

    companion object {
        fun getDefault(): NavigationIconProvider =
            DefaultNavigationIconProvider
    }
}
