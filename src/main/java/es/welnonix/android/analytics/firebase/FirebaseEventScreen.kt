/*
 * Sends screen analytics through the application-wide analytics client held by BKApplication.
 * EventScreenBuilder starts from a screen name, appends steps with ":" and calls the private
 * constructor in build(), so the builder is the way to get an instance from outside the class. The
 * resulting instance either logs a SCREEN_VIEW event, merging in a Bundle that callers usually
 * build with getScreenParams, or sets the current screen on an Activity. The companion's form
 * helpers map a form type and step number to Screen strings from FirebaseCustomAnalyticsKeys.
 */
package es.welnonix.android.analytics.firebase

import android.app.Activity
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import es.welnonix.android.BKApplication
import es.welnonix.android.presentation.forms.common.FormType
import es.welnonix.android.util.toAnalyticsFormat

class FirebaseEventScreen private constructor(private val screenName: String) {

    /**
     * Puts SCREEN_NAME first and then copies params in, so a SCREEN_NAME entry inside params
     * replaces this instance's name; params itself is not changed.
     */
    fun sendScreenView(params: Bundle) {
        Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            putAll(params)
        }.also {
            BKApplication.firebaseAnalyticsClient.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, it)
        }
    }

    fun send(activity: Activity) {
        // Passes null as the screen-class override; Firebase expects setCurrentScreen to be called
        // on the main thread.
        BKApplication.firebaseAnalyticsClient.setCurrentScreen(activity, screenName, null)
    }

    class EventScreenBuilder(screenName: String) {

        /**
         * The builder is mutable and keeps its text, so build() can be called more than once and
         * each result includes all steps added so far; e.g.
         * EventScreenBuilder("catering").addStep("datos de contacto").build() gives
         * "catering:datos de contacto".
         */
        private val stringBuilder = StringBuilder().append(screenName)

        fun addStep(step: String): EventScreenBuilder =
            apply {
                stringBuilder.append(":").append(step)
            }

        fun build(): FirebaseEventScreen =
            stringBuilder.toString().let {
                FirebaseEventScreen(it)
            }
    }

    companion object {

        /**
         * screenClass defaults to "none" and is always put, even as null when a caller passes
         * null; every other argument is put only when non-null, and text values go through
         * toAnalyticsFormat first.
         */
        fun getScreenParams(
            screenClass: String? = "none",
            screenLevel1: String? = null,
            screenLevel2: String? = null,
            orderType: String? = null,
            orderPickupTime: String? = null,
            orderGeolocalized: Boolean? = null
        ): Bundle {
            return Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass?.toAnalyticsFormat())
                screenLevel1?.let { putString(FirebaseCustomAnalyticsKeys.Param.SCREEN_LEVEL_1, it.toAnalyticsFormat()) }
                screenLevel2?.let { putString(FirebaseCustomAnalyticsKeys.Param.SCREEN_LEVEL_2, it.toAnalyticsFormat()) }
                orderType?.let { putString(FirebaseCustomAnalyticsKeys.Param.ORDER_TYPE, it.toAnalyticsFormat()) }
                orderPickupTime?.let { putString(FirebaseCustomAnalyticsKeys.Param.ORDER_PICKUP_TIME, orderPickupTime.toAnalyticsFormat()) }
                orderGeolocalized?.let { putString(FirebaseCustomAnalyticsKeys.Param.ORDER_GEOLOCALIZED, if (orderGeolocalized) FirebaseCustomAnalyticsKeys.Value.YES else FirebaseCustomAnalyticsKeys.Value.NO) }
            }
        }

        //FORM

        fun getFormStepName(formType: FormType, step: Int): String {
            // Steps count from 1; any step without its own branch, including 0, negatives and
            // numbers past the last, returns that form's final name, e.g. CATERING step 5 gives
            // CATERING_FINAL and CONTACT step 8 gives CONTACT_FINAL.
            return when (formType) {
                FormType.CATERING -> when (step) {
                    1 -> FirebaseCustomAnalyticsKeys.Screen.CATERING_STEP1
                    2 -> FirebaseCustomAnalyticsKeys.Screen.CATERING_STEP2
                    3 -> FirebaseCustomAnalyticsKeys.Screen.CATERING_STEP3
                    4 -> FirebaseCustomAnalyticsKeys.Screen.CATERING_STEP4
                    else -> FirebaseCustomAnalyticsKeys.Screen.CATERING_FINAL
                }
                FormType.BIRTHDAY -> when (step) {
                    1 -> FirebaseCustomAnalyticsKeys.Screen.BIRTHDAY_STEP1
                    2 -> FirebaseCustomAnalyticsKeys.Screen.BIRTHDAY_STEP2
                    3 -> FirebaseCustomAnalyticsKeys.Screen.BIRTHDAY_STEP3
                    4 -> FirebaseCustomAnalyticsKeys.Screen.BIRTHDAY_STEP4
                    else -> FirebaseCustomAnalyticsKeys.Screen.BIRTHDAY_FINAL
                }
                FormType.CONTACT -> when (step) {
                    1 -> FirebaseCustomAnalyticsKeys.Screen.CONTACT_STEP1
                    2 -> FirebaseCustomAnalyticsKeys.Screen.CONTACT_STEP2
                    3 -> FirebaseCustomAnalyticsKeys.Screen.CONTACT_STEP3
                    4 -> FirebaseCustomAnalyticsKeys.Screen.CONTACT_STEP4
                    5 -> FirebaseCustomAnalyticsKeys.Screen.CONTACT_STEP5
                    6 -> FirebaseCustomAnalyticsKeys.Screen.CONTACT_STEP6
                    7 -> FirebaseCustomAnalyticsKeys.Screen.CONTACT_STEP7
                    else -> FirebaseCustomAnalyticsKeys.Screen.CONTACT_FINAL
                }
            }
        }

        /**
         * Like getFormStepName, this when has no else branch, so adding a FormType case fails
         * compilation here until it is mapped.
         */
        fun getFormScreenName(formType: FormType) = when (formType) {
            FormType.BIRTHDAY -> FirebaseCustomAnalyticsKeys.Screen.BIRTHDAY
            FormType.CATERING -> FirebaseCustomAnalyticsKeys.Screen.CATERING
            FormType.CONTACT -> FirebaseCustomAnalyticsKeys.Screen.CONTACT
        }
    }
}
