/*
 * Creates one Api instance per Retrofit connection from the same interface, so calling token on
 * restApi or sendEvent on authApi would still compile but reach the other host. Callers first call
 * getAccessToken, then pass the token from that answer to sendEventCodes. The client keeps no
 * token itself, so reusing it and renewing it are left to the caller.
 */
package es.welnonix.android.api.salesforce.marketing;

import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.RetrofitConnectionFactory;
import es.welnonix.android.api.salesforce.marketing.body.EventDataBody;
import es.welnonix.android.api.salesforce.marketing.response.SalesforceMarketingAuthResponse;
import es.welnonix.android.api.salesforce.marketing.response.SalesforceMarketingEventResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Marketing Cloud REST client: client-credentials token from the auth host, events on the REST
 * host. The integration's client id and secret are read from system properties (empty by
 * default); they are not kept in the code.
 */
public class SalesforceMarketingRestClient implements SalesforceMarketingRestInterface {

    private static final String AUTH_URL = "https://mc-auth.example/";
    private static final String REST_URL = "https://mc-rest.example/";

    private final Api authApi;
    private final Api restApi;

    public SalesforceMarketingRestClient() {
        authApi = RetrofitConnectionFactory.makeStandardConnection(AUTH_URL).create(Api.class);
        restApi = RetrofitConnectionFactory.makeStandardConnection(REST_URL).create(Api.class);
    }

    @Override
    public Single<SalesforceMarketingAuthResponse> getAccessToken() {
        // Reads the system properties on each call, so values set after construction are still
        // picked up.
        return authApi.token(new TokenBody(
                System.getProperty("bk.sfmc.clientId", ""),
                System.getProperty("bk.sfmc.clientSecret", "")));
    }

    @Override
    public Single<SalesforceMarketingEventResponse> sendEventCodes(String accessToken, EventDataBody body) {
        // accessToken must be the bare token with no scheme, since the Bearer prefix is added
        // here.
        return restApi.sendEvent("Bearer " + accessToken, body);
    }

    interface Api {
        @POST("v2/token")
        Single<SalesforceMarketingAuthResponse> token(@Body TokenBody body);

        @POST("interaction/v1/events")
        Single<SalesforceMarketingEventResponse> sendEvent(@Header("Authorization") String authorization,
                                                           @Body EventDataBody body);
    }

    /**
     * Gson serialises the final fields under the snake_case names of the client-credentials grant;
     * grantType is fixed, so every request asks for that grant.
     */
    static class TokenBody {
        @SerializedName("grant_type")
        final String grantType = "client_credentials";
        @SerializedName("client_id")
        final String clientId;
        @SerializedName("client_secret")
        final String clientSecret;

        TokenBody(String clientId, String clientSecret) {
            this.clientId = clientId;
            this.clientSecret = clientSecret;
        }
    }
}
