package es.welnonix.android.api.homeria.rbi.rbi_identify;

import es.welnonix.android.api.Constants;
import es.welnonix.android.api.homeria.base.AbstractHomeriaRestClient;
import es.welnonix.android.api.homeria.client_user.body.AutoLoginUserBody;
import es.welnonix.android.api.homeria.rbi.rbi_identify.response.CustomRbiUserIdentifyResponse;

import io.reactivex.Single;

public class RbiUserIdentifyRestClient extends AbstractHomeriaRestClient<RbiUserIdentifyRestInterface>
        implements IRbiUserIdentifyRestClient {

    public RbiUserIdentifyRestClient(CookiePersistenceCallback callback, AutoLoginUserBody body, String genericErrorMessage) {
        super(RbiUserIdentifyRestInterface.class, callback, body, null, genericErrorMessage);
    }

    /**
     * The app identifies the logged-in user by session, so no one-time code is sent (a null otp
     * leaves the field out of the form).
     */
    @Override
    public Single<CustomRbiUserIdentifyResponse> getRbiTransactionId(int userOid, String storeBKCode) {
        return restInterface.userTransactionId(Constants.getHomeriaApikey(), userOid, storeBKCode, null);
    }
}
