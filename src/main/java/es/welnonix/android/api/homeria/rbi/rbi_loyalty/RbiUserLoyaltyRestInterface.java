/*
 * Declares the form-encoded POST that fetches a user's loyalty profile by user id. The leading
 * slash resolves the path from the host root rather than the base URL's path.
 */
package es.welnonix.android.api.homeria.rbi.rbi_loyalty;

import es.welnonix.android.api.homeria.rbi.rbi_loyalty.response.CustomRbiUserProfileResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RbiUserLoyaltyRestInterface {

    @POST("/userloyaltyrbi.do")
    @FormUrlEncoded
    Single<CustomRbiUserProfileResponse> userRbiLoyaltyProfile(@Field("userOid") int id,
                                                               @Field("apikey") String apikey);
}
