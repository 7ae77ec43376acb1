package es.welnonix.android.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService

/**
 * Chooses the browser package that opens a Custom Tab (PayPal checkout, terms pages).
 */
object CustomTabsHelper {

    /**
     * The user's default browser when it supports Custom Tabs, otherwise the first installed
     * browser that does; null when none does.
     */
    fun getPackageNameToUse(context: Context): String? {
        val packageManager = context.packageManager
        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com"))

        val defaultBrowser = packageManager.resolveActivity(viewIntent, 0)?.activityInfo?.packageName

        val withCustomTabs = packageManager.queryIntentActivities(viewIntent, PackageManager.MATCH_ALL)
            .map { it.activityInfo.packageName }
            .filter { browser ->
                val serviceIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(browser)
                packageManager.resolveService(serviceIntent, 0) != null
            }

        return when {
            withCustomTabs.isEmpty() -> null
            defaultBrowser in withCustomTabs -> defaultBrowser
            else -> withCustomTabs.first()
        }
    }
}
