/*
 * Declares a Retrofit GET of the settings endpoint, whose reply is parsed as a Belrabex wrapper
 * around DataResponse and delivered as an RxJava Single.
 */
package es.welnonix.android.api.belrabex.abandonedcartnotification;

import es.welnonix.android.api.belrabex.abandonedcartnotification.response.DataResponse;
import es.welnonix.android.api.belrabex.response.BelrabexBaseResponse;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface AbandonedCartNotificationRestInterface {

    @GET("api/v1/settings")
    Single<BelrabexBaseResponse<DataResponse>> getAbandonedCartDetails();
}
