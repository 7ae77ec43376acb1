package es.welnonix.android.business.share

import android.content.Intent
import es.welnonix.android.BKApplication

/**
 * Opens the system share sheet with a text (e.g. a group-order invitation link).
 */
object ShareWithOtherAppsUsecase {

    fun shareTextToOtherApps(title: String, text: String) {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        val chooser = Intent.createChooser(sendIntent, title)
        // Started from the foreground activity when there is one, else as a new task.
        val activity = BKApplication.getCurrentActivity()
        if (activity != null && !activity.isFinishing) {
            activity.startActivity(chooser)
        } else {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BKApplication.getAppContext().startActivity(chooser)
        }
    }
}
