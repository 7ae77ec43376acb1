/*
 * Records the user's tracking choice and refreshes the analytics client id used for event logging,
 * then gives the consent screen its result code.
 */
package es.welnonix.android.presentation.consent

import androidx.lifecycle.ViewModel

import es.welnonix.android.BKApplication
import es.welnonix.android.analytics.UserDataTrackingClient
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.util.NavigationCodes

class TrackingConsentViewModel(
    private val trackingClient: UserDataTrackingClient = UserDataTrackingClient
) : ViewModel() {

    /**
     * setTrackingEnabled runs first, and run then returns TRACKING_CONSENT_RESULT for both
     * choices. The client-id lookup is asynchronous, so the method returns before the listener
     * runs.
     */
    fun getNavigationResult(consentValue: Boolean) = trackingClient.setTrackingEnabled(consentValue).run {
        // update analytics related client id
        BKApplication.getFirebaseAnalyticsClient().appInstanceId.addOnCompleteListener { analyticsClientIdTask ->
            if (analyticsClientIdTask.isSuccessful) {
                FirebaseEventLog.setUserClientId(analyticsClientIdTask.result)
            } else {
                // If the lookup fails, the stored id is cleared instead of keeping the previous
                // one.
                FirebaseEventLog.setUserClientId(null)
            }
        }

        NavigationCodes.TRACKING_CONSENT_RESULT
    }

}
