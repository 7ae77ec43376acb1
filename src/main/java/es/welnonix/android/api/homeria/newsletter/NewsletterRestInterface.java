/*
 * Declares the Retrofit call behind newsletter choices: one form-encoded POST whose fields carry
 * the choice, the user oid and the API key, answered by a BaseResponse.
 */
package es.welnonix.android.api.homeria.newsletter;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NewsletterRestInterface {

    /**
     * Stores the user's newsletter choice: true subscribes, false unsubscribes.
     */
    @FormUrlEncoded
    @POST("usernewsletter.do")
    Single<BaseResponse> sendNewsletterPreference(@Field("newsletter") boolean status,
                                                  @Field("userOid") int userOid,
                                                  @Field("apikey") String apikey);
}
