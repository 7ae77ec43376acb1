/*
 * Holds a user's account identity and credentials, plus boolean flags named for pending actions
 * such as a password change or privacy acceptance; most fields are mutable and nullable.
 */
package es.welnonix.android.domain.model.homeria

data class User (
    val userOid: Int?,
    var userName: String?,
    var password: String?,
    var bounceType: String?,
    var shouldChangePassword: Boolean,
    var shouldUpdatePhoneNumber: Boolean,
    var shouldValidateLoyalty: Boolean?,
    var shouldUpdateLegal: Boolean?,
    var shouldAcceptPrivacyPolicy: Boolean?,
    var shouldCheckOptin: Boolean?,
    var userEmail: String?,
    var userOldEmail: String?,
    var sessionMProfile: Boolean?,
    var optInDialog: Boolean?,
    var firstLogin: Boolean?
)
