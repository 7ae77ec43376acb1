package es.welnonix.android.api.salesforce.marketing;

import es.welnonix.android.api.salesforce.marketing.body.EventDataBody;
import es.welnonix.android.api.salesforce.marketing.response.SalesforceMarketingAuthResponse;
import es.welnonix.android.api.salesforce.marketing.response.SalesforceMarketingEventResponse;

import io.reactivex.Single;

/**
 * Marketing Cloud journey events: get a token for the app's integration, then fire an event
 * (e.g. to mail a user the promo codes they won).
 */
public interface SalesforceMarketingRestInterface {

    Single<SalesforceMarketingAuthResponse> getAccessToken();

    Single<SalesforceMarketingEventResponse> sendEventCodes(String accessToken, EventDataBody body);
}
