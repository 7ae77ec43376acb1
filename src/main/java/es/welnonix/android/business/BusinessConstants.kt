/*
 * Picks the help-line phone URI from the build locale, giving the Portugal number or the Spain
 * one.
 */
package es.welnonix.android.business

import es.welnonix.android.api.Constants

object BusinessConstants {

    private val URI_PHONE_NUMBER_BK_HELP_PT = "tel: +351 555000100"
    private val URI_PHONE_NUMBER_BK_HELP_ES = "tel: +346 55500200"

    val phoneNumberUri: String
        get() {
            // The match is exact and case-sensitive, so any other locale value gets the Spanish
            // number.
            return if (Constants.BUILD_LOCALE == "PORTUGAL") {
                URI_PHONE_NUMBER_BK_HELP_PT
            } else {
                URI_PHONE_NUMBER_BK_HELP_ES
            }
        }
}
