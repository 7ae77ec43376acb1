package com.belrabex.mo

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService

/**
 * Picks the browser that opens Custom Tabs for a web page (the PayPal checkout).
 */
object CustomTabsHelper {

    /**
     * The default browser when it supports Custom Tabs, otherwise the first installed browser that
     * does, or null when none does.
     */
    fun getPackageNameToUse(context: Context): String? {
        val packageManager = context.packageManager
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))

        val defaultHandler = packageManager.resolveActivity(activityIntent, 0)
            ?.activityInfo?.packageName

        val browsers = packageManager.queryIntentActivities(activityIntent, PackageManager.MATCH_ALL)
            .map { it.activityInfo.packageName }

        val customTabsBrowsers = browsers.filter { packageName ->
            val serviceIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
                .setPackage(packageName)
            packageManager.resolveService(serviceIntent, 0) != null
        }

        return when {
            customTabsBrowsers.isEmpty() -> null
            defaultHandler != null && defaultHandler in customTabsBrowsers -> defaultHandler
            else -> customTabsBrowsers.first()
        }
    }
}
