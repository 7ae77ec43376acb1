package es.welnonix.android.api.belrabex.abandonedcartnotification;

import es.welnonix.android.api.belrabex.abandonedcartnotification.response.DataResponse;
import es.welnonix.android.api.belrabex.response.BelrabexBaseResponse;

import io.reactivex.Single;

/**
 * Unlike the coupons and extras client interfaces, this one does not extend BelraBexRestClient.
 */
public interface IAbandonedCartNotificationRestClient {

    Single<BelrabexBaseResponse<DataResponse>> getAbandonedCartDetails();
}
