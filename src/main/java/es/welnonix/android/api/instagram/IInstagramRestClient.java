/*
 * Declares the single feed fetch that InstagramRestClient implements over Retrofit.
 */
package es.welnonix.android.api.instagram;

import es.welnonix.android.api.instagram.response.InstagramFeedResponse;

import io.reactivex.Single;

@Deprecated
public interface IInstagramRestClient {

    Single<InstagramFeedResponse> getInstagramFeed();
}
