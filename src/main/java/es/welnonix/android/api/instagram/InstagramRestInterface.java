/*
 * Retrofit service definition for the recent-media endpoint; Retrofit generates the implementation
 * at runtime from these annotations.
 */
package es.welnonix.android.api.instagram;

import es.welnonix.android.api.instagram.response.InstagramFeedResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

@Deprecated
public interface InstagramRestInterface {

    @Deprecated
    @GET("/v1/users/self/media/recent/")
    Single<InstagramFeedResponse> getFeed(@Query("access_token") String accessToken);
}
