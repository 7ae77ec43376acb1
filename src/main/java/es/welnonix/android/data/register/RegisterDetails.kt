/*
 * Mutable holder for registration input: every text field is nullable so form and social details
 * can be filled separately, while both subscription flags are required.
 */
package es.welnonix.android.data.register

data class RegisterDetails(

        var name: String?,

        var surname: String?,

        var phone: String?,

        var mail: String?,

        var password: String?,

        var inviteCode: String?,

        var socialKey: String?,

        var socialUserId: String?,

        var socialUserToken: String?,

        var newsSubscriptionStatus: Boolean,

        var mbkSubscriptionStatus: Boolean

)
