/*
 * Declares the Retrofit calls that fetch an OAuth access token from the Salesforce token endpoint
 * and submit a rating, each returning an RxJava stream that emits the token response or only
 * completion.
 */
package es.welnonix.android.api.salesforce.rating;

import es.welnonix.android.api.salesforce.rating.data.RatingData;
import es.welnonix.android.api.salesforce.rating.response.RatingAccessDataResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RatingSalesforceRestInterface {
    /**
     * Sends the five values as form-encoded fields in the POST body, with the grant type chosen by
     * the caller, and parses the reply into RatingAccessDataResponse.
     */
    @FormUrlEncoded
    @POST("/services/oauth2/token")
    Single<RatingAccessDataResponse> getSalesforceAccessTokenForRating(@Field("username") String username,
                                                                       @Field("password") String password,
                                                                       @Field("grant_type") String grantType,
                                                                       @Field("client_id") String clientId,
                                                                       @Field("client_secret") String clientSecret);


    /**
     * Same endpoint and reply type, but no fields, so the request body carries no credentials.
     */
    @POST("/services/oauth2/token")
    Single<RatingAccessDataResponse> getSalesforceAccessTokenForRating();

    /**
     * Signals only success or error, with no value, for the given rating, recipient and unique id.
     */
    Completable submitRating(RatingData ratingData,
                             String recipientId,
                             String uniqueId);

}
