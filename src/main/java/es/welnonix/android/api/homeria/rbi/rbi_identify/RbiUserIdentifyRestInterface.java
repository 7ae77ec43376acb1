/*
 * Declares the form-encoded POST that sends a user id, store code and one-time code, with the
 * reply parsed into CustomRbiUserIdentifyResponse.
 */
package es.welnonix.android.api.homeria.rbi.rbi_identify;

import es.welnonix.android.api.homeria.rbi.rbi_identify.response.CustomRbiUserIdentifyResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RbiUserIdentifyRestInterface {

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * in the base URL.
     */
    @POST("/useridentifyrbi.do")
    @FormUrlEncoded
    Single<CustomRbiUserIdentifyResponse> userTransactionId(@Field("apikey") String apikey,
                                                      @Field("userOid") int userOid,
                                                      @Field("storeBKCode") String storeBKCode,
                                                      @Field("otp") String otp);
}
