package es.welnonix.android.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * Receives the abandoned-cart alarm set by NotificationHandler.scheduleNotification and posts the
 * notification that came prebuilt in the intent, under the id that came with it. Tapping it opens
 * MainActivity with the abandoned-cart extra.
 */
class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val notification: Notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(NOTIFICATION, Notification::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(NOTIFICATION)
        } ?: return
        val id = intent.getIntExtra(NOTIFICATION_ID, 0)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        notificationManager.notify(id, notification)
    }

    companion object {
        /** Int extra: id to post the notification under (it is also the one cancelled later). */
        const val NOTIFICATION_ID = "notification-id"

        /** Parcelable extra: the Notification to post. */
        const val NOTIFICATION = "notification"
    }
}
