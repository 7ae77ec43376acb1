/*
 * Asks Play for an in-app review token without blocking. On success it launches the review sheet
 * over the given activity. On failure it only prints the exception's stack trace.
 */
package es.welnonix.android.presentation.common

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

object ApplicationRating {

    fun showInAppPlayStoreReviewSheet(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()

        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // got object and move to next step
                val reviewInfo: ReviewInfo = task.result
                // The result of the launch is not observed, so nothing runs after the sheet.
                manager.launchReviewFlow(activity, reviewInfo)
            } else {
                task.exception?.printStackTrace() //failure
            }
        }
    }
}
