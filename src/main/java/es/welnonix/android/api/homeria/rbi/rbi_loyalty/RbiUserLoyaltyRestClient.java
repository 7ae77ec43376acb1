/*
 * Forwards getRbiUserLoyaltyProfile to the Retrofit interface that AbstractHomeriaRestClient
 * builds, adding the API key read from Constants at each call.
 */
package es.welnonix.android.api.homeria.rbi.rbi_loyalty;

import es.welnonix.android.api.Constants;
import es.welnonix.android.api.homeria.base.AbstractHomeriaRestClient;
import es.welnonix.android.api.homeria.client_user.body.AutoLoginUserBody;
import es.welnonix.android.api.homeria.rbi.rbi_loyalty.response.CustomRbiUserProfileResponse;

import io.reactivex.Single;

public class RbiUserLoyaltyRestClient extends AbstractHomeriaRestClient<RbiUserLoyaltyRestInterface>
        implements IRbiUserLoyaltyRestClient {

    public RbiUserLoyaltyRestClient(CookiePersistenceCallback callback, AutoLoginUserBody body, String genericErrorMessage) {
        // Passes null as the fourth argument of the base constructor, as RbiUserIdentifyRestClient
        // does.
        super(RbiUserLoyaltyRestInterface.class, callback, body, null, genericErrorMessage);
    }

    @Override
    public Single<CustomRbiUserProfileResponse> getRbiUserLoyaltyProfile(int userOid) {
        // The arguments go userOid first, then apikey, the reverse of the identify client's call.
        return restInterface.userRbiLoyaltyProfile(userOid, Constants.getHomeriaApikey());
    }
}
