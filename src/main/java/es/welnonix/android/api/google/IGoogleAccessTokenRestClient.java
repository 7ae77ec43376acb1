/*
 * Contract for exchanging a GetAccessTokenBody for a Google access-token response, which an RxJava
 * Single emits once.
 */
package es.welnonix.android.api.google;

import es.welnonix.android.api.google.body.GetAccessTokenBody;
import es.welnonix.android.api.google.response.GetAccessTokenResponse;

import io.reactivex.Single;

public interface IGoogleAccessTokenRestClient {

    Single<GetAccessTokenResponse> getAccessToken(GetAccessTokenBody getAccessTokenBody);

}
