/*
 * Declares the two form-encoded POST endpoints for multi-selection offers. Their paths have no
 * leading slash, so Retrofit resolves them relative to the base URL's path. Both responses carry
 * an ok flag that OfferSelectionRestClient checks before passing results on.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.multiselection;

import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.multiselection.response.OfferChildrenResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface OfferSelectionRestInterface {

    /**
     * The Java parameter locale is sent under the wire name culture.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("smofferdetails.do")
    Single<OfferChildrenResponse> getOfferChildren(@Field("userOid") String userOid,
                                                   @Field("userOfferId") String userOfferId,
                                                   @Field("apikey") String apikey,
                                                   @Field("culture") String locale);

    /**
     * Returns only a BaseResponse, so the redemption's success is read from its ok flag alone.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("smredeemoffer.do")
    Single<BaseResponse> redeemOffer(@Field("apikey") String apikey,
                                     @Field("userOid") String userOid,
                                     @Field("userOfferId") String userOfferId,
                                     @Field("selectedOfferId") String selectedOfferId);

}
