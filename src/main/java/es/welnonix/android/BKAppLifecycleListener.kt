/*
 * Reacts to lifecycle start and stop events. On start it calls three NotificationHandler functions
 * in a fixed order, ending with cancelNotification. On stop it calls scheduleNotification.
 */
package es.welnonix.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import es.welnonix.android.util.NotificationHandler

class BKAppLifecycleListener : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppToForeground() {
        NotificationHandler.logAbandonedScheduledEvent()
        NotificationHandler.getAbandonedCartNotificationDetails()
        NotificationHandler.cancelNotification()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppToBackground() {
        NotificationHandler.scheduleNotification()
    }
}
