package es.welnonix.android.api.salesforce.rating;

import es.welnonix.android.api.RetrofitConnectionFactory;
import es.welnonix.android.api.model.Environment;
import es.welnonix.android.api.salesforce.rating.body.SurveyDataBody;
import es.welnonix.android.api.salesforce.rating.data.RatingData;
import es.welnonix.android.api.salesforce.rating.response.RatingAccessDataResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Sends home-delivery order ratings to the Salesforce survey object: it first gets an OAuth token
 * (password grant with the app's integration user) and then posts a SurveyDataBody to the
 * instance the token answer names. Production and staging use the production login host, debug
 * the sandbox one. The integration credentials are read from system properties (empty by
 * default); they are not kept in the code.
 */
public class RatingSalesforceRestClient implements RatingSalesforceRestInterface {

    private static final String LOGIN_URL_PRODUCTION = "https://login.salesforce.example/";
    private static final String LOGIN_URL_SANDBOX = "https://test.salesforce.example/";
    private static final String GRANT_TYPE_PASSWORD = "password";

    private final Environment environment;
    private final RatingSalesforceRestInterface loginInterface;

    public RatingSalesforceRestClient(Environment environment) {
        this.environment = environment;
        String loginUrl = environment.isProduction() || environment.isStaging()
                ? LOGIN_URL_PRODUCTION
                : LOGIN_URL_SANDBOX;
        // Only the annotated token methods of the proxy are called; submitRating is done here.
        loginInterface = RetrofitConnectionFactory.makeStandardConnection(loginUrl)
                .create(RatingSalesforceRestInterface.class);
    }

    @Override
    public Single<RatingAccessDataResponse> getSalesforceAccessTokenForRating(String username, String password,
                                                                              String grantType, String clientId,
                                                                              String clientSecret) {
        return loginInterface.getSalesforceAccessTokenForRating(username, password, grantType, clientId, clientSecret);
    }

    /** Token for the app's integration user. */
    @Override
    public Single<RatingAccessDataResponse> getSalesforceAccessTokenForRating() {
        return getSalesforceAccessTokenForRating(
                System.getProperty("bk.salesforce.rating.username", ""),
                System.getProperty("bk.salesforce.rating.password", ""),
                GRANT_TYPE_PASSWORD,
                System.getProperty("bk.salesforce.rating.clientId", ""),
                System.getProperty("bk.salesforce.rating.clientSecret", ""));
    }

    /**
     * @param ratingData  stars, comment and the reasons chosen
     * @param recipientId the user's Salesforce contact id
     * @param uniqueId    id of the rated order, so one order is rated once
     */
    @Override
    public Completable submitRating(RatingData ratingData, String recipientId, String uniqueId) {
        return getSalesforceAccessTokenForRating().flatMapCompletable(token -> {
            SurveyDataBody body = new SurveyDataBody(
                    recipientId,
                    uniqueId,
                    Math.round(ratingData.getRating()),
                    ratingData.getRatingReasonListConcat(),
                    ratingData.getComment(),
                    environment);
            String instanceUrl = token.getInstanceUrl().endsWith("/")
                    ? token.getInstanceUrl()
                    : token.getInstanceUrl() + "/";
            SurveyRestInterface survey = RetrofitConnectionFactory.makeStandardConnection(instanceUrl)
                    .create(SurveyRestInterface.class);
            String tokenType = token.getTokenType() != null ? token.getTokenType() : "Bearer";
            return survey.submit(body, tokenType + " " + token.getAccessToken());
        });
    }
}
