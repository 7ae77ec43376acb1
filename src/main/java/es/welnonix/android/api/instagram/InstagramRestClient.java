/*
 * Builds a Retrofit proxy for the Instagram API once, in the constructor, and hands each feed
 * request to that shared proxy with a fixed access token.
 */
package es.welnonix.android.api.instagram;

import es.welnonix.android.api.RetrofitConnectionFactory;
import es.welnonix.android.api.instagram.response.InstagramFeedResponse;

import io.reactivex.Single;

import retrofit2.Retrofit;

@Deprecated
public class InstagramRestClient implements IInstagramRestClient {

    private InstagramRestInterface instagramRestInterface;


    public InstagramRestClient() {
        Retrofit retrofit = RetrofitConnectionFactory.makeStandardConnection("https://api.instagram.com/");
        instagramRestInterface = retrofit.create(InstagramRestInterface.class);
    }


    @Override
    public Single<InstagramFeedResponse> getInstagramFeed() {
        // The token literal is sent as the access_token query parameter on every call.
        return instagramRestInterface.getFeed("YOUR_INSTAGRAM_ACCESS_TOKEN");
    }
}
