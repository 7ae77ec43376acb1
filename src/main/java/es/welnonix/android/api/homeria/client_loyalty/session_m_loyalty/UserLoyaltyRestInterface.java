/*
 * Declares the Retrofit endpoints of the loyalty backend. Every method is a form-encoded POST
 * whose @Field strings are the wire parameter names, so renaming a Java parameter is harmless but
 * changing a @Field string changes the request. Each path starts with a slash, so Retrofit
 * resolves it against the host root of the base URL rather than appending it to the base path.
 * Every call carries an apikey field. With Retrofit's RxJava adapter, each request runs when its
 * Single is subscribed, and a non-success HTTP status arrives as an error.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty;

import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response.LockOfferOverviewResponse;
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response.OffersOverviewResponse;
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response.PurchaseOfferOverviewResponse;
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.CustomUserProfileResponse;
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.PointsHistoryResponse;
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.UserPointsAndTiersResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserLoyaltyRestInterface {

    /**
     * userOid is a primitive int, so a boxed id must be non-null before this is called.
     */
    @FormUrlEncoded
    @POST("/smgetuser.do")
    Single<CustomUserProfileResponse> userLoyaltyProfile(
            @Field("userOid") int userOid,
            @Field("apikey") String apiKey
    );

    @FormUrlEncoded
    @POST("/smuseroffers.do")
    Single<OffersOverviewResponse> getAllOffers(@Field("apikey") String mApiKey,
                                                            @Field("userOid") Integer userOid,
                                                            @Field("culture") String culture);

    /**
     * Posts the same three fields as pointsAndTierLevels, and only the path and response type
     * differ.
     */
    @FormUrlEncoded
    @POST("/smhistoric.do")
    Single<PointsHistoryResponse> userPointsHistory(
            @Field("userOid") int userOid,
            @Field("culture") String culture,
            @Field("apikey") String apikey
    );

    @FormUrlEncoded
    @POST("/smlifetime.do")
    Single<UserPointsAndTiersResponse> pointsAndTierLevels(
            @Field("userOid") int userOid,
            @Field("culture") String culture,
            @Field("apikey") String apikey
    );

    /**
     * smTicket is a plain String, so callers pass JSON they have already serialised. A null
     * Integer userOid would be dropped from the form.
     */
    @FormUrlEncoded
    @POST("/smlockoffer.do")
    Single<LockOfferOverviewResponse> lockOffer(
                                                            @Field("storeId") String storeId,
                                                            @Field("apikey") String apikey,
                                                            @Field("userOid") Integer userOid,
                                                            @Field("smTicket") String smTicket);

    /**
     * Retrofit binds arguments by position, so callers must supply all seven values in exactly
     * this order, with storeId as the sixth.
     */
    @FormUrlEncoded
    @POST("/smunlockoffer.do")
    Single<BaseResponse> unlockOffer(@Field("userOid") int userOid,
                                               @Field("culture") String culture,
                                               @Field("userOfferId") String userOfferId,
                                               @Field("storeOfferId") String storeOfferId,
                                               @Field("offerType") String offerType,
                                               @Field("storeId") String storeId,
                                               @Field("apikey") String apikey);

    /**
     * Identifies the offer by rewardStoreOfferId and parses a purchase-specific response instead
     * of BaseResponse.
     */
    @FormUrlEncoded
    @POST("/smpurchaseoffer.do")
    Single<PurchaseOfferOverviewResponse> purchaseOffer(@Field("apikey") String apikey,
                                                        @Field("userOid") Integer userOid,
                                                        @Field("rewardStoreOfferId") String rewardStoreOfferId);

    /**
     * This endpoint and the next two also declare the form Content-Type header explicitly, and
     * they take userOid as a String.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/merchanredeem.do")
    Single<BaseResponse> redeemMbkOffer(@Field("apikey") String apikey,
                                                  @Field("userOid") String userOid,
                                                  @Field("rewardStoreOfferId") String rewardStoreOfferId);

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/smcheckstock.do")
    Single<BaseResponse> isStockMbkOffer(@Field("apikey") String apikey,
                                                   @Field("userOid") String userOid,
                                                   @Field("offerId") String offerId);

    /**
     * Sends fourteen form fields, and the final parameter goes out under the name offerName.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/smraffle.do")
    Single<BaseResponse> submitLotteryOfferForm(@Field("apikey") String apikey,
                                                      @Field("userOid") String userOid,
                                                      @Field("offerId") String offerId,
                                                      @Field("email") String email,
                                                      @Field("name") String name,
                                                      @Field("surname") String surname,
                                                      @Field("address") String address,
                                                      @Field("number") String number,
                                                      @Field("postalCode") String postalCode,
                                                      @Field("city") String city,
                                                      @Field("province") String province,
                                                      @Field("phone") String phone,
                                                      @Field("subtype") String subtype,
                                                      @Field("offerName") String offerName);
}
