/*
 * Schedules and cancels a local abandoned-cart reminder. scheduleNotification sets an alarm that
 * broadcasts to NotificationReceiver with a prebuilt Notification, but only if the home-delivery
 * cart has products and the current config is active. The config starts inactive.
 * getAbandonedCartNotificationDetails replaces it on success and sets isActive to true on error,
 * so it should run before scheduling. cancelNotification, scheduleNotification and
 * setNotificationStatus all update isNotificationScheduled, which is the state that cancelling and
 * logAbandonedScheduledEvent depend on.
 */
package es.welnonix.android.util

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.Event
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.data.abandonedcart.AbandonedCartNotificationRepository
import es.welnonix.android.domain.model.belrabex.abandonedcart.AbandonedCartNotification
import es.welnonix.android.notifications.NotificationReceiver
import es.welnonix.android.presentation.main.MainActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object NotificationHandler {
    /**
     * Resolved once in init. The as? cast leaves it null if the service is not an AlarmManager.
     */
    private val alarmManager : AlarmManager?
    private var notificationTitle : String = BKApplication.getAppContext().resources.getString(R.string.abandoned_cart_notification_title)
    /**
     * Starts inactive, so scheduleNotification does nothing until
     * getAbandonedCartNotificationDetails has either succeeded or failed.
     */
    private  var abandonedCartNotification : AbandonedCartNotification = AbandonedCartNotification(false, notificationTitle,DELAY)
    /**
     * Written and then read only inside scheduleNotification, where it holds milliseconds.
     */
    private var delay : Long = DELAY
    private var isNotificationScheduled : Boolean = false

    init {
        alarmManager = BKApplication.getAppContext().getSystemService(Context.ALARM_SERVICE) as? AlarmManager
    }

    /**
     * Changes only the flag; no alarm is set or cancelled.
     */
    fun setNotificationStatus(isNotificationScheduled : Boolean) {
        this.isNotificationScheduled = isNotificationScheduled
    }

    /**
     * Sends the Firebase event only while the flag is true; otherwise nothing is logged.
     */
    fun logAbandonedScheduledEvent(){
        if (isNotificationScheduled) {
            val firebaseLog = FirebaseEventLog.Builder(Event.OPEN_APP_ABANDONED_SCHEDULED)
                    .addResult("event_label", true)
                    .addResult("ok", true)
                    .build()
            firebaseLog.send()
        }
    }

    fun scheduleNotification() {
        // Cancelling first means a reschedule replaces any pending alarm and removes a reminder
        // already on screen.
        cancelNotification()
        // With an empty cart the method ends with nothing pending, because the cancel above has
        // already run.
        if (HomeDeliveryShoppingCart.getInstance().products.isNotEmpty()) {
            if (abandonedCartNotification.isActive) {
                // The config's delay is read as seconds, so 180 becomes 180000 ms.
                delay = TimeUnit.SECONDS.toMillis(abandonedCartNotification.delay)
                notificationTitle = abandonedCartNotification.notificationTitle
                // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the
                // device. set() is inexact on API 19 and later, so the system may deliver the
                // alarm late.
                alarmManager!!.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay, getPendingIntent(getNotificationIntent(notificationTitle)))
                isNotificationScheduled = true
            }
        }
    }

    fun cancelNotification() {
        // Removes a shown reminder whether or not an alarm is pending.
        val notificationManager : NotificationManager = BKApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(NOTIFICATION_ID)
        if (isNotificationScheduled) {
            // The alarm is matched by an equal PendingIntent: same request code 0 and same target
            // component. Intent extras do not count in that match, so a different title still
            // finds the alarm.
            alarmManager!!.cancel(getPendingIntent(getNotificationIntent(notificationTitle)))
            isNotificationScheduled = false
        }
    }

    fun getAbandonedCartNotificationDetails() {
        val disposables = CompositeDisposable()
        // Results are applied on the main thread. Success replaces the whole config. Any error
        // only sets isActive to true on the current config, which keeps its title and delay.
        disposables.add(
                AbandonedCartNotificationRepository.getInstance()
                        .getAbandonedCartNotificationDetails()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ abandonedCartNotificationResponse : AbandonedCartNotification -> this.abandonedCartNotification = abandonedCartNotificationResponse
                                                                                                       }, { this.abandonedCartNotification.isActive = true
                        }))
    }

    /**
     * The Notification is built now, at scheduling time, so it carries the title current at this
     * call.
     */
    private fun getNotificationIntent(notificationTitle: String?): Intent {
        val notificationIntent = Intent(BKApplication.getAppContext(), NotificationReceiver::class.java)
        notificationIntent.putExtra(NotificationReceiver.NOTIFICATION_ID, NOTIFICATION_ID)
        notificationIntent.putExtra(NotificationReceiver.NOTIFICATION, getNotification(notificationTitle))
        return notificationIntent
    }

    private fun getPendingIntent(notificationIntent: Intent): PendingIntent {
        // API 31 and later require a mutability flag, so FLAG_IMMUTABLE is passed there. Older
        // versions use FLAG_ONE_SHOT. Request code 0 makes every call refer to the same alarm
        // slot.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(BKApplication.getAppContext(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getBroadcast(BKApplication.getAppContext(), 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT)
        }

    }

    private fun getNotification(notificationTitle: String?): Notification {
        val contentIntent: PendingIntent
        val intent : Intent
        // The ABANDONED_CART extra marks launches from this reminder. NEW_TASK is needed because
        // the activity is started from outside an activity context, and CLEAR_TOP clears
        // activities above an existing MainActivity.
        intent = Intent(BKApplication.getAppContext(), MainActivity::class.java).putExtra(ABANDONED_CART,
                true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        contentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(BKApplication.getAppContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(BKApplication.getAppContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT)
        }
        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // On Android 8 and later, the sound, vibration and priority set here give way to the
        // channel's importance.
        val builder = NotificationCompat.Builder(BKApplication.getAppContext(), DEFAULT_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_notifications)
                .setContentText(notificationTitle)
                .setAutoCancel(true)
                .setVibrate(longArrayOf(1000))
                .setSound(alarmSound)
                .setStyle(NotificationCompat.BigTextStyle().bigText(notificationTitle))
                .setContentIntent(contentIntent)
                .setPriority(Notification.PRIORITY_HIGH)
                .setColor(ContextCompat.getColor(BKApplication.getAppContext(), R.color.colorAccent))
        val notificationManager = BKApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel must exist before posting on API 26 and later. Creating it again with an
        // existing id only updates its name, so doing it on every build is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(DEFAULT_CHANNEL_ID, "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(mChannel)
        }
        return builder.build()
    }

}
