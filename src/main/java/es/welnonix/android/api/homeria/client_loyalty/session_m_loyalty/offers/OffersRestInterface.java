/*
 * Declares a second pair of Retrofit lock and unlock endpoints that both parse
 * OffersGeneralResponse. Their paths lack a leading slash, so Retrofit appends them to the base
 * URL's path. lockOffer passes the SmTicket object itself as a form field. unlockOffer sends
 * LockOfferPostInformation as a request body through the configured converter, not as form fields.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers;

import com.welnonix.loyalty_api.body.body.SmTicket;

import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response.OffersGeneralResponse;
import es.welnonix.android.api.sessionm.offers.body.LockOfferPostInformation;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OffersRestInterface {


    @FormUrlEncoded
    @POST("smlockoffer.do")
    Single<OffersGeneralResponse> lockOffer(

            @Field("storeId") String storeId,
            @Field("apikey") String apikey,
            @Field("userOid") String userOid,
            @Field("smTicket") SmTicket smTicket);

    @POST("smunlockoffer.do")
    Single<OffersGeneralResponse> unlockOffer(@Body LockOfferPostInformation
                                                      postInformation);
}
