/*
 * Implements the loyalty client by delegating each call to the Retrofit interface held in the
 * inherited restInterface field. Every method adds the API key from Constants. Arguments otherwise
 * pass through as given, except in lockOffer, which first serialises the ticket to a JSON string.
 * Each Retrofit Single is returned without any mapping, so checking a response's own ok flag is
 * left to subscribers.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty;

import com.welnonix.loyalty_api.body.body.SmTicket;

import es.welnonix.android.api.Constants;
import es.welnonix.android.api.homeria.base.AbstractHomeriaRestClient;
import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response.LockOfferOverviewResponse;
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response.OffersOverviewResponse;
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response.PurchaseOfferOverviewResponse;
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.CustomUserProfileResponse;
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.PointsHistoryResponse;
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.UserPointsAndTiersResponse;
import es.welnonix.android.api.homeria.client_user.body.AutoLoginUserBody;
import es.welnonix.android.api.utils.ObjectHelper;

import io.reactivex.Single;

public class UserLoyaltyRestClient
        extends AbstractHomeriaRestClient<UserLoyaltyRestInterface>
        implements IUserLoyaltyRestClient {

    /**
     * Hands the Retrofit interface class to the base class together with the cookie callback,
     * auto-login body and generic error message, and passes null as the fourth base-class
     * argument.
     */
    public UserLoyaltyRestClient(CookiePersistenceCallback cookiePersistenceCallback, AutoLoginUserBody autoLoginBody, String genericErrorMessage) {
        super(UserLoyaltyRestInterface.class, cookiePersistenceCallback, autoLoginBody, null, genericErrorMessage);
    }

    @Override
    public Single<CustomUserProfileResponse> getUserLoyaltyProfile(Integer userOid) {
        // userOid is unboxed into the interface's int parameter, so a null id throws
        // NullPointerException here, before any request is built.
        return this.restInterface.userLoyaltyProfile(userOid, Constants.getHomeriaApikey());
    }

    @Override
    public Single<LockOfferOverviewResponse> lockOffer(Integer userOid, String locationOid, SmTicket smTicket) {
        // The smTicket form field is declared as a String, so the ticket is turned into JSON text
        // here and sent as a single field value.
        String ticketOptional = ObjectHelper.convertToJson(smTicket);
        // locationOid is sent as the storeId field, and the interface expects it first, before the
        // key and user id.
        return this.restInterface.lockOffer(locationOid,
                Constants.getHomeriaApikey(),
                userOid,
                ticketOptional
        );
    }

    @Override
    public Single<OffersOverviewResponse> getAllOffers(Integer userOid, String culture) {
        return this.restInterface.getAllOffers(
                Constants.getHomeriaApikey(),
                userOid,
                culture
        );
    }

    @Override
    public Single<PurchaseOfferOverviewResponse> purchaseOffer(Integer userOid, String rewardStoreOfferId) {
        return this.restInterface.purchaseOffer(
                Constants.getHomeriaApikey(),
                userOid,
                rewardStoreOfferId
        );
    }

    @Override
    public Single<PointsHistoryResponse> userPointsHistory(int userOid, String culture) {
        return this.restInterface.userPointsHistory(userOid, culture, Constants.getHomeriaApikey());
    }

    @Override
    public Single<UserPointsAndTiersResponse> getPointsAndTierLevels(int userOid, String culture) {
        // Sends the same three fields as userPointsHistory (userOid, culture, apikey) but posts to
        // smlifetime.do and parses a different response type.
        return this.restInterface.pointsAndTierLevels(userOid, culture, Constants.getHomeriaApikey());
    }


    @Override
    public Single<BaseResponse> unlockOffer(int userOid, String culture, String userOfferId, String storeOfferId,
                                            String offerType, String offerNatureValue) {
        return this.restInterface.unlockOffer(userOid, culture, userOfferId, storeOfferId,
                                              offerType, offerNatureValue, Constants.getHomeriaApikey());
    }

    @Override
    public Single<BaseResponse> redeemMbkOffer(String userOid, String rewardStoreOfferId) {
        // userOid is a String for this call and the next two, unlike the int or Integer ids
        // elsewhere, and it is sent as form text unchanged.
        return this.restInterface.redeemMbkOffer(Constants.getHomeriaApikey(), userOid, rewardStoreOfferId);
    }

    @Override
    public Single<BaseResponse> isStockMbkOffer(String userOid, String offerId) {
        return this.restInterface.isStockMbkOffer(Constants.getHomeriaApikey(), userOid, offerId);
    }

    @Override
    public Single<BaseResponse> submitLotteryOfferForm(String userOid, String offerId, String email, String name,
                                                     String surname, String address, String number, String postalCode,
                                                     String city, String province, String phone, String subtype,
                                                     String natureValue) {
        // Forwards the caller's thirteen values in order after the API key, and each becomes one
        // form field of the raffle request.
        return this.restInterface.submitLotteryOfferForm(Constants.getHomeriaApikey(), userOid, offerId, email, name,
                                                       surname, address, number, postalCode, city, province,
                                                       phone, subtype, natureValue);
    }
}
