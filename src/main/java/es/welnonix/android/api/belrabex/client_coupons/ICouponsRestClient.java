/*
 * Client-facing contract for coupon lookups, declaring the same three calls as
 * CouponsRestInterface. It also extends the BelraBexRestClient marker. The two list calls take a
 * geocode filter, and the by-id call yields one coupon.
 */
package es.welnonix.android.api.belrabex.client_coupons;

import es.welnonix.android.api.belrabex.base.BelraBexRestClient;
import es.welnonix.android.api.belrabex.response.BelrabexBaseListResponse;
import es.welnonix.android.api.belrabex.response.BelrabexBaseResponse;
import es.welnonix.android.api.belrabex.response.CouponResponse;

import io.reactivex.Single;

public interface ICouponsRestClient extends BelraBexRestClient {

    Single<BelrabexBaseListResponse<CouponResponse>> getCoupons(String geocode);

    Single<BelrabexBaseListResponse<CouponResponse>> getCouponsHighlights(String geocode);

    Single<BelrabexBaseResponse<CouponResponse>> getCouponsById(int couponId);
}
