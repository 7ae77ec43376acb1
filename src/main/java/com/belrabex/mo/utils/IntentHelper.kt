/*
 * Builds an intent for this app's system notification settings screen. It gives the package name
 * under two keys and the app uid, all read from MobileOrderingModule's context.
 */
package com.belrabex.mo.utils

import android.content.Intent
import android.provider.Settings

import com.belrabex.mo.MobileOrderingModule

object IntentHelper {
    fun getNotificationsSettingsIntent(): Intent {
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS

        intent.putExtra("app_package", MobileOrderingModule.getContext().packageName)
        intent.putExtra("app_uid", MobileOrderingModule.getContext().applicationInfo.uid)

        intent.putExtra(Settings.EXTRA_APP_PACKAGE, MobileOrderingModule.getContext().packageName)

        return intent
    }
}
