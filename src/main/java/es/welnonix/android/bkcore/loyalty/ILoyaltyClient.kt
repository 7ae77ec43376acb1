/*
 * Contract for a loyalty client. A BehaviorSubject replays the latest loyalty profile to each new
 * subscriber, and the availability and status queries return a Single. The update and clear
 * methods return nothing.
 */
package es.welnonix.android.bkcore.loyalty

import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

interface ILoyaltyClient {

    val loyaltyProfileSubject: BehaviorSubject<UserLoyaltyProfile>

    fun getLoyaltyAvailability():Single<Boolean>

    fun clear()

    fun getLoyaltyActiveStatus():Single<Boolean>

    fun requestSetLocalLoyaltyStatus(value: Boolean)

    fun requestSetLocalLoyaltyStatus(value: Boolean, loyaltyAvailability: Boolean)

    fun updateRbiUserLoyaltyProfile()

    fun updateUserLoyaltyProfile()

    fun hasUpdatedUserLoyaltyProfile(): Single<Boolean>

}
