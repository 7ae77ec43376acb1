/*
 * Top-level constants used by NotificationHandler. JvmName keeps the Java class name as
 * NotificationHandlerKt. DELAY is in milliseconds, while scheduling reads the config delay as
 * seconds.
 */
@file:JvmName("NotificationHandlerKt")

package es.welnonix.android.util

internal const val NOTIFICATION_ID = 1
internal const val DEFAULT_CHANNEL_ID = "default_channel_id"
const val DELAY : Long = 180000 //3 minutes
const val ABANDONED_CART : String = "abandoned cart"
