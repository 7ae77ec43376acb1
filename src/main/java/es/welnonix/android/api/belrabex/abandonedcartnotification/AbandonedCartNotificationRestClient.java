/*
 * Implements IAbandonedCartNotificationRestClient by forwarding its single call to the
 * AbandonedCartNotificationRestInterface held in the inherited restInterface field. The
 * constructor passes that interface class to AbstractRestClient.
 */
package es.welnonix.android.api.belrabex.abandonedcartnotification;

import es.welnonix.android.api.belrabex.abandonedcartnotification.response.DataResponse;
import es.welnonix.android.api.belrabex.base.AbstractRestClient;
import es.welnonix.android.api.belrabex.response.BelrabexBaseResponse;

import io.reactivex.Single;

public class AbandonedCartNotificationRestClient
        extends AbstractRestClient <AbandonedCartNotificationRestInterface>
        implements IAbandonedCartNotificationRestClient {

    public AbandonedCartNotificationRestClient () {
        super(AbandonedCartNotificationRestInterface.class);
    }

    @Override
    public Single<BelrabexBaseResponse<DataResponse>> getAbandonedCartDetails() {
        // Returns the interface's Single as it is, with no mapping, caching or error handling
        // added here.
        return restInterface.getAbandonedCartDetails();
    }
}
