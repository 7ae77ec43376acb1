/*
 * Carries the fields of a social sign-in request and is Serializable, so it can be passed whole.
 * The companion holds the error codes, the provider type strings and the integer bounce values.
 */
package es.welnonix.android.domain.model.belrabex

import java.io.Serializable

data class SocialLoginForm (
    val mail: String,
    val name: String?,
    val type: String,
    val userId: String,
    val userToken: String,
    val originalUserToken: String,
    val bounce: Int
) : Serializable {

    companion object {
        const val ERROR_NOT_LINKED = "error-social-login"
        const val ERROR_NO_EXIST = "error-social-login-unregistered"

        const val TYPE_GOOGLE = "google"
        const val TYPE_FACEBOOK = "facebook"

        const val BOUNCE_OK = 1
        const val BOUNCE_LINK = 2
        const val BOUNCE_REGISTER = 3
    }
}
