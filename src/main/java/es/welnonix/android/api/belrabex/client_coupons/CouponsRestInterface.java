/*
 * Declares three Retrofit GETs for coupons: a full list and a highlight list, each filtered by a
 * geocode query parameter, and one coupon looked up by id.
 */
package es.welnonix.android.api.belrabex.client_coupons;

import es.welnonix.android.api.belrabex.response.BelrabexBaseListResponse;
import es.welnonix.android.api.belrabex.response.BelrabexBaseResponse;
import es.welnonix.android.api.belrabex.response.CouponResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CouponsRestInterface {

    /**
     * Retrofit leaves a query parameter out when its value is null, so a null geocode sends the
     * request with no geocode at all.
     */
    @GET("api/v1/coupons")
    Single<BelrabexBaseListResponse<CouponResponse>> getCoupons(@Query("geocode") String geocode);

    @GET("api/v1/coupons/highlight")
    Single<BelrabexBaseListResponse<CouponResponse>> getCouponsHighlights(
            @Query("geocode") String geocode);

    /**
     * The id fills the path segment, so couponId 42 requests api/v1/coupons/42.
     */
    @GET("api/v1/coupons/{id}")
    Single<BelrabexBaseResponse<CouponResponse>> getCouponsById(@Path("id") int couponId);
}
