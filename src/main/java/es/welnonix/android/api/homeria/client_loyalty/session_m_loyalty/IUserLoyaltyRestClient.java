/*
 * Declares the client-side contract for the loyalty backend. It covers reading a user's profile,
 * points, tier levels and points history, and listing offers. It also covers locking, unlocking,
 * purchasing, redeeming and stock-checking offers, and submitting a raffle form. Every method
 * returns an RxJava Single, so results and failures reach callers through subscription.
 * UserLoyaltyRestClient implements it by forwarding each call to a Retrofit interface.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty;

import com.welnonix.loyalty_api.body.body.SmTicket;

import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response.LockOfferOverviewResponse;
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response.OffersOverviewResponse;
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response.PurchaseOfferOverviewResponse;
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.CustomUserProfileResponse;
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.PointsHistoryResponse;
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.UserPointsAndTiersResponse;

import io.reactivex.Single;

public interface IUserLoyaltyRestClient {
    Single<UserPointsAndTiersResponse> getPointsAndTierLevels(int userOid, String culture);
    /**
     * locationOid identifies the store, and smTicket carries the ticket that the implementation
     * serialises to JSON before sending.
     */
    Single<LockOfferOverviewResponse> lockOffer(Integer userOid, String locationOid, SmTicket smTicket);
    Single<CustomUserProfileResponse> getUserLoyaltyProfile(Integer userOid);
    Single<OffersOverviewResponse> getAllOffers(Integer userOid, String culture);
    Single<PurchaseOfferOverviewResponse> purchaseOffer(Integer userOid, String rewardStoreOfferId);
    Single<PointsHistoryResponse> userPointsHistory(int userOid, String culture);
    /**
     * The user id is typed as int, Integer or String depending on the method, so callers must
     * convert it to match each signature.
     */
    Single<BaseResponse> unlockOffer(int userOid, String culture, String userOfferId, String storeOfferId, String offerType, String offerNatureValue);
    Single<BaseResponse> redeemMbkOffer(String userOid, String rewardStoreOfferId);
    Single<BaseResponse> isStockMbkOffer(String userOid, String offerId);
    Single<BaseResponse> submitLotteryOfferForm(String userOid, String offerId, String email, String name, String surname,
                                                String address, String number, String postalCode, String city, String province,
                                                String phone, String subtype, String natureValue);
}
