/*
 * Declares the session contract: read-only views of the stored user, its loyalty, newsletter and
 * biometrics flags, and persist methods that write them. Two Observable properties let callers
 * react to login and loyalty changes instead of polling. The five-argument persistSession takes a
 * full identity, while the shorter overloads take only nullable name, password and phone.
 */
package es.welnonix.android.data.profile.session

import io.reactivex.Observable

interface ISessionManager {

    val isUserLoggedIn: Boolean
    val isUserLoggedInObservable : Observable<Boolean>
    val isLoyaltyAvailableObservable : Observable<Boolean>
    val isBiometricsActive: Boolean
    val isNewsletterActive: Boolean

    val id : Int
    val loyaltyAvailability: Boolean
    val smTicketUserId: String?
    val sessionMQrId: String?
    val sessionMId: String
    val email: String
    val name: String?
    val salesforceId: String?
    val password: String
    val phone: String
    val isFirstLogin: Boolean

    /**
     * This is the only property that callers can both read and write.
     */
    var isDebugMode: Boolean


    /**
     * This is the logout entry point, and callers use it to discard everything tied to the current
     * user.
     */
    fun cleanSession()
    fun setUserIsLoggedIn(value: Boolean)
    fun persistLoyaltyAvailability(value: Boolean)
    fun persistSession(value: Int, email:String, password: String, salesforceId: String, bounceType: String)
    fun persistSession(name: String?, password: String?)
    fun persistSession(name: String?, password: String?, phone: String?)
    fun persistNewsletterActive(active: Boolean)
    fun persistBiometricsActive(active: Boolean)
    fun persistPersonalId(personalId: String)
    fun persistShouldShowNewsletter(show: Boolean)
    fun persistSmTicketUserId(id: String)
    fun persistSessionMQrId(id: String)
    fun persistSessionMId(sessionMId: String)
    fun shouldShowNewsLetter(): Boolean
}
