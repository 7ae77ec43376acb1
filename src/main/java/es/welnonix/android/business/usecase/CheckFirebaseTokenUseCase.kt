/*
 * When no notification token is stored, logs an empty-token analytics event and asks Firebase
 * Messaging for a token asynchronously. Every successful result goes to the Salesforce helper. A
 * non-empty token is saved in the user selections and, for a logged-in user, sent on by the send
 * use case. An empty one schedules a delayed retry on a Timer thread. retryCount lives on the
 * instance, so every execute call on the same object shares it.
 */
package es.welnonix.android.business.usecase

import com.google.firebase.messaging.FirebaseMessaging

import es.welnonix.android.BKApplication
import es.welnonix.android.analytics.firebase.Event
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.preferences.IUserSelections
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.util.helpers.SalesforceSdkHelper

import java.util.Timer
import java.util.TimerTask

/**
 * Counts requests including the first one: retryCount starts at 1, so at most two retries follow,
 * three requests in all.
 */
const val RETRY_ATTEMPTS = 3
const val RETRY_DELAY = 3000L

class CheckFirebaseTokenUseCase(
    private val sessionManager: UserSessionManager = UserSessionManager(BKApplication.getBKPreferences()),
    private val settingsClient: IUserSelections = UserSelectionsManager(BKApplication.getBKPreferences()),
    private val sendFirebaseTokenUseCase: SendFirebaseTokenUseCase = SendFirebaseTokenUseCase()
) {
    var retryCount = 1
    fun execute() {
        // Null and empty both count as missing; a stored token skips both logging and the request.
        if (settingsClient.notificationsToken.isNullOrEmpty()) {
            logEmptyTokenEvent()
            requestFirebaseToken()
        }
    }

    private fun logEmptyTokenEvent() {
        if (sessionManager.isUserLoggedIn) {
            FirebaseEventLog.Builder(Event.EMPTY_TOKEN_EVENT)
                .addParameter("id", sessionManager.id)
                .addParameter("is_first_run", sessionManager.isFirstLogin)
                .build().send()
        } else {
            FirebaseEventLog.Builder(Event.EMPTY_TOKEN_EVENT).build().send()
        }
    }

    private fun requestFirebaseToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result
                SalesforceSdkHelper.setFirebasePushToken(token)
                if (token.isNotEmpty()) {
                    settingsClient.notificationsToken = token
                    if (sessionManager.isUserLoggedIn)
                        sendFirebaseTokenUseCase.execute()
                } else if (retryCount < RETRY_ATTEMPTS) {
                    // Reached only for an empty token: results at counts 1 and 2 reschedule, the
                    // third stops, and a failed task is never retried.
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            timer.cancel()
                            retryCount++
                            requestFirebaseToken()
                        }
                    }, RETRY_DELAY)
                }
            }
        }
    }
}
