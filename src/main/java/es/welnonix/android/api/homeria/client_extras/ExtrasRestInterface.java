/*
 * Retrofit declarations of five form-encoded POST endpoints, each returning a Single of its
 * Gson-parsed response; the names in @Field are the exact keys the server receives.
 */
package es.welnonix.android.api.homeria.client_extras;

import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_extras.response.PromoCodeResponse;
import es.welnonix.android.api.homeria.client_extras.response.TokenResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * This interfaces serves to communicate with the REST server when certain user actions are needed.
 * Using RxJava so they're returning Single<>.
 *
 */
public interface ExtrasRestInterface {

    @FormUrlEncoded
    @POST("checkvalidate.do")
    Single<BaseResponse> checkValidate(@Field("apikey") String apikey,
                                       @Field("email") String email);

    /**
     * The leading slash resolves from the host root and ignores any path in the base URL, unlike
     * the relative paths of the other methods.
     */
    @FormUrlEncoded
    @POST("/orderlocation.do")
    Single<TokenResponse> getFirebaseToken(@Field("apikey") String apikey,
                                           @Field("orderOid") String orderOid);

    /**
     * Sends the new and the old address together with the numeric userOid.
     */
    @FormUrlEncoded
    @POST("validateemail.do")
    Single<BaseResponse> validateEmail(@Field("apikey") String apikey,
                                       @Field("newEmail") String newEmail,
                                       @Field("oldEmail") String oldEmail,
                                       @Field("userOid") int userOid);

    @Deprecated
    @FormUrlEncoded
    @POST("sendusercomment.do")
    Single<BaseResponse> sendUserComment(@Field("apikey") String apikey,
                                         @Field("userName") String userName,
                                         @Field("userEmail") String userEmail,
                                         @Field("userPhone") String userPhone,
                                         @Field("commentKey") String commentKey,
                                         @Field("bkcode") String bkCode,
                                         @Field("eventDate") String eventDate,
                                         @Field("eventTime") String eventTime,
                                         @Field("nAdults") int nAdults,
                                         @Field("nChildren") int nChildren,
                                         @Field("comments") String comments,
                                         @Field("news") Integer news);

    /**
     * Here userOid is a String while validateEmail takes an int; Retrofit writes each field as
     * text, so both reach the server the same way. The key storeBKCode keeps its capital letters.
     */
    @FormUrlEncoded
    @POST("checkCode.do")
    Single<PromoCodeResponse> checkCode(@Field("apikey") String apikey,
                                           @Field("userOid") String userOid,
                                           @Field("storeBKCode") String storeBKCode,
                                           @Field("promoCode") String promoCode);
}
