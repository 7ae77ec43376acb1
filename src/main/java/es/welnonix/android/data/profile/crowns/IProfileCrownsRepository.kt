/*
 * Declares the loyalty repository contract. Tier points and points history come back as one-shot
 * Singles, while the loyalty profile and the offers are exposed as BehaviorSubjects that can keep
 * emitting. Purchase and unlock report their outcome through callbacks rather than reactive types.
 */
package es.welnonix.android.data.profile.crowns

import com.belrabex.mo.base.model.IRepository
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile

import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.PointsHistoryResponse
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.UserPointsAndTiersResponse

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

interface IProfileCrownsRepository : IRepository {

    fun getUserTierPoints(): Single<UserPointsAndTiersResponse>

    fun getUserTierPointsHistory(): Single<PointsHistoryResponse>

    fun getUserCustomProfile(): BehaviorSubject<UserLoyaltyProfile>

    fun getAllOffers(externalId: String): BehaviorSubject<List<Offer>>

    fun purchaseOffer(rewardStoreOfferId: String, successCallback: () -> Unit, failureCallback: (String) -> Unit)

    fun unlockOffer(offer: Offer, sessionId: Int, successCallback: () -> Unit, failedCallback: (Throwable) -> Unit)
}
