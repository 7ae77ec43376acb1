/*
 * Integer codes used as activity request and result codes. Every value here is different from
 * every other, so any two can be told apart when compared; keep new values distinct too.
 */
package es.welnonix.android.util

object NavigationCodes {
    const val RESULT_SUCCESSFUL_RESET_PASSWORD = 205
    const val RESULT_REPEAT_ORDER = 202 // When user repeat a order
    const val RESULT_NAVIGATE_TO_REGENERATE_PASSWORD = 204
    const val RESULT_NAVIGATE_TO_PROFILE_WITH_SECTION = 203
    const val RESULT_NAVIGATE_TO_PROFILE = 196
    const val RESULT_NAVIGATE_TO_HOME = 980
    const val RESULT_NAVIGATE_TO_MENU = 193
    const val RESULT_NAVIGATE_TO_ONBOARDING = 198
    const val RESULT_NAVIGATE_TO_ONBOARDING_MO_ONLY = 199
    const val WALKTHROUGH_RESULT_LOYALTY = 1100
    const val WALKTHROUGH_RESULT_LOYALTY_LOGGED_OUT = 1102
    const val WALKTHROUGH_RESULT_LOYALTY_ENROLL = 1101
    const val ORDER_HD_SUCCESS = 501
    const val ORDER_SCHEDULED_HD_SUCCESS = 504
    const val PROFILE_RESULT = 600
    const val DELETE_ACCOUNT_RESULT = 17583
    const val PROFILE_RESULT_MENU = 601
    const val ONBOARDING_RESULT = 700
    const val SECURE_WEB_PAY_RESULT_FAIL = 800
    const val SECURE_WEB_PAY_RESULT_SUCCESS = 801
    const val ORDER_STATUS_RESULT = 502
    const val RESULT_PROMOTIONS = 300
    const val RESULT_PROMOTIONS_EXPERIENCE = 301
    const val RESULT_PROMOTIONS_COUPONS = 302
    const val ORDER_RESULT = 500
    const val TRACKING_CONSENT_REQUEST = 233
    const val ORDER_REQUEST = 1500
    /**
     * Differs from TRACKING_CONSENT_REQUEST (233) by one digit, so take care not to swap the two.
     */
    const val TRACKING_CONSENT_RESULT = 2333
    const val PROFILE_REQUEST = 1600
    const val ONBOARDING_REQUEST = 1700
    const val SECURE_WEB_PAY_REQUEST = 1800
    const val ORDER_STATUS_REQUEST = 1400
}
