/*
 * Implements ICouponsRestClient by forwarding each of its three coupon calls to the
 * CouponsRestInterface held in the inherited restInterface field. The constructor hands that
 * interface class to AbstractRestClient. Every result is returned as the interface's RxJava Single
 * without change.
 */
package es.welnonix.android.api.belrabex.client_coupons;

import es.welnonix.android.api.belrabex.base.AbstractRestClient;
import es.welnonix.android.api.belrabex.response.BelrabexBaseListResponse;
import es.welnonix.android.api.belrabex.response.BelrabexBaseResponse;
import es.welnonix.android.api.belrabex.response.CouponResponse;

import io.reactivex.Single;

public class CouponsRestClient extends AbstractRestClient<CouponsRestInterface>
        implements ICouponsRestClient {

    public CouponsRestClient() {
        super(CouponsRestInterface.class);
    }

    @Override
    public Single<BelrabexBaseListResponse<CouponResponse>> getCoupons(String geocode) {
        return restInterface.getCoupons(geocode);
    }

    @Override
    public Single<BelrabexBaseListResponse<CouponResponse>> getCouponsHighlights(String geocode) {
        return restInterface.getCouponsHighlights(geocode);
    }

    @Override
    public Single<BelrabexBaseResponse<CouponResponse>> getCouponsById(int couponId) {
        // Returns the single-item wrapper, while the two geocode lookups above return list
        // wrappers.
        return restInterface.getCouponsById(couponId);
    }
}
