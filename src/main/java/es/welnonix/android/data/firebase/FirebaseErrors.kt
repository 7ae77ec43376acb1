/*
 * Holds a fixed numeric code and message for reporting missing data.
 */
package es.welnonix.android.data.firebase

object FirebaseErrors {
    const val DATA_NOT_FOUND_CODE = 404
    const val DATA_NOT_FOUND_MESSAGE = "No data found"
}
