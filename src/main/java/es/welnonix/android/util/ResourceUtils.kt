/*
 * Reads string resources in a chosen locale without changing the app's own. It copies the current
 * Configuration, sets the locale on the copy, and resolves the text through a context built from
 * that copy.
 */
package es.welnonix.android.util

import android.content.res.Configuration
import es.welnonix.android.BKApplication
import java.util.Locale

object ResourceUtils {
    fun getSpainStringResource(resourceId: Int): String {
        val spanishConfiguration = Configuration(BKApplication.getAppContext().resources.configuration)
        spanishConfiguration.setLocale(Locale("es"))
        // A new configuration context is created on each call. getText keeps styled spans, but
        // toString drops them. An unknown resource id throws Resources.NotFoundException.
        return BKApplication.getAppContext().createConfigurationContext(spanishConfiguration).getText(resourceId).toString()
    }

    fun getLocaleStringResource(requestedLocale: Locale, resourceId: Int): String {
        val localeConfiguration = Configuration(BKApplication.getAppContext().resources.configuration)
        localeConfiguration.setLocale(requestedLocale)
        return BKApplication.getAppContext().createConfigurationContext(localeConfiguration).getText(resourceId).toString()
    }
}
