/*
 * Implements ISessionManager as a thin layer over IBKPreferences. Every property reads from
 * preferences at call time and every persist method writes straight through. The class therefore
 * holds no state of its own, and separate instances over the same preferences report the same
 * session. A full login goes through the five-argument persistSession, which also sets the
 * logged-in flag, while profile edits use the shorter overloads. cleanSession is the logout path:
 * it wipes the stored user data and drops cached repositories and order state.
 */
package es.welnonix.android.data.profile.session

import com.belrabex.mo.MobileOrderingModule

import es.welnonix.android.IBKPreferences
import es.welnonix.android.bkcore.loyalty.OffersClient
import es.welnonix.android.data.orders.onboarding.OnboardingRepository
import es.welnonix.android.data.profile.ProfileDataRepository
import es.welnonix.android.data.profile.addresses.ProfileAddressesRepository
import es.welnonix.android.data.profile.orders.ProfileOrdersRepository
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.preferences.order.OrderPreferencesManager

import io.reactivex.Observable

class UserSessionManager(
    private val bkPreferences: IBKPreferences,
) : ISessionManager {

    /**
     * Writes the oid, email, password and Salesforce id first, and only then sets the logged-in
     * flag.
     */
    override fun persistSession(value: Int, email: String, password: String, salesforceId: String, bounceType: String) {
        bkPreferences.userOid = value
        bkPreferences.userEmail = email
        bkPreferences.userPassword = password
        bkPreferences.salesforceId = salesforceId
        bkPreferences.setUserIsLoggedIn(true)
    }

    /**
     * A null phone leaves the stored phone as it is. Name and password then follow the
     * two-argument overload's rule that null means "skip".
     */
    override fun persistSession(name: String?, password: String?, phone: String?) {
        if(phone != null) bkPreferences.phoneNumber = phone
        persistSession(name, password)
    }

    /**
     * Null means "keep the current value", not "clear it". For example, persistSession(null, "x")
     * changes only the password.
     */
    override fun persistSession(name: String?, password: String?) {
        if (name != null) bkPreferences.userName = name
        if (password != null) bkPreferences.userPassword = password
    }

    override fun persistNewsletterActive(active: Boolean) {
        bkPreferences.setIsNewsletterActive(active)
    }

    override fun persistBiometricsActive(active: Boolean) {
        bkPreferences.setIsBiometricsActive(active)
    }

    override fun persistPersonalId(personalId: String) {
        bkPreferences.setPersonalId(personalId)
    }

    override val isNewsletterActive: Boolean
        get() {
            // A missing stored flag reads as false.
            return bkPreferences.isNewsletterActive ?: false
        }

    override val isBiometricsActive: Boolean
        get() {
            return bkPreferences.isBiometricsActive
        }

    override fun persistShouldShowNewsletter(show: Boolean) {
        bkPreferences.setShowNewsletterDialog(show)
    }

    override fun shouldShowNewsLetter(): Boolean {
        return bkPreferences.showNewsletterDialog()
    }

    override val id: Int
        get() {
            return bkPreferences.userOid
        }

    override val email: String
        get() {
            // Returns an empty string instead of null when no email is stored, so the property
            // keeps the interface's non-null type.
            return bkPreferences.userEmail ?: ""
        }

    override val name: String?
        get() {
            return bkPreferences.userName
        }

    override val password: String
        get() {
            return bkPreferences.userPassword
        }

    override val phone: String
        get() {
            return bkPreferences.phoneNumber
        }

    override val isFirstLogin: Boolean
        get() {
            return bkPreferences.firstLogin
        }

    /**
     * Clears the stored user data first. It then removes the mobile-ordering session and banishes
     * the singleton instances of the address, onboarding, profile, orders and offers classes. It
     * finally resets the cached auto-login response and order preferences, so none of them keep
     * the previous user's state.
     */
    override fun cleanSession() {
        bkPreferences.clearUserData()
        MobileOrderingModule.removeMobileOrderSession()
        ProfileAddressesRepository.banishInstance()
        OnboardingRepository.banishInstance()
        ProfileDataRepository.banishInstance()
        ProfileOrdersRepository.banishInstance()
        OffersClient.banishInstance()
        UserSelectionsManager.initialAutoLoginResponseBody = null
        OrderPreferencesManager.clear()
    }

    override val isUserLoggedIn: Boolean
        get() {
            return bkPreferences.isUserLoggedIn
        }

    /**
     * Unlike the five-argument persistSession, this changes only the flag and leaves the stored
     * identity fields untouched.
     */
    override fun setUserIsLoggedIn(value: Boolean) {
        bkPreferences.setUserIsLoggedIn(value)
    }

    /**
     * Returned straight from preferences, with no caching or filtering added here.
     */
    override val isUserLoggedInObservable: Observable<Boolean>
        get() {
            return bkPreferences.isUserLoggedInObservable
        }

    override val isLoyaltyAvailableObservable: Observable<Boolean>
        get() {
            return bkPreferences.isLoyaltyAvailableObservable
        }


    override fun persistSessionMId(sessionMId: String) {
        return bkPreferences.setSessionMId(sessionMId)
    }

    override fun persistSmTicketUserId(id: String) {
        bkPreferences.setSmTicketUserId(id)
    }

    override val sessionMId: String
        get() {
            return bkPreferences.getSessionMId()
        }

    override fun persistSessionMQrId(id: String) {
        bkPreferences.setSessionMQrId(id)
    }

    override val sessionMQrId: String?
        get() {
            return bkPreferences.getSessionMQrId()
        }

    override val smTicketUserId: String?
        get() {
            return bkPreferences.getSmTicketUserId()
        }

    override fun persistLoyaltyAvailability(value: Boolean) {
        bkPreferences.setLoyaltyAvailability(value)
    }

    override val loyaltyAvailability: Boolean
        get() {
            return bkPreferences.getLoyaltyAvailability()
        }

    override val salesforceId: String?
        get() {
            return bkPreferences.salesforceId
        }

    /**
     * Both accessors go straight to preferences, so a change made through one instance is seen by
     * the others.
     */
    override var isDebugMode: Boolean
        get() {
            return bkPreferences.isDebugMode
        }
        set(value) {
            bkPreferences.isDebugMode = value
        }

}
